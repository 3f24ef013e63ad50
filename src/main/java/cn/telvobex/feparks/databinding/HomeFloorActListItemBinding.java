/*
 * Binding for one activity row on the home floor. setVo or setVariable(BR.vo, ...) stores an
 * ActivityVO, and bind() loads the poster through ImageLoader and sets the name, start time and
 * address texts.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.ActivityVO;
import cn.telvobex.support.utils.ImageLoader;

/** Layout home_floor_act_list_item: an activity's poster, name, start time and address. */
public class HomeFloorActListItemBinding extends MappedBinding {

    public final View itemLayout;
    private ActivityVO vo;

    public HomeFloorActListItemBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.act_poster, R.id.act_name, R.id.act_time, R.id.act_address);
        // The root itself is exposed as the row's view; it is not one of the looked-up ids.
        itemLayout = root;
    }

    public void setVo(ActivityVO vo) {
        this.vo = vo;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.vo) {
            return false;
        }
        setVo((ActivityVO) variable);
        return true;
    }

    @Override
    protected void bind() {
        // Unlike the bill and package bindings, a null vo is still bound: the poster gets a null
        // URL with the placeholder drawable and all three texts are cleared, so a reused row does
        // not keep an old activity.
        ImageLoader.display(view(1), vo == null ? null : vo.getActivePosterUrl(),
                R.drawable.home_icon_placeholder);
        ((TextView) view(2)).setText(vo == null ? null : vo.getActiveName());
        ((TextView) view(3)).setText(vo == null ? null : vo.getStartTimeStr());
        ((TextView) view(4)).setText(vo == null ? null : vo.getActiveAddress());
    }
}

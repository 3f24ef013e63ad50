/*
 * Binds one horizontal-scroll card to a BannerVO. setBanner or setVariable(BR.banner) stores it
 * and schedules a rebind, after which bind shows the picture in slot 1 and the name in slot 2. The
 * root itself is exposed as itemLayout.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.support.utils.ImageLoader;
import cn.telvobex.support.view.banner.BannerVO;

/** Layout home_floor_horizon_scroll_view_item: a banner card's picture and name. */
public class HorizonScrollItemBinding extends MappedBinding {

    public final View itemLayout;
    private BannerVO banner;

    public HorizonScrollItemBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.item_image, R.id.item_name);
        itemLayout = root;
    }

    public void setBanner(BannerVO banner) {
        this.banner = banner;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false, leaving the stored banner as it is.
        if (variableId != BR.banner) {
            return false;
        }
        setBanner((BannerVO) variable);
        return true;
    }

    @Override
    protected void bind() {
        // A null banner gives a null path and null text, so the image is left with only the
        // placeholder and the name is emptied.
        ImageLoader.display(view(1), banner == null ? null : banner.getImgPath(),
                R.drawable.home_icon_placeholder);
        ((TextView) view(2)).setText(banner == null ? null : banner.getItemname());
    }
}

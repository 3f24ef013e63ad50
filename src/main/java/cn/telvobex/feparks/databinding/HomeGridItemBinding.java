/*
 * Binds one grid cell to a ModuleVO. setModule or setVariable(BR.module) stores the module and
 * marks the binding changed, and the next bind loads its image into slot 1 and its name into slot
 * 2. The root view doubles as itemLayout.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.support.utils.ImageLoader;

/** Layout home_grid_item_2: a module's icon and name. */
public class HomeGridItemBinding extends MappedBinding {

    /**
     * The root view itself, not a mapped child, so clicks can be set on the whole cell.
     */
    public final View itemLayout;
    private ModuleVO module;

    public HomeGridItemBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.item_image, R.id.item_name);
        itemLayout = root;
    }

    public void setModule(ModuleVO module) {
        this.module = module;
        changed();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.module) {
            return false;
        }
        setModule((ModuleVO) variable);
        return true;
    }

    @Override
    protected void bind() {
        // With no module, both the image path and the text are null, so a cleared cell still
        // passes the placeholder drawable to ImageLoader and shows no name.
        ImageLoader.display(view(1), module == null ? null : module.getImgPath(),
                R.drawable.home_icon_placeholder);
        ((TextView) view(2)).setText(module == null ? null : module.getItemname());
    }
}

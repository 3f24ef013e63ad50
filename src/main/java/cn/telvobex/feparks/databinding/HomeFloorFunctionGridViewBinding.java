/*
 * Binding for the home function-grid floor that exposes the non-scrolling grid as slot 1 and binds
 * no data.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.support.view.NoScrollGridView;

/** Layout home_floor_function_grid_view: the function grid. */
public class HomeFloorFunctionGridViewBinding extends MappedBinding {

    public final NoScrollGridView gridView;

    public HomeFloorFunctionGridViewBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.grid_view);
        gridView = view(1);
    }
}

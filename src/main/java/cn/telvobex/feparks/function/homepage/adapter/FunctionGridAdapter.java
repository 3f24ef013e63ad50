/*
 * Draws each ModuleVO as one grid cell through data binding. A cell layout is inflated only when
 * no view is offered for reuse, and a reused view is rebound to the new module.
 */
package cn.telvobex.feparks.function.homepage.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.HomeGridItemBinding;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.support.view.swiperefresh.BaseListAdapter;

/** Grid cells of modules: icon above name. Taps are the grid's own item clicks. */
public class FunctionGridAdapter extends BaseListAdapter<ModuleVO> {

    /** @param style the cell style; the floors only use 1, the icon above the name */
    public FunctionGridAdapter(Context context, int style) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already holds its binding, so getBinding returns it instead of
        // inflating again.
        HomeGridItemBinding binding = convertView == null
                ? (HomeGridItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.home_grid_item_2, parent, false)
                : (HomeGridItemBinding) DataBindingUtil.getBinding(convertView);
        binding.setModule(getItem(position));
        // Applies the module at once rather than on the next frame, so a reused cell is not drawn
        // with the previous module's icon or name.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}

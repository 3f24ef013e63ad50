/*
 * Exposes the list, title and description of a horizontal-scroll floor as typed fields for the
 * caller to fill; there are no bound variables.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.R;

/** Layout home_floor_horizon_scroll_view: title, description and the horizontal list. */
public class HorizonScrollViewBinding extends MappedBinding {

    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView descText;

    public HorizonScrollViewBinding(DataBindingComponent component, View root) {
        // Slot numbers follow this argument order: list 1, title 2, description 3.
        super(component, root, R.id.recycler_view, R.id.title_text, R.id.desc_text);
        recyclerView = view(1);
        titleText = view(2);
        descText = view(3);
    }
}

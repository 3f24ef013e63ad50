/*
 * Exposes the list and loading mask of one news page as typed fields; with no variables,
 * setVariable keeps the base result false and the base bind does nothing.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.support.view.LoadingMaskView;

/** Layout fragment_home_news: one news type's list under its loading mask. */
public class HomeNewsFragmentBinding extends MappedBinding {

    public final RecyclerView recyclerView;
    public final LoadingMaskView loadingMask;

    public HomeNewsFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.recycler_view, R.id.loading_mask);
        // Slots follow the order of the ids passed to super: 1 is the list, 2 the mask.
        recyclerView = view(1);
        loadingMask = view(2);
    }
}

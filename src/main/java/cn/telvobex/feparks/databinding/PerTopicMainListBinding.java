/*
 * Exposes the topic list, the two tab texts with their indicator views, the add button and the
 * loading mask as typed fields. Nothing is bound from variables, so tab state and list content are
 * set through these fields.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.support.view.LoadingMaskView;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;

/**
 * Layout per_topic_main_list: the topic list, its mask, the add button and the tab bar (topic_list_tabs, included)
 * that stays at the top once the list's own tab row has scrolled away.
 */
public class PerTopicMainListBinding extends MappedBinding {

    public final SwipeRefreshRecyclerView recyclerView;
    public final TextView tabNew;
    public final TextView tabFollow;
    public final View newIndicator;
    public final View followIndicator;
    public final FloatingActionButton addButton;
    public final LoadingMaskView loadingMaskView;

    public PerTopicMainListBinding(DataBindingComponent component, View root) {
        // Seven ids map to slots 1 to 7 in this order; any id that does not resolve in the
        // inflated tree leaves its slot and field null.
        super(component, root, R.id.recycler_view, R.id.tab_new, R.id.tab_follow, R.id.new_indicator,
                R.id.follow_indicator, R.id.add_button, R.id.loading_mask_view);
        recyclerView = view(1);
        tabNew = view(2);
        tabFollow = view(3);
        newIndicator = view(4);
        followIndicator = view(5);
        addButton = view(6);
        loadingMaskView = view(7);
    }
}

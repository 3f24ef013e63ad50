/*
 * Looks up the statistics panel's pull-to-refresh frame, list and loading mask once and exposes
 * them as typed fields. Refreshing, filling the list and showing the mask are left to whoever
 * holds the binding. setActivity accepts the activity variable but stores nothing.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.personalhome.StatisticsPanelActivity;
import cn.telvobex.support.view.LoadingMaskView;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Layout activity_statistics_panel: toolbar, pull-to-refresh list and loading mask. The activity
 * variable binds nothing.
 */
public class StatisticsPanelBinding extends MappedBinding {

    public final PtrFrameLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LoadingMaskView loadingMask;

    public StatisticsPanelBinding(DataBindingComponent component, View root) {
        // loadingMask maps to loading_mask_view, the third id here, hence view(3). Indexes follow
        // this id order, counting from 1.
        super(component, root, R.id.refresh_layout, R.id.recycler_view, R.id.loading_mask_view);
        refreshLayout = view(1);
        recyclerView = view(2);
        loadingMask = view(3);
    }

    /** Nothing in the layout reads the activity. */
    public void setActivity(StatisticsPanelActivity activity) {
    }
}

/*
 * Binding for the service tab that only resolves its six views for the caller to populate: the
 * pull-to-refresh frame, app bar, floor container, tab row, section list and loading mask. It
 * binds no data.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.support.view.LoadingMaskView;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Layout fragment_service_v4: floors and section tabs in a collapsing app bar over the section
 * list, inside pull-to-refresh, with a loading mask. Nothing is bound.
 */
public class FragmentServiceV4Binding extends MappedBinding {

    public final PtrFrameLayout ptrFrameLayout;
    public final AppBarLayout appBarLayout;
    public final LinearLayout floorContainer;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    public final LoadingMaskView loadingMaskView;

    public FragmentServiceV4Binding(DataBindingComponent component, View root) {
        // view(1) to view(6) follow this id order, which matches the field assignments below; keep
        // the two lists in step when adding a view.
        super(component, root, R.id.ptr_frame_layout, R.id.app_bar_layout, R.id.floor_container,
                R.id.tab_layout, R.id.recycler_view, R.id.loading_mask_view);
        ptrFrameLayout = view(1);
        appBarLayout = view(2);
        floorContainer = view(3);
        tabLayout = view(4);
        recyclerView = view(5);
        loadingMaskView = view(6);
    }
}

package cn.telvobex.feparks.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.support.view.LoadingMaskView;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;

/**
 * Layout per_topic_main_list: the topic list, its mask, the add button and the tab bar (topic_list_tabs, included)
 * that stays at the top once the list's own tab row has scrolled away.
 */
public class PerTopicMainListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.tab_new, 2);
        sViewsWithIds.put(R.id.tab_follow, 3);
        sViewsWithIds.put(R.id.new_indicator, 4);
        sViewsWithIds.put(R.id.follow_indicator, 5);
        sViewsWithIds.put(R.id.add_button, 6);
        sViewsWithIds.put(R.id.loading_mask_view, 7);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final SwipeRefreshRecyclerView recyclerView;
    @NonNull
    public final TextView tabNew;
    @NonNull
    public final TextView tabFollow;
    @NonNull
    public final View newIndicator;
    @NonNull
    public final View followIndicator;
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final LoadingMaskView loadingMaskView;
    private long mDirtyFlags = -1L;

    public PerTopicMainListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (SwipeRefreshRecyclerView) bindings[1];
        this.tabNew = (TextView) bindings[2];
        this.tabFollow = (TextView) bindings[3];
        this.newIndicator = (View) bindings[4];
        this.followIndicator = (View) bindings[5];
        this.addButton = (FloatingActionButton) bindings[6];
        this.loadingMaskView = (LoadingMaskView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}

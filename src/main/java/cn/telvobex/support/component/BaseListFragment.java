/*
 * Everything is set up in onCreateView: the adapter, one of two view setups chosen by
 * getLayoutResId, and the mask's reload. It then calls onViewReady, shows the loading mask and
 * sends page 1 through refresh. Loads go through a shared ListPager. refresh and loadMore start
 * the request, isPending filters incoming answers, and fill or failed record the outcome. Which
 * list view exists decides how finishLoad ends a load: the RecyclerView gets its footer finished,
 * the ListView has its spinner stopped.
 */
package cn.telvobex.support.component;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.LoadingMaskView;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;

/**
 * A paged list loaded from one request. Two layouts: by default a pull-to-refresh ListView (the
 * adapter must then be a ListAdapter, e.g. a BaseSwipeRefreshAdapter); with {@link #getLayoutResId}
 * a bound layout whose {@link SwipeRefreshRecyclerView} and mask the subclass names.
 * Order: {@link #initData} (arguments), then the views and adapter, {@link #onViewReady}, page 1.
 */
public abstract class BaseListFragment extends BaseFragment {

    /**
     * Non-null only when getLayoutResId returns a layout.
     */
    protected ViewDataBinding binding;

    private SwipeRefreshAdapter adapter;
    private View root;
    /**
     * Set only with the default layout. recyclerView is set only with a bound layout, and loadMore
     * and finishLoad test it to decide which one is in use.
     */
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private SwipeRefreshRecyclerView recyclerView;
    private LoadingMaskView loadingMask;
    private final ListPager pager = new ListPager();

    public abstract Class<? extends Response> getResponseClass();

    public abstract SwipeRefreshAdapter createAdapter();

    public abstract Request createRequest();

    /** The rows of one answer. */
    public abstract List parseList(Response response);

    /** A bound layout for the list, or 0 for the default ListView layout. */
    public int getLayoutResId() {
        // Any non-zero value switches onCreateView to the bound layout.
        return 0;
    }

    /**
     * With a bound layout, onCreateView uses this mask and getRecyclerView's result without null
     * checks, so both overrides must return the views.
     */
    public LoadingMaskView getLoadingMaskView(ViewDataBinding binding) {
        return null;
    }

    public SwipeRefreshRecyclerView getRecyclerView(ViewDataBinding binding) {
        return null;
    }

    /** Reads the arguments; runs before any view or adapter exists. */
    protected void initData() {
    }

    /** The views and the adapter are set up; the first page is asked for next. */
    protected void onViewReady() {
    }

    /** Default layout only: the ListView has its adapter; subclasses add listeners and dividers. */
    protected void setupListView() {
    }

    /** The ListView of the default layout (null with a bound layout). */
    public ListView getListView() {
        return listView;
    }

    /** Called after the rows of each answer are in the adapter. */
    protected void onDataLoaded(Response response) {
    }

    /** Loads page 1 again. */
    protected void refresh() {
        // createRequest is called anew for each load, and pager.start receives it with page 1.
        request(pager.start(createRequest(), 1), getResponseClass());
    }

    protected void setBackgroundColorRes(int colorRes) {
        // Needs root, so it only works after onCreateView.
        root.setBackgroundResource(colorRes);
    }

    /** Asks to confirm msg; OK calls {@link #onDeleteConfirmed} with the same code and key. */
    protected void showConfirmDialog(String msg, final int requestCode, final Object key) {
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The key goes back to onDeleteConfirmed unchanged; cancelling calls
                        // nothing.
                        onDeleteConfirmed(requestCode, key);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void onDeleteConfirmed(int requestCode, Object key) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before onCreateView, so the arguments are read before createAdapter is
        // called.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = createAdapter();
        if (getLayoutResId() != 0) {
            binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
            root = binding.getRoot();
            loadingMask = getLoadingMaskView(binding);
            recyclerView = getRecyclerView(binding);
            // No cast is needed here, unlike in the ListView branch below.
            recyclerView.setAdapter(adapter);
            recyclerView.setListener(new SwipeRefreshRecyclerView.OnLoadListener() {
                @Override
                public void onLoadMore() {
                    loadMore();
                }

                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        } else {
            root = inflater.inflate(R.layout.base_list, container, false);
            loadingMask = (LoadingMaskView) root.findViewById(R.id.loading_mask_view);
            refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.refresh_layout);
            listView = (ListView) root.findViewById(R.id.list_view);
            listView.setAdapter((ListAdapter) adapter);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // The last row is on screen; unlike BaseListActivity, the canLoadMore check is
                    // made inside loadMore.
                    if (total > 0 && first + visible >= total) {
                        loadMore();
                    }
                }
            });
            // Called only for the default layout, after the adapter is attached.
            setupListView();
        }
        // Both layouts have a mask, so the reload handler is attached in either case.
        loadingMask.setReloadListener(new LoadingMaskView.ReloadListener() {
            @Override
            public void onReload() {
                refresh();
            }
        });
        // Runs after all views and listeners exist and before the first request is sent.
        onViewReady();
        loadingMask.showLoading();
        refresh();
        return root;
    }

    @Override
    protected void onRequestSuccess(Request request, Response response) {
        super.onRequestSuccess(request, response);
        // super has already hidden the dialog and, on failure, shown the message; answers that are
        // not pending stop here.
        if (!pager.isPending(request)) {
            return;
        }
        boolean hasRows = pager.fill(adapter, parseList(response));
        // The load is finished before the mask changes, so the refresh or footer state ends first.
        finishLoad(true);
        if (hasRows) {
            loadingMask.showContent();
        } else {
            loadingMask.showEmpty();
        }
        // Runs for every pending answer, empty ones included, after the mask is updated.
        onDataLoaded(response);
    }

    @Override
    protected void onRequestFailed(Request request, String errorCode, String errorMessage) {
        super.onRequestFailed(request, errorCode, errorMessage);
        if (!pager.isPending(request)) {
            return;
        }
        pager.failed();
        finishLoad(false);
        // Loaded rows stay visible on a failed load; the error mask appears only when the adapter
        // is empty.
        if (adapter.getItems().isEmpty()) {
            loadingMask.showError();
        }
    }

    private void loadMore() {
        // With no further page, a RecyclerView footer that started loading is ended with
        // finishLoad(true), since no answer will arrive to end it; the ListView branch needs
        // nothing.
        if (pager.canLoadMore()) {
            request(pager.start(createRequest(), pager.nextPage()), getResponseClass());
        } else if (recyclerView != null) {
            recyclerView.finishLoad(true);
        }
    }

    private void finishLoad(boolean success) {
        if (recyclerView != null) {
            recyclerView.finishLoad(success);
            // After a good answer that leaves no further page, the footer switches to its no-more
            // state.
            if (success && !pager.hasMore()) {
                recyclerView.showNoMore();
            }
        } else {
            // The ListView layout only has the pull-to-refresh spinner to stop.
            refreshLayout.setRefreshing(false);
        }
    }
}

/*
 * The subclass supplies the request, the response class, the row parser and the adapter; this
 * class wires up the rest. Three triggers start a load: pulling to refresh and the mask's reload
 * button load page 1, and scrolling to the last row loads the next page. Every load passes through
 * the shared ListPager. start turns the subclass's request into the one that is sent, isPending
 * filters incoming answers, and fill puts the rows into the adapter.
 */
package cn.telvobex.support.component;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.LoadingMaskView;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

/**
 * A screen with a toolbar (back arrow) over a paged pull-to-refresh ListView loaded from one
 * request. The adapter must be a ListAdapter (a BaseSwipeRefreshAdapter). onCreate builds it all
 * and asks for page 1; subclasses only set the title.
 */
public abstract class BaseListActivity extends BaseActivity {

    private SwipeRefreshAdapter adapter;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private LoadingMaskView loadingMask;
    /**
     * Shared by all three triggers; answers it does not report as pending are ignored.
     */
    private final ListPager pager = new ListPager();

    public abstract Class<? extends Response> getResponseClass();

    public abstract List parseList(Response response);

    /**
     * Called again for every load, and the request it returns is passed to pager.start together
     * with the page number.
     */
    public abstract Request getRequest();

    public abstract SwipeRefreshAdapter createAdapter();

    /** The ListView has its adapter; subclasses add listeners and dividers. */
    protected void setupListView() {
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_list_activity);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        loadingMask = (LoadingMaskView) findViewById(R.id.loading_mask_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.list_view);
        adapter = createAdapter();
        // Throws ClassCastException here if createAdapter returns something that is not a
        // ListAdapter.
        listView.setAdapter((ListAdapter) adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // total > 0 skips the empty list, and first + visible >= total means the last row
                // is on screen: first 15, visible 5, total 20 gives 20 >= 20, so a page is loaded.
                // onScroll keeps firing while the last row stays visible, and only
                // pager.canLoadMore holds back repeat requests.
                if (total > 0 && first + visible >= total && pager.canLoadMore()) {
                    load(pager.nextPage());
                }
            }
        });
        loadingMask.setReloadListener(new LoadingMaskView.ReloadListener() {
            @Override
            public void onReload() {
                load(1);
            }
        });
        // Runs after the adapter is attached and before the first request, so listeners are in
        // place when the rows arrive.
        setupListView();
        loadingMask.showLoading();
        load(1);
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        // super has already hidden the dialog. Answers the pager does not report as pending change
        // nothing else.
        if (!pager.isPending(request)) {
            return;
        }
        boolean hasRows = pager.fill(adapter, parseList(response));
        // Stops the refresh spinner whichever trigger started the load.
        refreshLayout.setRefreshing(false);
        if (hasRows) {
            loadingMask.showContent();
        } else {
            loadingMask.showEmpty();
        }
    }

    @Override
    protected void onFailure(Request request, String errorCode, String errorMessage) {
        super.onFailure(request, errorCode, errorMessage);
        if (!pager.isPending(request)) {
            return;
        }
        pager.failed();
        refreshLayout.setRefreshing(false);
        // Rows that are already shown stay on a failed load; the error mask appears only when
        // nothing has been loaded yet. The message toast comes from super.
        if (adapter.getItems().isEmpty()) {
            loadingMask.showError();
        }
    }

    private void load(int page) {
        request(pager.start(getRequest(), page), getResponseClass());
    }
}

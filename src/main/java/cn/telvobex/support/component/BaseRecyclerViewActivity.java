/*
 * The subclass supplies the request, the response class, the row parser and a BaseRecyclerAdapter;
 * onCreate builds the views and sends page 1. Pull to refresh and the mask's reload button load
 * page 1, while reaching the footer loads pager.nextPage, or ends the footer when
 * pager.canLoadMore is false. Answers pass through the shared ListPager. It decides whether the
 * rows replace or extend the adapter data, and hasMore decides whether the footer shows the
 * no-more state.
 */
package cn.telvobex.support.component;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.LoadingMaskView;
import cn.telvobex.support.view.swiperefresh.BaseRecyclerAdapter;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;

/**
 * A screen with a toolbar (back arrow) over a paged pull-to-refresh RecyclerView loaded from one
 * request. onCreate builds it all and asks for page 1; subclasses only set the title.
 */
public abstract class BaseRecyclerViewActivity extends BaseActivity {

    private BaseRecyclerAdapter adapter;
    private SwipeRefreshRecyclerView swipeView;
    private LoadingMaskView loadingMask;
    /**
     * Shared by every trigger; answers it does not report as pending are ignored.
     */
    private final ListPager pager = new ListPager();

    public abstract List parseList(Response response);

    public abstract Request createRequest();

    public abstract Class<? extends Response> getResponseClass();

    public abstract BaseRecyclerAdapter createAdapter();

    /** A vertical list; subclasses may replace the layout manager after calling super. */
    protected void setupLayoutManager() {
        // Runs before createAdapter and setAdapter, so an override can replace the layout manager
        // before any rows are bound.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
    }

    public RecyclerView getRecyclerView() {
        // The RecyclerView inside the swipe wrapper; swipeView is set in onCreate, so calling this
        // earlier throws.
        return swipeView.getListView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_recycler_activity);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        loadingMask = (LoadingMaskView) findViewById(R.id.loading_mask_view);
        swipeView = (SwipeRefreshRecyclerView) findViewById(R.id.recycler_view);
        setupLayoutManager();
        adapter = createAdapter();
        swipeView.setAdapter(adapter);
        swipeView.setListener(new SwipeRefreshRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                if (pager.canLoadMore()) {
                    load(pager.nextPage());
                } else {
                    // No request will follow, so the footer's loading state is ended here.
                    swipeView.finishLoad(true);
                }
            }

            @Override
            public void onRefresh() {
                load(1);
            }
        });
        loadingMask.setReloadListener(new LoadingMaskView.ReloadListener() {
            @Override
            public void onReload() {
                load(1);
            }
        });
        loadingMask.showLoading();
        load(1);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        if (!pager.isPending(request)) {
            return;
        }
        List rows = parseList(response);
        // When pager.loaded reports true, the rows replace the adapter data; otherwise they are
        // appended.
        if (pager.loaded(rows)) {
            adapter.setDataList(rows);
        } else {
            adapter.addData(rows);
        }
        swipeView.finishLoad(true);
        // Checked after every good answer, so the no-more footer appears once the pager reports no
        // further page.
        if (!pager.hasMore()) {
            swipeView.showNoMore();
        }
        // Emptiness is judged on all the adapter's rows, not just this answer: an empty third page
        // after forty rows still shows the content.
        if (adapter.getDataList().isEmpty()) {
            loadingMask.showEmpty();
        } else {
            loadingMask.showContent();
        }
    }

    @Override
    protected void onFailure(Request request, String errorCode, String errorMessage) {
        super.onFailure(request, errorCode, errorMessage);
        if (!pager.isPending(request)) {
            return;
        }
        pager.failed();
        // The footer is ended as failed; rows already shown remain, and the error mask appears
        // only when there are none.
        swipeView.finishLoad(false);
        if (adapter.getDataList().isEmpty()) {
            loadingMask.showError();
        }
    }

    private void load(int page) {
        request(pager.start(createRequest(), page), getResponseClass());
    }
}

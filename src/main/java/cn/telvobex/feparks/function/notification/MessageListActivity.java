/*
 * Hosts a SwipeRefreshRecyclerView and leaves the request, response class, row parser, adapter and
 * title to subclasses. Every load goes through ListPager: load has it start a request for a page.
 * onResponse and onFailure first ask it whether the returned request is the pending one, then let
 * it fill the adapter or record the failure. The first load, pull-to-refresh and the mask's reload
 * all ask for page 1. Loading more asks for the pager's next page while it reports there is one.
 */
package cn.telvobex.feparks.function.notification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.component.ListPager;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.LoadingMaskView;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;

/**
 * The message screens: a pull-to-refresh list loaded page by page (page 1 replaces the rows, later pages
 * append; a page without rows ends the list), with the loading, empty and error masks.
 */
abstract class MessageListActivity extends BaseActivity {

    private SwipeRefreshAdapter adapter;
    private SwipeRefreshRecyclerView swipeView;
    private LoadingMaskView loadingMask;
    /**
     * One pager per screen, shared by every load; its pending request decides which reply is used.
     */
    private final ListPager pager = new ListPager();

    /** The list request; the pager pages it when it has setPageNumber, else the list is one page. */
    abstract Request createRequest();

    abstract Class<? extends Response> getResponseClass();

    abstract List parseList(Response response);

    abstract SwipeRefreshAdapter createAdapter();

    abstract String getPageTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_recycler_activity);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getPageTitle());
        loadingMask = (LoadingMaskView) findViewById(R.id.loading_mask_view);
        swipeView = (SwipeRefreshRecyclerView) findViewById(R.id.recycler_view);
        swipeView.getListView().setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();
        swipeView.setAdapter(adapter);
        swipeView.setListener(new SwipeRefreshRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // When the pager has nothing more, the footer is closed at once and no request is
                // sent.
                if (pager.canLoadMore()) {
                    load(pager.nextPage());
                } else {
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
                // Loading is shown before the retry because the error mask would otherwise stay up
                // until the reply arrives.
                loadingMask.showLoading();
                load(1);
            }
        });
        loadingMask.showLoading();
        load(1);
    }

    private void load(int page) {
        // createRequest is called on every load, so each page is a new request object handed to
        // the pager.
        request(pager.start(createRequest(), page), getResponseClass());
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        // Replies the pager does not hold as pending are ignored, without touching the rows, the
        // footer or the mask.
        if (!pager.isPending(request)) {
            return;
        }
        // The pager's answer on whether rows exist picks content or empty; finishLoad and the
        // no-more footer follow regardless.
        boolean hasRows = pager.fill(adapter, parseList(response));
        swipeView.finishLoad(true);
        if (!pager.hasMore()) {
            swipeView.showNoMore();
        }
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
        swipeView.finishLoad(false);
        // The error mask replaces the list only when there are no rows. With rows on screen, a
        // failed page leaves them in place and only the footer reports it.
        if (adapter.getItems().isEmpty()) {
            loadingMask.showError();
        }
    }
}

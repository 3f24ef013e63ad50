package cn.telvobex.feparks.function.notification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.support.component.BaseActivity;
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
    private Request pending;
    private int page;
    private boolean more;

    /** The request for page p; null when the list comes in one piece (only page 1). */
    abstract Request createRequest(int p);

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
                if (pending == null && more) {
                    load(page + 1);
                } else {
                    swipeView.finishLoad(true);
                }
            }

            @Override
            public void onRefresh() {
                load(1);
            }
        });
        loadingMask.setReloadListener(new LoadingMaskView.OnReloadListener() {
            @Override
            public void onReload() {
                loadingMask.showLoading();
                load(1);
            }
        });
        loadingMask.showLoading();
        load(1);
    }

    private void load(int p) {
        page = p;
        pending = createRequest(p);
        request(pending, getResponseClass());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        if (request != pending) {
            return;
        }
        pending = null;
        List rows = parseList(response);
        if (page == 1) {
            adapter.setItems(rows);
        } else if (rows != null) {
            adapter.getItems().addAll(rows);
            adapter.notifyDataSetChanged();
        }
        more = rows != null && !rows.isEmpty() && createRequest(page + 1) != null;
        swipeView.finishLoad(true);
        if (!more) {
            swipeView.showNoMore();
        }
        if (adapter.getItems().isEmpty()) {
            loadingMask.showEmpty();
        } else {
            loadingMask.showContent();
        }
    }

    @Override
    protected void onFailure(Request request, String errorCode, String errorMessage) {
        super.onFailure(request, errorCode, errorMessage);
        if (request != pending) {
            return;
        }
        pending = null;
        page = Math.max(1, page - 1);
        swipeView.finishLoad(false);
        if (adapter.getItems().isEmpty()) {
            loadingMask.showError();
        }
    }
}

/*
 * Wraps a RecyclerView in a SwipeRefreshLayout. A pull calls the listener's onRefresh, and
 * scrolling down to the end calls onLoadMore. The loadingMore and noMore flags, plus the refresh
 * state, decide whether a load-more may start. After each load the caller must call finishLoad or
 * showNoMore to clear loadingMore and set the footer. The footer only changes when the adapter is
 * a SwipeRefreshAdapter.
 */
package cn.telvobex.support.view.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh RecyclerView (vertical LinearLayoutManager) that asks for the next page when
 * scrolled to its end. With a SwipeRefreshAdapter the footer row shows the load-more state.
 */
public class SwipeRefreshRecyclerView extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoadMore();

        void onRefresh();
    }

    private final RecyclerView recyclerView;
    private OnLoadListener listener;
    private boolean loadingMore;
    private boolean noMore;

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull clears noMore, so pages can load again after a refresh.
                noMore = false;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 is a downward scroll, and canScrollVertically(1) is false once the list's
                // end is reached; several callbacks may post, and loadingMore lets only the first
                // through.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    // The footer can't change inside a scroll callback.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    });
                }
            }
        });
    }

    public RecyclerView getListView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setListener(OnLoadListener listener) {
        this.listener = listener;
    }

    private void loadMore() {
        // No load-more starts while one is running, after the last page, during a refresh, or with
        // no listener.
        if (loadingMore || noMore || isRefreshing() || listener == null) {
            return;
        }
        // Set before the listener call, so scroll events that arrive during the load are ignored
        // until finishLoad.
        loadingMore = true;
        setFooterState(SwipeRefreshAdapter.STATE_LOADING);
        listener.onLoadMore();
    }

    /** Ends a refresh or load-more; a success allows further pages, a failure shows it in the footer. */
    public void finishLoad(boolean success) {
        // Ends a refresh and a load-more alike, whichever was running.
        setRefreshing(false);
        loadingMore = false;
        if (success) {
            noMore = false;
        }
        // A success hides the footer, and a failure leaves the failed text shown until the next
        // load.
        setFooterState(success ? SwipeRefreshAdapter.STATE_HIDDEN : SwipeRefreshAdapter.STATE_FAILED);
    }

    /** The last page is in: no more load-more until a refresh or a successful load. */
    public void showNoMore() {
        // showNoMore does not touch loadingMore or the refresh spinner.
        noMore = true;
        setFooterState(SwipeRefreshAdapter.STATE_NO_MORE);
    }

    private void setFooterState(int state) {
        if (recyclerView.getAdapter() instanceof SwipeRefreshAdapter) {
            ((SwipeRefreshAdapter) recyclerView.getAdapter()).setLoadState(state);
        }
    }
}

/*
 * Tracks one list request at a time: start stamps the page number into the request and marks it
 * pending, and loaded or fill take the answer, clear pending and work out whether another page may
 * follow. failed rolls the page back after an error. Screens call start with 1 to refresh or with
 * nextPage() to load more. They check isPending on each answer so that stale answers are ignored,
 * and they ask canLoadMore before starting another page.
 */
package cn.telvobex.support.component;

import java.util.List;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

/**
 * Paging of the list screens. A request with a {@code setPageNumber(String)} method is sent page by
 * page (1, 2, ...), and the next page is asked for while the last one brought rows; any other
 * request brings the whole list at once.
 */
public final class ListPager {

    private Request pending;
    private int page;
    private boolean paged;
    private boolean more;

    /** Puts the page number into the request and remembers it as the list request in flight. */
    public Request start(Request request, int pageNumber) {
        page = pageNumber;
        pending = request;
        try {
            // The method is looked up on the runtime class, so a setPageNumber(String) declared in
            // any subclass counts; a missing method is not an error and marks the list as unpaged.
            request.getClass().getMethod("setPageNumber", String.class).invoke(request, String.valueOf(pageNumber));
            paged = true;
        } catch (NoSuchMethodException e) {
            paged = false;
        } catch (ReflectiveOperationException e) {
            // Here the method exists but could not be called, for example because it is not public
            // or it threw; this fails loudly instead of being treated as an unpaged list.
            throw new IllegalStateException(e);
        }
        return request;
    }

    public boolean isPending(Request request) {
        // Compared by identity, not equals, so an older request answered after a newer start no
        // longer matches.
        return request != null && request == pending;
    }

    /** The answer's rows arrived; true when they start the list (page 1) rather than extend it. */
    public boolean loaded(List rows) {
        pending = null;
        // An unpaged list never has more. A paged one has more while the last page was non-empty:
        // page 3 with 20 rows allows page 4, and an empty page 4 stops it.
        more = paged && rows != null && !rows.isEmpty();
        return page == 1;
    }

    /** Puts the answer's rows into the adapter (page 1 replaces, later pages append); false if the list is empty. */
    @SuppressWarnings("unchecked")
    public boolean fill(SwipeRefreshAdapter adapter, List rows) {
        if (loaded(rows)) {
            adapter.setItems(rows);
        } else if (rows != null) {
            adapter.getItems().addAll(rows);
            adapter.notifyDataSetChanged();
        }
        return !adapter.getItems().isEmpty();
    }

    /** The request failed: the same page is asked for again next time. */
    public void failed() {
        pending = null;
        if (page > 1) {
            page--;
        }
    }

    public boolean hasMore() {
        return more;
    }

    public boolean canLoadMore() {
        return pending == null && more;
    }

    public int nextPage() {
        return page + 1;
    }
}

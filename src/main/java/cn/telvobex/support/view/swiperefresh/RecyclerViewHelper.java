/*
 * Installs a layout manager on a RecyclerView, first giving a GridLayoutManager a span lookup so
 * that the load-more footer takes a whole grid row.
 */
package cn.telvobex.support.view.swiperefresh;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewHelper {

    /** Sets the layout manager; in a grid, a SwipeRefreshAdapter's footer row spans the whole width. */
    public static void setLayoutManager(final RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The adapter is read on every lookup, so an adapter set after this call still
                    // counts.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // With spanCount 3, the footer position gets 3 spans and every item gets 1;
                    // any other adapter type gets 1 for all positions.
                    return adapter instanceof SwipeRefreshAdapter
                            && adapter.getItemViewType(position) == SwipeRefreshAdapter.TYPE_FOOTER
                            ? grid.getSpanCount() : 1;
                }
            });
        }
        recyclerView.setLayoutManager(layoutManager);
    }
}

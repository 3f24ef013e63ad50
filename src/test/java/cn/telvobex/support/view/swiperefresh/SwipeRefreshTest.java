/*
 * Checks the swipe-refresh adapters and view under Robolectric. The recycler adapter must show one
 * footer row only while it holds items and a visible load state. The list-style adapter must
 * expose only its items, notify once per setItems, and still bind into a RecyclerView. The view
 * must ask for more each time the list reaches its end, except while a load runs or after
 * showNoMore.
 */
package cn.telvobex.support.view.swiperefresh;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshTest {

    /**
     * Smallest recycler adapter over strings: each item is a 50-pixel text row, so 30 rows give
     * 1500 pixels to scroll.
     */
    static class RowAdapter extends SwipeRefreshAdapter<String> {
        RowAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to
            // wrap the row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }

    static class TextListAdapter extends BaseSwipeRefreshAdapter<String> {
        TextListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is passed in, so that row must be a TextView made
            // here.
            TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            row.setText(dataSet.get(position));
            return row;
        }
    }

    private static List<String> rows(int n) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add("row " + i);
        return list;
    }

    @Test
    public void footerRowOnlyWithItemsAndAVisibleLoadState() {
        RowAdapter adapter = new RowAdapter(RuntimeEnvironment.getApplication());
        // The state is set before any items exist. With none, the footer must not show (0). With
        // three items the count is 3 + 1 = 4, with the footer at index 3, and STATE_HIDDEN removes
        // it again.
        adapter.setLoadState(SwipeRefreshAdapter.STATE_NO_MORE);
        assertEquals(0, adapter.getItemCount());
        adapter.setItems(rows(3));
        assertEquals(4, adapter.getItemCount());
        assertEquals(SwipeRefreshAdapter.TYPE_FOOTER, adapter.getItemViewType(3));
        adapter.setLoadState(SwipeRefreshAdapter.STATE_HIDDEN);
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void listAdapterSeesItemsOnlyAndIsToldOfChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextListAdapter adapter = new TextListAdapter(activity);
        adapter.setLoadState(SwipeRefreshAdapter.STATE_LOADING);
        // One-slot array, because the anonymous observer can only capture an effectively final
        // local.
        final int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Must notify exactly once, and the count and items must leave out any footer even though
        // the state is LOADING.
        adapter.setItems(Arrays.asList("a", "b"));
        assertEquals(1, changes[0]);
        assertEquals(2, adapter.getCount());
        assertEquals("b", adapter.getItem(1));

        // On a RecyclerView the getView rows are shown inside a frame.
        RecyclerView rv = new RecyclerView(activity);
        // Position 1 is routed through getView, so the framed row must show "b".
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        assertEquals("b", ((TextView) ((ViewGroup) holder.itemView).getChildAt(0)).getText().toString());
    }

    @Test
    public void loadMoreAtEndUntilNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeRefreshRecyclerView view = new SwipeRefreshRecyclerView(activity, null);
        activity.setContentView(view);
        RowAdapter adapter = new RowAdapter(activity);
        view.setAdapter(adapter);
        adapter.setItems(rows(30));
        final int[] loads = {0};
        view.setListener(new SwipeRefreshRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }

            @Override
            public void onRefresh() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // The first arrival at the end asks once and adds the loading footer (30 + 1); arriving
        // again while it runs must not ask.
        scrollToEnd(view);
        assertEquals(1, loads[0]);
        assertEquals(31, adapter.getItemCount()); // loading footer
        scrollToEnd(view);
        assertEquals(1, loads[0]); // still loading: not asked again

        // A failed load keeps a footer, and the next arrival at the end retries.
        view.finishLoad(false);
        assertEquals(31, adapter.getItemCount()); // failed footer
        scrollToEnd(view);
        assertEquals(2, loads[0]);

        // Success removes the footer; showNoMore adds one back, after which reaching the end asks
        // no more.
        view.finishLoad(true);
        assertEquals(30, adapter.getItemCount());
        view.showNoMore();
        assertEquals(31, adapter.getItemCount());
        scrollToEnd(view);
        assertEquals(2, loads[0]);
    }

    /**
     * Scrolls far up, then far down, idling after each, so every call is a fresh arrival at the
     * bottom even if the list was already there; 100000 pixels is far more than the 30 rows' 1500.
     */
    private static void scrollToEnd(SwipeRefreshRecyclerView view) {
        view.getListView().scrollBy(0, -100000);
        shadowOf(Looper.getMainLooper()).idle();
        view.getListView().scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

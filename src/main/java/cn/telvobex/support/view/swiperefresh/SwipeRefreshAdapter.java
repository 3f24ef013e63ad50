/*
 * Holds the items in dataSet and shows them to a RecyclerView, with an optional footer row at the
 * last position. Creating and binding item rows goes to the subclass's abstract methods. The
 * footer is inflated here, and its text is set from loadState. Changes to the items or to the load
 * state both call notifyDataSetChanged, so the count and the footer are worked out again.
 */
package cn.telvobex.support.view.swiperefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.telvobex.feparks.R;

/**
 * RecyclerView adapter base: subclasses make and bind the item rows, this class keeps the items and
 * adds a load-more footer row after them while the load state asks for one.
 */
public abstract class SwipeRefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Footer says more rows are loading. */
    public static final int STATE_LOADING = 0;
    /** Footer says loading more failed. */
    public static final int STATE_FAILED = 1;
    /** No footer (the default: floors and plain lists never show one). */
    public static final int STATE_HIDDEN = 2;
    /** Footer says there is nothing more. */
    public static final int STATE_NO_MORE = 3;

    /**
     * Item types set through setItemType must differ from this value, or item rows would be built
     * and bound as the footer.
     */
    static final int TYPE_FOOTER = Integer.MAX_VALUE;

    protected final List<T> dataSet = new ArrayList<>();
    private final LayoutInflater inflater;
    /**
     * Defaults to 0 when setItemType is never called.
     */
    private int itemType;
    private int loadState = STATE_HIDDEN;

    public SwipeRefreshAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public List<T> getItems() {
        // Returns the live list, so changes made through it skip notifyDataSetChanged.
        return dataSet;
    }

    public T getItem(int position) {
        return dataSet.get(position);
    }

    /** Replaces the items with a copy of the given list (null clears them). */
    public void setItems(List<T> items) {
        dataSet.clear();
        if (items != null) {
            // The element references are copied into dataSet, so later changes to the caller's
            // list do not reach the adapter.
            dataSet.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** View type that item rows report to onCreateItemViewHolder. */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        // An empty list never shows a footer, even while loading.
        return loadState != STATE_HIDDEN && !dataSet.isEmpty();
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with STATE_LOADING give 11 rows, and position 10 is the footer;
        // with STATE_HIDDEN there are 10.
        return dataSet.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position at or past the item count is the footer.
        return position < dataSet.size() ? itemType : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer layout's root has to be a TextView, because onBindViewHolder casts it.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.view_load_more_footer, parent, false)) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Goes by the holder's view type, not the position, so it matches what onCreateViewHolder
        // built.
        if (holder.getItemViewType() != TYPE_FOOTER) {
            onBindItemViewHolder(holder, position);
            return;
        }
        // STATE_NO_MORE, and any value other than loading or failed, shows the no-more text.
        int text = loadState == STATE_LOADING ? R.string.view_load_more_loading
                : loadState == STATE_FAILED ? R.string.view_load_more_failed : R.string.view_load_more_no_more;
        ((TextView) holder.itemView).setText(text);
    }
}

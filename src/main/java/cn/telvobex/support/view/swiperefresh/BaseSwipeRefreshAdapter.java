/*
 * Lets one adapter feed both a ListView and a RecyclerView from the same item list. The ListView
 * side counts and serves only the items and sees no footer row. The RecyclerView side wraps
 * whatever getView returns in a FrameLayout holder. Changes announced on the RecyclerView side
 * reach ListView observers through an adapter observer that the constructor registers.
 */
package cn.telvobex.support.view.swiperefresh;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Base of the ListView adapters: subclasses write getView, as for a BaseAdapter. A ListView sees
 * only the items (no footer row); notifyDataSetChanged reaches its observers too. On a
 * RecyclerView the rows come from getView inside a frame.
 */
public abstract class BaseSwipeRefreshAdapter<T> extends SwipeRefreshAdapter<T> implements ListAdapter {
    /**
     * ListView observers live here, apart from the RecyclerView's own observer list. getView is
     * the only row code either widget reaches.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public BaseSwipeRefreshAdapter(Context context) {
        super(context);
        // RecyclerView.Adapter.notifyDataSetChanged is final, so it is forwarded from its observer.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is relayed, so whole-list notifications such as setItems and
                // setLoadState reach a ListView, while item-range notifications do not.
                observable.notifyChanged();
            }
        });
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        // Unlike getItemCount, this never counts the footer row, so a ListView never asks getView
        // for it.
        return dataSet.size();
    }

    @Override
    public boolean isEmpty() {
        return dataSet.isEmpty();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Each holder starts as an empty frame, and the row view is added at bind time.
        FrameLayout frame = new FrameLayout(parent.getContext());
        // RecyclerView.LayoutParams are needed because the frame's parent is the RecyclerView; the
        // width matches it and the height follows the row.
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        // On the first bind this is null; on later binds it is the row bound before, which getView
        // may reuse as its convertView.
        View old = frame.getChildAt(0);
        View row = getView(position, old, frame);
        // When getView returns the view it was given, the frame is left as it is; otherwise the
        // old row is swapped out.
        if (row != old) {
            frame.removeAllViews();
            frame.addView(row);
        }
    }
}

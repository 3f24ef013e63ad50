/*
 * A BaseAdapter whose count, items and ids come from one shared list; resetItems and addItems
 * change it and notify once.
 */
package cn.telvobex.support.view.swiperefresh;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter base over a list of items; subclasses write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * A live list returned by getDataSet; after changing it directly, callers must call
     * notifyDataSetChanged themselves.
     */
    protected final List<T> dataSet = new ArrayList<>();

    /** The context is taken for the subclasses' constructors; rows inflate from their parent. */
    public BaseListAdapter(Context context) {
    }

    public List<T> getDataSet() {
        return dataSet;
    }

    /** Replaces the items with a copy of the given list (null clears them). */
    public void resetItems(List<T> items) {
        dataSet.clear();
        // Clear and then add, so only the one notification in addItems fires.
        addItems(items);
    }

    /** Appends the given items (null adds none). */
    public void addItems(List<T> items) {
        if (items != null) {
            dataSet.addAll(items);
        }
        // Fires even when items is null, so an empty reset still refreshes the list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public T getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted or removed.
        return position;
    }
}

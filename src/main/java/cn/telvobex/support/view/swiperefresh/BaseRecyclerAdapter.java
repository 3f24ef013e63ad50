/*
 * A RecyclerView.Adapter whose row count comes from its own list. View holder creation and binding
 * pass straight to the two abstract methods subclasses implement. setDataList and addData change
 * the list and refresh every row.
 */
package cn.telvobex.support.view.swiperefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain RecyclerView adapter base (no footer row): subclasses make and bind the rows of the data
 * list.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> dataList = new ArrayList<>();

    /** The context is taken for the subclasses' constructors; rows inflate from their parent. */
    public BaseRecyclerAdapter(Context context) {
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** The live list: callers may change it and then call notifyDataSetChanged. */
    public List<T> getDataList() {
        return dataList;
    }

    /** Replaces the rows with a copy of the given list (null clears them). */
    public void setDataList(List<T> list) {
        dataList.clear();
        addData(list);
    }

    /** Appends the given rows (null adds none). */
    public void addData(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        // A full refresh: every visible row is bound again, even when rows were only appended.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type passes through unchanged, so subclasses receive exactly what RecyclerView
        // asks for.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions pass through unchanged; with no extra rows, a position is a direct dataList
        // index.
        onBindItemViewHolder(holder, position);
    }
}

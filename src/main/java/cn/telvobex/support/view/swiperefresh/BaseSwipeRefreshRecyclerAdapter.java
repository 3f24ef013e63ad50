/*
 * Adds nothing to SwipeRefreshAdapter but its constructor, so subclasses get the item list and the
 * load-more footer and supply only the item view holders.
 */
package cn.telvobex.support.view.swiperefresh;

import android.content.Context;

/**
 * RecyclerView adapter base of the notification lists; rows come from onCreateItemViewHolder and
 * onBindItemViewHolder, items from getItem/getItems.
 */
public abstract class BaseSwipeRefreshRecyclerAdapter<T> extends SwipeRefreshAdapter<T> {

    public BaseSwipeRefreshRecyclerAdapter(Context context) {
        super(context);
    }
}

/*
 * Renders notification rows in a RecyclerView built on BaseSwipeRefreshRecyclerAdapter. Each row
 * is inflated once with data binding. On every bind it gets a click listener, a title color and an
 * unread badge state, all taken from its NotificationVO, and then the item is bound. The
 * constructor's context is kept to start the next activity.
 */
package cn.telvobex.feparks.function.notification.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.NotificationListItemBinding;
import cn.telvobex.feparks.function.notification.NotificationDetailListActivity;
import cn.telvobex.feparks.model.vo.NotificationVO;
import cn.telvobex.support.component.ClickGuard;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.swiperefresh.BaseSwipeRefreshRecyclerAdapter;

public class NotificationListAdapter extends BaseSwipeRefreshRecyclerAdapter<NotificationVO> {

    private Context context;

    public NotificationListAdapter(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        NotificationListItemBinding notificationListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.notification_list_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(notificationListItemBinding.getRoot());
        viewHolder.binding = notificationListItemBinding;

        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.binding.itemLayout.setOnClickListener(ClickGuard.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row opens the same NotificationDetailListActivity intent, and the clicked
                // item is not passed along.
                context.startActivity(NotificationDetailListActivity.newIntent(context));
            }
        }));

        // Rows with empty content draw their title in the fixed color #d7d7d7 and the others in
        // black. Both are set because rows are reused.
        if (StringUtils.isEmpty(getItem(position).getContent())) {
            viewHolder.binding.titleText.setTextColor(Color.parseColor("#d7d7d7"));
        } else {
            viewHolder.binding.titleText.setTextColor(Color.BLACK);
        }

        // msgCount is a string. The badge shows for a value such as "3" and hides when the value
        // is empty or exactly "0".
        if (StringUtils.isNotEmpty(getItem(position).getMsgCount()) && !"0".equals(getItem(position).getMsgCount())) {
            viewHolder.binding.unreadBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.unreadBadge.setVisibility(View.GONE);
        }

        viewHolder.binding.setItem(getItems().get(position));
        // Runs the binding at once, so the reused row shows this item before it is drawn.
        viewHolder.binding.executePendingBindings();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public NotificationListItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows notification detail rows in a RecyclerView built on BaseSwipeRefreshRecyclerAdapter.
 * onCreateItemViewHolder inflates a data-bound row and stores its binding in the ViewHolder.
 * onBindItemViewHolder then sets the row's click target, the visibility of its detail indicator
 * and the bound item. The constructor's context is kept to build and start intents on click.
 */
package cn.telvobex.feparks.function.notification.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.NotificationDetailItemBinding;
import cn.telvobex.feparks.model.vo.NotificationDetailVO;
import cn.telvobex.support.component.ClickGuard;
import cn.telvobex.support.view.swiperefresh.BaseSwipeRefreshRecyclerAdapter;

public class NotificationDetailAdapter extends BaseSwipeRefreshRecyclerAdapter<NotificationDetailVO> {

    private Context context;

    public NotificationDetailAdapter(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        NotificationDetailItemBinding notificationDetailItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.notification_detail_list_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(notificationDetailItemBinding.getRoot());
        viewHolder.binding = notificationDetailItemBinding;

        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // The listener is replaced on every bind, so a recycled row opens the item it shows now
        // rather than its earlier one.
        viewHolder.binding.itemLayout.setOnClickListener(ClickGuard.wrap(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = NotificationDetailVO.getIntent(context, getItem(position));
                // NotificationDetailVO.getIntent may yield null, and then the click does nothing.
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        }));

        // Items that cannot show detail lose the indicator. Both branches set it because the row
        // may be recycled from an item of the other kind.
        if (NotificationDetailVO.cannotShowDetail(getItems().get(position))) {
            viewHolder.binding.detailIndicator.setVisibility(View.GONE);
        } else {
            viewHolder.binding.detailIndicator.setVisibility(View.VISIBLE);
        }

        viewHolder.binding.setItem(getItems().get(position));
        viewHolder.binding.executePendingBindings();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public NotificationDetailItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows flow-recharge items in a RecyclerView through data binding. Each new row inflates the item
 * layout and keeps its binding on the holder. Binding a row reads the item at that position from
 * the base adapter's data list and hands it to that stored binding.
 */
package cn.telvobex.feparks.function.pay.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.FlowRechargeItemBinding;
import cn.telvobex.feparks.model.vo.FlowRechargeVO;
import cn.telvobex.support.view.swiperefresh.BaseRecyclerAdapter;

public class FlowRechargeAdapter extends BaseRecyclerAdapter<FlowRechargeVO> {

    public FlowRechargeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        FlowRechargeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.traffic_list_item, parent, false);
        FlowRechargeViewHolder viewHolder = new FlowRechargeViewHolder(binding.getRoot());
        // The binding is kept on the holder so that onBindItemViewHolder can set the item without
        // looking up views. Its cast there relies on every holder coming from this method.
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlowRechargeViewHolder viewHolder = (FlowRechargeViewHolder) holder;
        viewHolder.binding.setFlowRecharge(getDataList().get(position));
        // Applies the new item to the views right away, so the row is fully filled before it is
        // laid out and drawn, not one frame later.
        viewHolder.binding.executePendingBindings();
    }

    public static class FlowRechargeViewHolder extends RecyclerView.ViewHolder {
        public FlowRechargeItemBinding binding;

        public FlowRechargeViewHolder(View itemView) {
            super(itemView);
        }
    }
}

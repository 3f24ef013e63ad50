/*
 * Binds ContractVO items into service_contract_item rows of a recycler list. Each row shows the
 * status text on a background chosen by ContractListActivity.getStatusDrawable for that same
 * status string, followed by the contract name.
 */
package cn.telvobex.feparks.function.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.service.ContractListActivity;
import cn.telvobex.feparks.model.vo.ContractVO;
import cn.telvobex.support.view.swiperefresh.BaseRecyclerAdapter;

/**
 * Contract cards: a status badge coloured by status, then the contract's name.
 */
public class ContractListAdapter extends BaseRecyclerAdapter<ContractVO> {

    public ContractListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; child views are
        // looked up at bind time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_contract_item, parent, false)) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContractVO contract = getDataList().get(position);
        TextView status = (TextView) holder.itemView.findViewById(R.id.contract_status);
        status.setText(contract.getStatus());
        // The status string is both the badge's text and the key for its colour, so a status
        // unknown to getStatusDrawable still shows its text.
        status.setBackgroundDrawable(ContractListActivity.getStatusDrawable(contract.getStatus()));
        ((TextView) holder.itemView.findViewById(R.id.contract_name)).setText(contract.getName());
    }
}

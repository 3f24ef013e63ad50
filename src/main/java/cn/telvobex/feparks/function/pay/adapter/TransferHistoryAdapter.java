/*
 * Fills a ListView with the accounts from earlier transfers, one row per account showing nickname,
 * username and avatar. setAccounts swaps in a new list and redraws. getView reuses recycled rows
 * through a holder stored in each row's tag, so the views are looked up only once per row.
 */
package cn.telvobex.feparks.function.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.TransferAccountVO;
import cn.telvobex.support.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TransferHistoryAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so the list shows no rows before setAccounts is called.
     */
    private List<TransferAccountVO> accounts = new ArrayList<>();
    private Context context;

    public TransferHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setAccounts(List<TransferAccountVO> accounts) {
        // The given list is kept as it is. A null list gives a count of 0, so the list shows no
        // rows.
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a different account once the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransferHistoryViewHolder holder;
        // A new row is inflated and its three views are found once, then kept in the tag. A
        // recycled row gets its holder back from that tag.
        if (convertView == null) {
            holder = new TransferHistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.transfer_history_list_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.head_icon);
            holder.name = (TextView) convertView.findViewById(R.id.proname);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            convertView.setTag(holder);
        } else {
            holder = (TransferHistoryViewHolder) convertView.getTag();
        }

        // Every field is set on each call, because a recycled row still shows the text and image
        // of the account it showed before.
        TransferAccountVO transferAccount = (TransferAccountVO) getItem(position);
        holder.name.setText(transferAccount.getTo_nickname());
        holder.phone.setText(transferAccount.getTo_username());

        ImageLoader.display(holder.avatar, transferAccount.getTo_userimage(), R.drawable.head_loading);

        return convertView;
    }

    /**
     * Holds the avatar, name and phone views of one row, so that reused rows skip findViewById.
     */
    class TransferHistoryViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView phone;
    }
}

/*
 * Fills coupon rows by hand, reusing convertView. Selection is kept in each CouponVO's
 * selectStatus rather than in the adapter, so the checkbox always mirrors the data. A tap flips
 * the status, notifies the list and then reports the position to the optional listener.
 */
package cn.telvobex.feparks.function.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.vo.CouponVO;
import cn.telvobex.support.view.swiperefresh.BaseListAdapter;

/**
 * Coupons of the card bag (values already in yuan). Tapping a row toggles its selectStatus between 0
 * and 1 and tells the SelectionListener.
 */
public class CouponAdapter extends BaseListAdapter<CouponVO> {

    public interface SelectionListener {
        void onSelectionChanged(int position);
    }

    private final Context context;
    /**
     * Optional; without it a tap still toggles the coupon.
     */
    private SelectionListener selectionListener;

    public CouponAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_list_item, parent, false);
        }
        // Final so the click listener below can reach this row's coupon. The listener is replaced
        // on every bind, so a reused view never toggles the coupon it showed before.
        final CouponVO coupon = dataSet.get(position);
        ((TextView) convertView.findViewById(R.id.coupon_value)).setText("¥" + coupon.getTicket_value());
        ((TextView) convertView.findViewById(R.id.coupon_title)).setText(coupon.getTitle());
        ((TextView) convertView.findViewById(R.id.coupon_time)).setText("有效期至 " + coupon.getDisabled_time());
        ((CheckBox) convertView.findViewById(R.id.coupon_check)).setChecked(coupon.getSelectStatus() == 1);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any status other than 1 becomes 1: 0 turns into 1 and 1 turns into 0.
                coupon.setSelectStatus(coupon.getSelectStatus() == 1 ? 0 : 1);
                // The status is changed and the list notified before the listener hears, so a
                // listener reading the coupons sees the new status.
                notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(position);
                }
            }
        });
        return convertView;
    }
}

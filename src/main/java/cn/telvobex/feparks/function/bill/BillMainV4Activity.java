/*
 * Supplies the list base with the bill request, the response class and the way to pull the bill
 * list out of a response, plus an adapter that fills one row per bill. Sending the request and
 * handing the list to the adapter are done by BaseListActivity through these hooks. This class
 * only sets the title and renders rows.
 */
package cn.telvobex.feparks.function.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.BillListRequest;
import cn.telvobex.feparks.model.protocol.BillListResponse;
import cn.telvobex.feparks.model.vo.BillVO;
import cn.telvobex.support.component.BaseListActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.swiperefresh.BaseSwipeRefreshAdapter;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

/** The user's property bills, opened from the bill floor: each month's period, amount due and amount paid. */
public class BillMainV4Activity extends BaseListActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, BillMainV4Activity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.home_bill));
    }

    @Override
    public Class<? extends Response> getResponseClass() {
        return BillListResponse.class;
    }

    @Override
    public List parseList(Response response) {
        // The raw list is returned unchecked; the adapter's getItem expects every element to be a
        // BillVO.
        return ((BillListResponse) response).getBillList();
    }

    @Override
    public Request getRequest() {
        // A fresh request on every call, with no page or filter set here.
        return new BillListRequest();
    }

    @Override
    public SwipeRefreshAdapter createAdapter() {
        // Each row shows the period, then the amount due and the amount paid, each put into its
        // own format string.
        return new BaseSwipeRefreshAdapter<BillVO>(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                BillVO bill = getItem(position);
                // Reuses a recycled row when one is given, and otherwise inflates bill_list_item
                // without attaching it to the parent.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_list_item, parent, false);
                ((TextView) row.findViewById(R.id.bill_period)).setText(bill.getPeriod());
                ((TextView) row.findViewById(R.id.bill_amount)).setText(getString(R.string.bill_amount, bill.getAmount()));
                ((TextView) row.findViewById(R.id.bill_paid)).setText(getString(R.string.bill_paid, bill.getPaidAmount()));
                // Every text is set on each call, so a reused row never keeps the previous bill's
                // values.
                return row;
            }
        };
    }
}

/*
 * Requests the bill list once, on create, and draws it as a single line chart. The x values are 0,
 * 1, 2… in time order and the y values are the parsed amounts. The range text shows the oldest and
 * the newest period. A missing or empty list shows the empty text instead and leaves the chart
 * untouched.
 */
package cn.telvobex.feparks.function.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.BillListRequest;
import cn.telvobex.feparks.model.protocol.BillListResponse;
import cn.telvobex.feparks.model.vo.BillVO;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;

/** The bill statistics screen, opened from the bill floor: the amounts due of the user's bills by month, as a line. */
public class BillChartActivity extends BaseActivity {

    private TextView range;
    private LineChart chart;

    public static Intent newIntent(Context context) {
        return new Intent(context, BillChartActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_chart_activity);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.home_bill_chart));
        range = (TextView) findViewById(R.id.bill_chart_range);
        chart = (LineChart) findViewById(R.id.bill_chart);
        request(new BillListRequest(), BillListResponse.class);
    }

    /** The bills come newest first; the line runs from the oldest month. */
    @Override
    protected void onResponse(Request request, Response response) {
        // Runs the base activity's own response handling before the chart is built.
        super.onResponse(request, response);
        List<BillVO> bills = ((BillListResponse) response).getBillList();
        if (bills == null || bills.isEmpty()) {
            range.setText(R.string.view_mask_empty);
            return;
        }
        List<Entry> entries = new ArrayList<>();
        // Walking back from the last index reverses the newest-first order. With bills for March,
        // February and January, January gets x 0 and March gets x 2.
        for (int i = bills.size() - 1; i >= 0; i--) {
            // entries.size() before the add is the next x index. The amount string is parsed as a
            // float, so a non-numeric amount throws NumberFormatException and the chart is never
            // set.
            entries.add(new Entry(entries.size(), Float.parseFloat(bills.get(i).getAmount())));
        }
        // The last bill is the oldest and the first is the newest, so the range reads oldest to
        // newest. A single bill gives the same period at both ends.
        range.setText(getString(R.string.bill_chart_range, bills.get(bills.size() - 1).getPeriod(),
                bills.get(0).getPeriod()));
        chart.setData(new LineData(new LineDataSet(entries, getString(R.string.bill_amount_due))));
        // setData alone does not repaint, so invalidate makes the chart draw the new line.
        chart.invalidate();
    }
}

/*
 * Before each test the user logs in through PayTestSupport.login against the stub server. Each
 * test opens a screen with an intent built the way its caller builds it, and waits with until for
 * the list rows to appear. It then checks the row texts, the chart points, or what a click or tab
 * switch does. All three screens read their data from the stub server.
 */
package cn.telvobex.feparks.function.bill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.bus.MyTicketTabMainActivity;
import cn.telvobex.feparks.function.find.ActListActivity;
import cn.telvobex.feparks.model.vo.NotificationDetailVO;
import cn.telvobex.support.http.StubServerRule;

import static cn.telvobex.feparks.function.pay.PayTestSupport.login;
import static cn.telvobex.feparks.function.pay.PayTestSupport.nextStarted;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static org.junit.Assert.assertEquals;

/** The activity list, the property bills and their chart, the bus tickets, each as its caller opens it. */
@RunWith(RobolectricTestRunner.class)
public class BillsAndListsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * JUnit runs this after the rule has started the stub server, so the login reaches it.
     */
    @Before
    public void logIn() throws Exception {
        login("zhangwei", "123456");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and visible before returning it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View row, int id) {
        // Reads the text of the TextView with that id inside one row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list once it holds rows rows and shows the first. */
    private static ListView rows(View root, int rows) throws Exception {
        // Each screen's list is found by the same list_view id.
        ListView list = root.findViewById(R.id.list_view);
        // A matching count with at least one child means the adapter is filled and its first rows
        // are laid out.
        until(() -> list.getCount() == rows && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void activityListShowsTheParksActivitiesAndARowOpensItsDetail() throws Exception {
        ActListActivity screen = open(ActListActivity.class, ActListActivity.createIntent(context, "0"));
        ListView list = rows(screen.getWindow().getDecorView(), 3);
        assertEquals("园区开放日", text(list.getChildAt(0), R.id.act_name));
        // Clicking the third row must start a detail screen with that row's ID_KEY, here A03.
        list.getChildAt(2).performClick();
        assertEquals("A03", nextStarted(screen).getStringExtra("ID_KEY"));
    }

    @Test
    public void billsListTheUsersMonthsAndTheChartDrawsTheirAmountsOldestFirst() throws Exception {
        BillMainV4Activity bills = open(BillMainV4Activity.class, BillMainV4Activity.newIntent(context));
        // Six months are listed with the newest, 2024-06, first.
        View june = rows(bills.getWindow().getDecorView(), 6).getChildAt(0);
        assertEquals("2024-06", text(june, R.id.bill_period));
        assertEquals("应缴 ¥1264.50", text(june, R.id.bill_amount));
        assertEquals("已缴 ¥0.00", text(june, R.id.bill_paid));

        BillChartActivity chart = open(BillChartActivity.class, BillChartActivity.newIntent(context));
        LineChart line = chart.findViewById(R.id.bill_chart);
        until(() -> line.getData() != null);
        List<Entry> points = line.getData().getDataSets().get(0).getValues();
        assertEquals(6, points.size());
        // The chart runs oldest first: point 0 is the first month, and point 5, 1264.50, matches
        // the June row's amount.
        assertEquals(1240.00f, points.get(0).getY(), 0.001f);
        assertEquals(1264.50f, points.get(5).getY(), 0.001f);
        assertEquals("2024-01 至 2024-06 每月应缴金额（元）", text(chart.getWindow().getDecorView(), R.id.bill_chart_range));
    }

    @Test
    public void aParkBusMessageOpensTheTicketsUnusedAndUsed() throws Exception {
        NotificationDetailVO message = new NotificationDetailVO();
        message.setMsgType(NotificationDetailVO.PARK_BUS);
        // A PARK_BUS message type must route to the ticket tabs screen.
        Intent intent = NotificationDetailVO.getIntent(context, message);
        assertEquals(MyTicketTabMainActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = open(MyTicketTabMainActivity.class, intent);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The pager's first page holds the unused tickets, two rows here.
        View unused = rows(pager.getChildAt(0), 2).getChildAt(0);
        assertEquals("园区1号线　2张", text(unused, R.id.ticket_line));
        assertEquals("2024-06-19", text(unused, R.id.ticket_date));
        assertEquals("地铁科技园站 → 星河科技园A栋", text(unused, R.id.ticket_stops));

        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals("已使用", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        // Selecting the tab must move the pager, so the tabs and the pager are linked.
        assertEquals(1, pager.getCurrentItem());
        // The used page holds one ticket, dated 2024-06-03.
        assertEquals("2024-06-03", text(rows(pager.getChildAt(1), 1).getChildAt(0), R.id.ticket_date));
    }
}

/*
 * Drives the coupon wallet screen against the stub server. The first load runs before login, so
 * the loading mask is expected to show; only after logging in does the mask's reload button fetch
 * the coupons. The test then changes the values of the two loaded coupons, taps both rows and
 * checks the summary texts. Last, it confirms with next(null) while an Events collector listens,
 * expecting one CouponSelectedEvent and the activity finishing.
 */
package cn.telvobex.feparks.function.pay;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.pay.adapter.CouponAdapter;
import cn.telvobex.feparks.model.event.CouponSelectedEvent;
import cn.telvobex.support.http.StubServerRule;

import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardbagActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void loadsAfterReloadThenSelectsAndConfirmsCoupons() throws Exception {
        final CardbagActivity activity = Robolectric.setupActivity(CardbagActivity.class);
        final View mask = activity.findViewById(R.id.loading_mask_view);
        // The reload below can only be reached once the load without a session has failed and
        // shown the mask, so the test waits for it first.
        until(() -> mask.getVisibility() == View.VISIBLE);
        PayTestSupport.login("zhangwei", "123456");
        mask.findViewById(R.id.mask_reload).performClick();
        final TextView header = activity.findViewById(R.id.available_count_text);
        until(() -> "可用优惠券(2)".equals(header.getText().toString()));

        ListView list = activity.findViewById(R.id.coupon_list);
        // populateItems lays out the list rows so that getChildAt returns views that can be
        // clicked; without it the list has no children in a test.
        shadowOf(list).populateItems();
        // coupons of 0.10 and 0.20 yuan, whose double sum is not 0.3
        ((CouponAdapter) list.getAdapter()).getDataSet().get(0).setTicket_value(0.1);
        ((CouponAdapter) list.getAdapter()).getDataSet().get(1).setTicket_value(0.2);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals("已选中优惠券2张,供抵扣", ((TextView) activity.findViewById(R.id.selected_count_text)).getText().toString());
        // The expected "¥0.30" shows the total is formatted to two decimals rather than printed
        // from the raw double sum, which is 0.30000000000000004.
        assertEquals("¥0.30", ((TextView) activity.findViewById(R.id.discount_amount_text)).getText().toString());

        PayTestSupport.Events events = new PayTestSupport.Events();
        // The collector is registered before next, so the event posted inside it is caught; stop
        // follows at once so that later posts are not collected.
        activity.next(null);
        events.stop();
        CouponSelectedEvent selected = (CouponSelectedEvent) events.got.get(0);
        assertEquals(Arrays.asList("C001", "C002"), selected.getCouponIds());
        // The 0.001 tolerance lets the event carry the raw double sum of 0.1 and 0.2.
        assertEquals(0.3, selected.getAmount(), 0.001);
        assertTrue(activity.isFinishing());
    }
}

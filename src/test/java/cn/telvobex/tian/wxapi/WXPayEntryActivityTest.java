/*
 * Drives the payment result activity with only an error code in its intent. Codes -2 and -1 must
 * each post an event (the second a PayFailEvent), show the retry toast and finish. Code 0 with the
 * top-up type set must start the recharge result screen.
 */
package cn.telvobex.tian.wxapi;

import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.telvobex.feparks.function.pay.PayTestSupport;
import cn.telvobex.feparks.function.pay.RechargeResultActivity;
import cn.telvobex.feparks.model.event.PayFailEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * setup runs the activity through create, start and resume, with errCode under
     * IWXAPI.EXTRA_ERR_CODE.
     */
    private static WXPayEntryActivity answer(int errCode) {
        return Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent().putExtra(IWXAPI.EXTRA_ERR_CODE, errCode)).setup().get();
    }

    @Test
    public void cancelledOrFailedPaymentIsReportedAsPayFail() {
        // Events are gathered from here until stop(), so exactly the two answers below must be
        // counted.
        PayTestSupport.Events events = new PayTestSupport.Events();
        WXPayEntryActivity activity = answer(-2);
        answer(-1);
        events.stop();
        assertEquals(2, events.got.size());
        assertTrue(events.got.get(1) instanceof PayFailEvent);
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paidTopUpOpensTheResult() {
        // CURRENT_TYPE is static, so it stays set for any later test in the same process.
        WXPayEntryActivity.CURRENT_TYPE = WXPayEntryActivity.YFT_RECHARGE;
        WXPayEntryActivity activity = answer(0);
        assertEquals(RechargeResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

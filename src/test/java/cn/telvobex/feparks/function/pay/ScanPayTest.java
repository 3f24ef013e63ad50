/*
 * Tests paying a scanned order. ScanResultHandlerActivity is built from the JSON text the scanner
 * returns; it checks the text, pays against the stub server, then opens BillDetailActivity for the
 * order and finishes. order builds that JSON, varying only the order id and fee. A small order
 * pays at once with the card saved in CardStore, while a larger one asks for the pay password in a
 * MessageDialog, and a wrong password lets the user retry. The last test builds the bill screen
 * directly with a reward and checks its dialog, its routing and the event posted on leaving.
 */
package cn.telvobex.feparks.function.pay;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.event.PaySuccessEvent;
import cn.telvobex.feparks.model.vo.PayMessageVO;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.utils.CardStore;
import cn.telvobex.support.utils.JsonUtils;
import cn.telvobex.support.view.MessageDialog;

import static cn.telvobex.feparks.function.pay.PayTestSupport.nextStarted;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static cn.telvobex.feparks.function.pay.PayTestSupport.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanPayTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * setup runs the lifecycle through resume, so a refused payload has already finished the
     * activity when this returns.
     */
    private static ScanResultHandlerActivity scan(String json) {
        return Robolectric.buildActivity(ScanResultHandlerActivity.class,
                ScanResultHandlerActivity.newIntent(RuntimeEnvironment.getApplication(), json)).setup().get();
    }

    private static String order(String id, String fee) {
        return "{\"order_id\":\"" + id + "\",\"actual_fee\":\"" + fee + "\",\"mch_name\":\"店\",\"detail\":\"餐\"}";
    }

    /** The bill screen the payment opened, for the scanned order. */
    private static void assertBill(ScanResultHandlerActivity activity, String orderId) throws Exception {
        Intent bill = nextStarted(activity);
        assertEquals(BillDetailActivity.class.getName(), bill.getComponent().getClassName());
        // The bill intent carries the order as a Parcelable PayMessageVO under BILL_KEY, and its
        // id must match the scanned one.
        assertEquals(orderId, bill.<PayMessageVO>getParcelableExtra("BILL_KEY").getOrder_id());
        assertTrue(activity.isFinishing());
    }

    private static void enterPassword(String password) throws Exception {
        // The wait is needed because the password dialog may open after the pay tap returns; both
        // the type and isShowing are checked so that an earlier dialog is not used.
        until(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pay_password_edit)).setText(password);
    }

    @Test
    public void badJsonOrAmountIsRefused() throws Exception {
        // Text that is not JSON and a fee of "0" are both refused before any payment, each with
        // its own toast.
        assertTrue(scan("not json").isFinishing());
        untilToast("无法识别的付款信息");
        assertTrue(scan(order("M20240001", "0")).isFinishing());
        untilToast("支付金额不正确");
    }

    @Test
    public void paysSignedWithTheCardKeyThenShowsTheBill() throws Exception {
        // The saved card number and password match the stub server's user card, and the payment is
        // made with them.
        CardStore.saveCard("6200000001", "135790");
        ScanResultHandlerActivity activity = scan(order("M20240001", "18.50"));
        activity.findViewById(R.id.pay_button).performClick();
        // The label changes on the tap itself, before any answer arrives.
        assertEquals("支付中…", ((TextView) activity.findViewById(R.id.pay_button)).getText().toString());
        assertBill(activity, "M20240001");
    }

    @Test
    public void aboveTheLimitThePasswordDialogsRetryPays() throws Exception {
        CardStore.saveCard("6200000001", "135790");
        // Unlike the 18.50 order, which paid without a prompt, 88.00 brings up the password
        // dialog.
        ScanResultHandlerActivity activity = scan(order("M20240002", "88.00"));
        activity.findViewById(R.id.pay_button).performClick();
        enterPassword("000000");
        untilToast("支付密码错误");
        // After a wrong password the pay button is enabled again, so the same screen can retry;
        // the retry opens a new dialog, which enterPassword waits for.
        assertTrue(activity.findViewById(R.id.pay_button).isEnabled());
        activity.findViewById(R.id.pay_button).performClick();
        enterPassword("135790");
        assertBill(activity, "M20240002");
    }

    @Test
    public void billShowsTheRewardWhoseTapRoutesAndLeavingPostsPaid() throws Exception {
        PayMessageVO bill = JsonUtils.fromJson("{\"actual_fee\":\"18.50\",\"order_id\":\"M1\",\"rewardVO\":"
                + "{\"method\":\"9\",\"resource_id\":\"1\",\"total_fee\":1250,\"title\":\"返现\"}}", PayMessageVO.class);
        BillDetailActivity activity = Robolectric.buildActivity(BillDetailActivity.class,
                BillDetailActivity.newIntent(RuntimeEnvironment.getApplication(), bill)).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        // The reward dialog is a DialogFragment tagged "rewardDialog"; the idle above lets its
        // fragment transaction run before the lookup.
        Dialog reward = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("rewardDialog")).getDialog();
        assertEquals("12.50", ((TextView) reward.findViewById(R.id.total_fee)).getText().toString());
        ((View) reward.findViewById(R.id.background_image).getParent()).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(reward.isShowing());
        PayTestSupport.Events events = new PayTestSupport.Events();
        activity.findViewById(R.id.finish_button).performClick();
        events.stop();
        // Leaving the bill posts PaySuccessEvent with type 3, the type that HomeFragmentTest shows
        // reloading the home page.
        assertEquals(3, ((PaySuccessEvent) events.got.get(0)).getType());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Tests the recharge screen: preset and typed amounts, the validation toasts, the payment-method
 * sheet and what each payment path does with the order. Before each test the user logs in and
 * MyCardActivity is opened, so CardStore holds the card with a balance of 1,234.50; then a fresh
 * RechargeActivity is built. Orders are checked through the stub server: assertOrderCancelled
 * reads the screen's private outTradeNo and tries to cancel it again, expecting failure code "5".
 * The paid and bank paths are followed through the intents they start, read with nextStarted.
 */
package cn.telvobex.feparks.function.pay;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.event.PayFailEvent;
import cn.telvobex.feparks.model.protocol.CancelPayRequest;
import cn.telvobex.support.component.WebViewActivity;
import cn.telvobex.support.http.ApiConfig;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.CardStore;
import cn.telvobex.support.utils.SessionUtils;
import de.greenrobot.event.EventBus;

import static cn.telvobex.feparks.function.pay.PayTestSupport.nextStarted;
import static cn.telvobex.feparks.function.pay.PayTestSupport.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private RechargeActivity activity;

    @Before
    public void start() throws Exception {
        PayTestSupport.login("zhangwei", "123456");
        // nextStarted waits until MyCardActivity has started its next screen, and only then is
        // CardStore's balance read.
        nextStarted(Robolectric.setupActivity(MyCardActivity.class)); // the card is loaded, the password asked
        assertEquals("1,234.50", CardStore.getBalance());
        // Dialogs from setup are cleared so that later getLatestDialog checks see only this test's
        // dialogs.
        ShadowDialog.reset();
    }

    private RechargeActivity open() {
        activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // Idling runs what the screen posted while setting up, so its texts are filled before any
        // assertion.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    private String text(int id) {
        // Idles first, so text changes posted after the last action are applied before reading.
        shadowOf(activity.getMainLooper()).idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void typeAmount(String amount) {
        ((EditText) activity.findViewById(R.id.amount_edit)).setText(amount);
    }

    /** Taps recharge, then the method's row in the payment sheet. */
    private void payBy(int row) {
        activity.findViewById(R.id.recharge_button).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // The looper idle between the two clicks lets the sheet show before its row is clicked.
        activity.findViewById(row).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    /** The stand-in refuses to cancel the screen's order again: it was created, then cancelled. */
    private void assertOrderCancelled() throws Exception {
        String tradeNo = ReflectionHelpers.getField(activity, "outTradeNo");
        assertNotNull(tradeNo);
        // The one-second sleep gives the screen's cancel time to reach the stub server before the
        // second cancel is sent.
        Thread.sleep(1000);
        CancelPayRequest again = new CancelPayRequest();
        again.setOut_trade_no(tradeNo);
        // Only a failure with this code passes; a successful cancel would leave slot 1 null.
        assertEquals("5", PayTestSupport.send(again, Response.class)[1]);
    }

    @Test
    public void showsCardAndFollowsPresetsAndTypedAmountsWithinLimits() throws Exception {
        open();
        assertEquals("园付通卡号：6200000001", text(R.id.card_no_text));
        assertEquals("当前余额：1,234.50元", text(R.id.balance_text));
        assertEquals("所属园区：星河科技园", text(R.id.park_name_text));
        // With nothing typed, the expected balance is 30 above the current one, the same 30.0 the
        // bank test later posts.
        assertEquals("充值后余额：1,264.50元", text(R.id.expected_balance_text));
        activity.findViewById(R.id.fifty).performClick();
        // The preset amount is printed as a double, hence "50.0".
        assertEquals("充值金额：50.0元", text(R.id.amount_text));
        // Each pair is the typed text and what the field keeps: a leading dot gains a 0, input
        // stops at five integer digits, and at most two decimals stay.
        String[][] typed = {{".5", "0.5"}, {"123456", "12345"}, {"1.239", "1.23"}, {"0.123", "0.12"}};
        for (String[] t : typed) {
            typeAmount(t[0]);
            assertEquals(t[1], ((EditText) activity.findViewById(R.id.amount_edit)).getText().toString());
        }
        // The last entry kept, 0.12, gives 1,234.50 + 0.12 = 1,234.62.
        assertEquals("充值后余额：1,234.62元", text(R.id.expected_balance_text));
    }

    @Test
    public void refusesEmptyAndZeroAmounts() throws Exception {
        open();
        // Clearing the preset group leaves no amount at all, which is the case for the first
        // toast; typing 0.00 then gives the zero-amount toast.
        activity.<android.widget.RadioGroup>findViewById(R.id.amount_group).clearCheck();
        activity.findViewById(R.id.recharge_button).performClick();
        untilToast("请选择或输入金额");
        typeAmount("0.00");
        activity.findViewById(R.id.recharge_button).performClick();
        untilToast("充值金额不能为0");
    }

    @Test
    public void sheetOffersFlaggedMethodsAndWeChatWithoutAppSendsNothing() throws Exception {
        // The card is saved again under its own number with new trailing values; the sheet then
        // hides the bank row and shows the Alipay row, so the rows follow what CardStore holds.
        CardStore.saveCardInfo(CardStore.getCardNo(), "0.00", "1", "0", "1");
        open();
        typeAmount("12.5");
        activity.findViewById(R.id.recharge_button).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("¥12.5", text(R.id.sheet_amount));
        // The description joins the card number with the amount exactly as typed, 12.5 with no
        // zeros added.
        assertEquals("园付通卡号6200000001充值12.5元", text(R.id.sheet_description));
        assertEquals(View.GONE, activity.findViewById(R.id.sheet_ywt).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sheet_ali_pay).getVisibility());
        activity.findViewById(R.id.sheet_we_chat).performClick();
        // No WeChat app exists in the test environment, so choosing WeChat only toasts. The wait
        // then lets the sheet close, and the null latest dialog shows no dialog was opened.
        untilToast("请安装微信客户端!");
        PayTestSupport.until(() -> activity.findViewById(R.id.sheet_amount) == null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void alipayUnpaidAnswerCancelsTheOrder() throws Exception {
        open();
        payBy(R.id.sheet_ali_pay);
        // With no answer queued on PayTask, the screen toasts that the payment was cancelled and
        // cancels its order.
        untilToast("支付已取消");
        assertOrderCancelled();
    }

    @Test
    public void paidAnswerOpensResultWhichClosesTheForm() throws Exception {
        // The answer is queued before the screen opens; with it the payment leads to
        // RechargeResultActivity.
        PayTask.answerNext("9000");
        open();
        payBy(R.id.sheet_ali_pay);
        Intent result = nextStarted(activity);
        assertEquals(RechargeResultActivity.class.getName(), result.getComponent().getClassName());
        RechargeResultActivity done = Robolectric.buildActivity(RechargeResultActivity.class, result).setup().get();
        // The form is already finishing once the result screen is set up, and the result's button
        // then finishes the result screen too.
        assertTrue(activity.isFinishing());
        done.findViewById(R.id.go_my_card_button).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void bankWebPayPostsKeyAndAmountToTheWebContainer() throws Exception {
        open();
        payBy(R.id.sheet_ywt);
        Intent web = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ApiConfig.getYwtPayUrl(), web.getStringExtra(WebViewActivity.URL_KEY));
        // The POST body carries the session's open key and the default amount, 30.0.
        assertEquals("openKey=" + SessionUtils.getOpenKey() + "&amount=30.0", web.getStringExtra("POST_PARAMS"));
    }

    @Test
    public void failureEventCancelsThePendingOrder() throws Exception {
        // Here the queued answer is "8000". The test waits for outTradeNo before posting
        // PayFailEvent, so the event arrives while an order exists and the cancel check targets
        // that order.
        PayTask.answerNext("8000");
        open();
        payBy(R.id.sheet_ali_pay);
        PayTestSupport.until(() -> ReflectionHelpers.getField(activity, "outTradeNo") != null);
        EventBus.getDefault().post(new PayFailEvent());
        assertOrderCancelled();
    }
}

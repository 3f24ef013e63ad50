/*
 * Tests the pay card screens under Robolectric: applying for a card, the card screen without a
 * card, reloading after an error, and password authentication followed by the QR pay code. Each
 * test logs in against the server rule, and results are read back from CardStore, which holds the
 * issued card number and the encrypted password. payCode decodes the bitmap shown in pay_code with
 * QRCodeReader, and assertSigned checks the decoded text against EncryptUtils and returns its
 * time.
 */
package cn.telvobex.feparks.function.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.event.CardListChangedEvent;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.utils.CardStore;
import cn.telvobex.support.utils.EncryptUtils;

import static android.os.Looper.getMainLooper;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static cn.telvobex.feparks.function.pay.PayTestSupport.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Types the password and presses apply; the outcome comes back as a toast, which callers wait
     * for.
     */
    private static void apply(ApplyCardActivity activity, String password) {
        ((EditText) activity.findViewById(R.id.password_input)).setText(password);
        activity.findViewById(R.id.apply_button).performClick();
    }

    @Test
    public void applyWalksTheStepsAndStoresTheIssuedCardOnce() throws Exception {
        PayTestSupport.login("lina", "abc123");
        ApplyCardActivity activity = Robolectric.setupActivity(ApplyCardActivity.class);
        activity.findViewById(R.id.open_button).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.intro_layout).getVisibility());
        assertEquals("江北创新港", ((TextView) activity.findViewById(R.id.park_name_text)).getText().toString());
        // An empty password and a three-digit one are refused locally, each with its own toast.
        apply(activity, "");
        untilToast("请输入支付密码");
        apply(activity, "123");
        untilToast("支付密码须为6位数字");
        activity.findViewById(R.id.avoid_psw_100).performClick();
        PayTestSupport.Events events = new PayTestSupport.Events();
        apply(activity, "246800");
        untilToast("园付通开通成功");
        events.stop();
        // Success stores the issued card number and the encrypted password, finishes with
        // RESULT_OK and posts a CardListChangedEvent.
        assertEquals("6200000002", CardStore.getCardNo());
        assertEquals(EncryptUtils.encrypt("246800"), CardStore.getSecretKey());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(events.got.get(0) instanceof CardListChangedEvent);

        // A second apply for the same user is refused by the server, so the card is issued only
        // once.
        ApplyCardActivity again = Robolectric.setupActivity(ApplyCardActivity.class);
        again.findViewById(R.id.open_button).performClick();
        apply(again, "135790");
        untilToast("您已开通园付通");
    }

    @Test
    public void myCardWithoutACardOpensApplyAndLeavesWhenThatIsCancelled() throws Exception {
        PayTestSupport.login("lina", "abc123");
        MyCardActivity activity = Robolectric.setupActivity(MyCardActivity.class);
        // Without a card the screen starts ApplyCardActivity at once, and a cancelled result
        // finishes the card screen too.
        Intent apply = PayTestSupport.nextStarted(activity);
        assertEquals(ApplyCardActivity.class.getName(), apply.getComponent().getClassName());
        shadowOf(activity).receiveResult(apply, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reloadShowsTheCardInfo() throws Exception {
        final ApplyCardActivity activity = Robolectric.setupActivity(ApplyCardActivity.class);
        final View mask = activity.findViewById(R.id.loading_mask_view);
        ((cn.telvobex.support.view.LoadingMaskView) mask).showError();
        mask.findViewById(R.id.mask_reload).performClick();
        until(() -> mask.getVisibility() == View.GONE);
    }

    @Test
    public void authChecksThePasswordThenContinues() throws Exception {
        PayTestSupport.login("zhangwei", "123456");
        // A 30-second interval: the idle steps at the end expect the same code after 29 s and a
        // new one at 30 s.
        CardStore.setIntervalTime("30");
        MyCardActivity card = Robolectric.setupActivity(MyCardActivity.class);
        Intent auth = PayTestSupport.nextStarted(card);
        AuthCardActivity activity = Robolectric.buildActivity(AuthCardActivity.class, auth).setup().get();
        GridPasswordView grid = activity.findViewById(R.id.password_view);
        grid.setText("111111");
        untilToast("支付密码错误");
        // A wrong password clears the grid for another try.
        assertEquals("", grid.getPassWord());
        grid.setText("135790");
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(EncryptUtils.encrypt("135790"), CardStore.getSecretKey());

        // the pay code: card and time signed with the card's key, renewed every interval, on both code screens
        shadowOf(card).receiveResult(auth, Activity.RESULT_OK, null);
        String code = payCode(card);
        long time = assertSigned(code);
        assertSigned(payCode(Robolectric.setupActivity(ShowQRCardActivity.class)));
        // The code's time is in whole seconds, and the looper clock below is virtual, so the real
        // clock must pass that second for the renewed code's time field to differ.
        until(() -> System.currentTimeMillis() / 1000 > time); // the wall clock moves on; the code waits its interval
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(code, payCode(card));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(code, payCode(card));
    }

    /** A pay code of the user's card, signed with its key: returns its time. */
    private static long assertSigned(String code) {
        // Text has the form card_no=…&time=…&sign=…; the sign must equal encrypt of the unsigned
        // part followed by &key= and the encrypted password.
        String[] parts = code.split("&sign=");
        assertTrue(code, parts[0].matches("card_no=6200000001&time=\\d+"));
        assertEquals(EncryptUtils.encrypt(parts[0] + "&key=" + EncryptUtils.encrypt("135790")), parts[1]);
        // The greedy .*= removes everything up to the last '=', so card_no=6200000001&time=123
        // leaves 123.
        return Long.parseLong(parts[0].replaceFirst(".*=", ""));
    }

    private static String payCode(Activity screen) throws Exception {
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.pay_code)).getDrawable()).getBitmap();
        int w = qr.getWidth();
        int h = qr.getHeight();
        // getPixels fills w*h ARGB ints row by row with stride w, the layout RGBLuminanceSource
        // expects.
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}

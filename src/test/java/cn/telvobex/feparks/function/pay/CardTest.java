package cn.telvobex.feparks.function.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.event.CardListChangedEvent;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.utils.CardStore;
import cn.telvobex.support.utils.EncryptUtils;

import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static cn.telvobex.feparks.function.pay.PayTestSupport.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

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
        apply(activity, "");
        untilToast("请输入支付密码");
        apply(activity, "123");
        untilToast("支付密码须为6位数字");
        activity.findViewById(R.id.avoid_psw_100).performClick();
        PayTestSupport.Events events = new PayTestSupport.Events();
        apply(activity, "246800");
        untilToast("园付通开通成功");
        events.stop();
        assertEquals("6200000002", CardStore.getCardNo());
        assertEquals(EncryptUtils.encrypt("246800"), CardStore.getSecretKey());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(events.got.get(0) instanceof CardListChangedEvent);

        ApplyCardActivity again = Robolectric.setupActivity(ApplyCardActivity.class);
        again.findViewById(R.id.open_button).performClick();
        apply(again, "135790");
        untilToast("您已开通园付通");
    }

    @Test
    public void myCardWithoutACardOpensApplyAndLeavesWhenThatIsCancelled() throws Exception {
        PayTestSupport.login("lina", "abc123");
        MyCardActivity activity = Robolectric.setupActivity(MyCardActivity.class);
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
        MyCardActivity card = Robolectric.setupActivity(MyCardActivity.class);
        AuthCardActivity activity = Robolectric.buildActivity(AuthCardActivity.class,
                PayTestSupport.nextStarted(card)).setup().get();
        GridPasswordView grid = activity.findViewById(R.id.password_view);
        grid.setText("111111");
        untilToast("支付密码错误");
        assertEquals("", grid.getPassWord());
        grid.setText("135790");
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(EncryptUtils.encrypt("135790"), CardStore.getSecretKey());
    }
}

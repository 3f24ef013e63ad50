/*
 * Exercises the entry flow under Robolectric: the welcome screen with its consent dialog and
 * splash timer, the three-page guide, the tip overlay, the login screen's tabs and protocol box,
 * and the hidden server switch. It also covers registration, visitor login and password reset,
 * answered by the server rule. launch installs a TestScheduler as RxJava's computation scheduler,
 * tick advances it and drains the main looper, and resetRx removes the hook after each test.
 * Preferences written in one step (USER_INFO, PROTOCOL_READ, the guide flags) decide which screen
 * or tab a later step sees, so the order of steps within a test matters.
 */
package cn.telvobex.feparks.function.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import cn.telvobex.MyTinkerApplicationLike;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.data.UserManager;
import cn.telvobex.feparks.function.news.NewsDetailActivity;
import cn.telvobex.feparks.function.pay.PayTestSupport.Events;
import cn.telvobex.feparks.function.personalhome.PersonalHomePageActivity;
import cn.telvobex.feparks.function.register.PhoneNumActivity;
import cn.telvobex.feparks.function.register.ResetPasswordActivity;
import cn.telvobex.feparks.model.event.LoginSuccessEvent;
import cn.telvobex.feparks.model.protocol.LoginResponse;
import cn.telvobex.support.download.DownLoadService;
import cn.telvobex.support.http.ApiConfig;
import cn.telvobex.support.http.RequestSender;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.preferences.AppPreferences;
import cn.telvobex.support.utils.DensityUtils;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.baidu.mobstat.StatService;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static cn.telvobex.feparks.function.pay.PayTestSupport.loginRequest;
import static cn.telvobex.feparks.function.pay.PayTestSupport.send;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static cn.telvobex.feparks.function.pay.PayTestSupport.untilToast;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** First launch, splash, guide, tips, the login screen, logging in, registering. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Virtual clock shared by launch and tick; only tick advances it, so computation-scheduler
     * delays fire only when a test calls tick.
     */
    private final TestScheduler timer = new TestScheduler();

    @After
    public void resetRx() {
        // Without this reset the handler set in launch would outlive the test and keep later
        // tests' computation timers on this frozen clock.
        RxJavaPlugins.reset();
    }

    /**
     * The consent dialog lives in a DialogFragment tagged "dialog"; this returns its Dialog, and a
     * missing fragment gives a NullPointerException.
     */
    private static android.app.Dialog consent(WelcomeActivity welcome) {
        return ((DialogFragment) welcome.getFragmentManager().findFragmentByTag("dialog")).getDialog();
    }

    /**
     * Advancing the scheduler fires the Rx timers, but the UI work they trigger runs on the main
     * looper; idling it afterwards lets that work run before the test inspects the screen.
     */
    private void tick(long ms) {
        timer.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        shadowOf(getMainLooper()).idle();
    }

    private WelcomeActivity launch() {
        // The handler is installed before the activity is built, so any computation-scheduler
        // timer started during setup uses the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return welcome;
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so a second call with
     * nothing new started gives null; null also means nothing was started.
     */
    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Idles the looper so pending fragment transactions apply, then finds the single non-hidden
     * fragment in frg_container; assertNull fails the test if two are visible, and null is
     * returned when none is.
     */
    private static Fragment shown(LoginActivity login) {
        shadowOf(getMainLooper()).idle();
        Fragment visible = null;
        for (Fragment f : login.getFragmentManager().getFragments()) {
            if (f.getId() == R.id.frg_container && !f.isHidden()) {
                assertNull(visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void tabsOpenOnRegisterWithoutUserAndSwitch() {
        // With no saved user the screen opens on the register tab.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        Fragment register = shown(login);
        assertTrue(register instanceof RegisterFragment);
        register.getView().findViewById(R.id.register_button).performClick();
        assertEquals(PhoneNumActivity.class.getName(), next(login));
        login.findViewById(R.id.login_tab).performClick();
        assertTrue(shown(login) instanceof LoginFormFragment);
        // recreated (as on rotation), it takes back the restored tabs and shows one of them
        assertTrue(shown(screen.recreate().get()) instanceof RegisterFragment);

        // A stored logged-in user makes a freshly built login screen open on the login form
        // instead.
        AppPreferences.getInstance().putString("USER_INFO", "{\"userID\":\"10001\",\"login\":true}");
        assertTrue(shown(Robolectric.setupActivity(LoginActivity.class)) instanceof LoginFormFragment);
    }

    @Test
    public void protocolBoxTogglesAndStartsTheServices() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View check = login.findViewById(R.id.protocol_check);
        // One click both selects the box and persists PROTOCOL_READ, and the asserts below expect
        // that same click to have started push, the device token, the download service, the cache
        // and statistics.
        check.performClick();
        assertTrue(check.isSelected() && AppPreferences.getInstance().getBoolean("PROTOCOL_READ", false));
        assertSame(getApplication(), JPushInterface.getContext());
        // The device token must be 32 lowercase hex characters and is also used as the push alias.
        assertTrue(MyTinkerApplicationLike.DEVICE_TOKEN.matches("[0-9a-f]{32}"));
        assertEquals(MyTinkerApplicationLike.DEVICE_TOKEN, JPushInterface.getAlias());
        assertEquals("1.0", MyTinkerApplicationLike.VERSION_NAME);
        assertEquals(DownLoadService.class.getName(),
                shadowOf(getApplication()).getNextStartedService().getComponent().getClassName());
        assertNotNull(MyTinkerApplicationLike.cache);
        assertSame(getApplication(), StatService.getContext());
        check.performClick();
        // Reading with a default of true proves the key was written as false rather than removed;
        // unchecking also starts no further service.
        assertFalse(check.isSelected() || AppPreferences.getInstance().getBoolean("PROTOCOL_READ", true));
        assertNull(shadowOf(getApplication()).getNextStartedService());

        login.findViewById(R.id.protocol_text).performClick();
        assertEquals("用户协议与隐私政策",
                shadowOf(login).getNextStartedActivity().getStringExtra(NewsDetailActivity.TITLE_KEY));
    }

    /**
     * Taps the logo the given number of times, then returns the AlertDialog of the "dialog"
     * fragment, or null when none is shown; taps on the same activity add up across calls.
     */
    private static AlertDialog tap(LoginActivity login, int times) {
        for (int i = 0; i < times; i++) {
            login.findViewById(R.id.login_logo).performClick();
        }
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) login.getFragmentManager().findFragmentByTag("dialog");
        return dialog == null ? null : (AlertDialog) dialog.getDialog();
    }

    @Test
    public void eightQuickTapsOpenTheServerSwitch() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Seven taps open nothing; the single tap of the second call is the eighth, so the count
        // carries over between calls.
        assertNull(tap(login, 7));
        AlertDialog dialog = tap(login, 1);
        ((EditText) shadowOf(dialog).getView()).setText("http://test.example:8080/");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The trailing slash typed into the dialog is dropped from the stored base URL.
        assertEquals("http://test.example:8080", ApiConfig.getBaseUrl());
    }

    @Test
    public void loginTabChecksSendsAndGoesHome() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_tab).performClick();
        View form = shown(login).getView();
        TextView name = form.findViewById(R.id.username_edit);
        TextView password = form.findViewById(R.id.password_edit);
        View button = form.findViewById(R.id.login_button);
        // Checks run in this order, each reported by toast before any request: protocol box, then
        // user name, then password.
        button.performClick();
        assertEquals(login.getString(R.string.login_protocol_required), getTextOfLatestToast());
        login.findViewById(R.id.protocol_check).performClick();
        button.performClick();
        assertEquals(login.getString(R.string.username_hint_2), getTextOfLatestToast());
        name.setText("zhangwei");
        button.performClick();
        assertEquals(login.getString(R.string.password_hint), getTextOfLatestToast());

        password.setText("wrong");
        button.performClick();
        // The button is disabled while the request is in flight and enabled again after the
        // wrong-password reply.
        assertFalse(button.isEnabled());
        until(() -> button.isEnabled());
        assertEquals("用户名或密码错误", getTextOfLatestToast());

        // The Events collector is created before the click so that the success event lands in its
        // got list; the test waits for a first entry and then stops it.
        Events events = new Events();
        password.setText("123456");
        button.performClick();
        until(() -> !events.got.isEmpty());
        events.stop();
        assertTrue(events.got.get(0) instanceof LoginSuccessEvent);
        // The saved user comes from the login reply, and the screen then starts the personal home
        // page.
        assertEquals("zhangwei", new UserManager().getUser().getUserName());
        assertEquals(PersonalHomePageActivity.class.getName(), next(login));
        form.findViewById(R.id.reset_text).performClick();
        assertEquals(ResetPasswordActivity.class.getName(), next(login));
    }

    @Test
    public void visitorLoginRefusesRetriesAndGoesHome() throws Exception {
        LoginForVisitorActivity visitor = Robolectric.setupActivity(LoginForVisitorActivity.class);
        TextView password = visitor.findViewById(R.id.password_edit);
        View button = visitor.findViewById(R.id.login_button);
        ((TextView) visitor.findViewById(R.id.username_edit)).setText("13800000002");
        password.setText("wrong");
        button.performClick();
        until(() -> button.isEnabled());
        assertEquals("用户名或密码错误", getTextOfLatestToast());

        password.setText("abc123");
        // The second attempt is sent through the keyboard's done action instead of the button, so
        // both paths submit the form.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        until(() -> new UserManager().getUser() != null);
        assertEquals("lina", new UserManager().getUser().getUserName());
        assertEquals(PersonalHomePageActivity.class.getName(), next(visitor));
        visitor.findViewById(R.id.register_text).performClick();
        assertEquals(PhoneNumActivity.class.getName(), next(visitor));
    }

    @Test
    public void firstLaunchAsksForConsentOnce() throws Exception {
        WelcomeActivity refused = launch();
        // Refusing consent finishes the screen and stores nothing, so the next launch shows the
        // dialog again.
        consent(refused).findViewById(R.id.cancel).performClick();
        assertTrue(refused.isFinishing());
        WelcomeActivity welcome = launch();
        consent(welcome).findViewById(R.id.tv_priacy).performClick();
        String url = shadowOf(welcome).getNextStartedActivity().getStringExtra(NewsDetailActivity.URL_KEY);
        // The privacy link's URL is fetched from the server rule, which must serve an HTML page
        // containing the agreement title.
        HttpURLConnection page = RequestSender.open(url);
        assertTrue(url.endsWith("/protocol.html") && page.getContentType().startsWith("text/html"));
        assertTrue(RequestSender.readBody(page).contains("服务协议及隐私政策"));
        // While consent is pending the launch image isn't in the layout yet.
        assertNull(welcome.findViewById(R.id.launch_image));
        // Back doesn't dismiss the dialog: it keeps showing until a button is chosen.
        consent(welcome).onBackPressed();
        assertTrue(consent(welcome).isShowing());

        consent(welcome).findViewById(R.id.ok).performClick();
        shadowOf(getMainLooper()).idle();
        // Accepting stores GUIDE_STATE_WELCOME_XY as "1", which is what lets a later launch skip
        // the dialog and show the launch image straight away.
        assertEquals("1", AppPreferences.getInstance().getString("GUIDE_STATE_WELCOME_XY", "0"));
        assertNotNull(welcome.findViewById(R.id.launch_image));

        WelcomeActivity later = launch();
        assertNull(later.getFragmentManager().findFragmentByTag("dialog"));
        assertNotNull(later.findViewById(R.id.launch_image));
    }

    /** The splash goes on once: after the launch image and its skip button, a failure, or the timer. */
    @Test
    public void splashShowsTheLaunchImageAndRoutesOnce() throws Exception {
        // Consent already given, so launch goes straight to the splash image.
        AppPreferences.getInstance().putString("GUIDE_STATE_WELCOME_XY", "1");
        WelcomeActivity shown = launch();
        ImageView image = shown.findViewById(R.id.launch_image);
        until(() -> image.getDrawable() instanceof TransitionDrawable); // placeholder fading into the image
        assertTrue(((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.jump_button).getVisibility());
        // After 1.5 s of test time nothing has started. The skip button then starts the guide,
        // since GUIDE_STATE_V4_WELCOME isn't set yet. A further 3 s starts nothing more, so the
        // splash routes only once.
        tick(1500);
        assertNull(next(shown));
        shown.findViewById(R.id.jump_button).performClick();
        assertEquals(UserGuideActivity.class.getName(), next(shown));
        tick(3000);
        assertNull(next(shown));

        // With the guide marked seen and the server down, the failed image load alone routes to
        // login and finishes the screen; the timer later adds no second route.
        AppPreferences.getInstance().putString("GUIDE_STATE_V4_WELCOME", "1");
        server.down();
        WelcomeActivity failed = launch();
        until(failed::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(failed));
        tick(1500);
        assertNull(next(failed));

        // This socket is never accepted, so the image request gets no reply and only the timer can
        // route: at 1400 ms nothing has started, and 100 ms more reaches 1500 ms, where login
        // starts.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            WelcomeActivity welcome = launch();
            tick(1400);
            assertNull(next(welcome));
            tick(100);
            assertEquals(LoginActivity.class.getName(), next(welcome));
        }

        // With a logged-in user, createIntent targets the personal home page with
        // FLAG_ACTIVITY_CLEAR_TOP as its only flag.
        AppPreferences.getInstance().putString("USER_INFO", "{\"userID\":\"10001\",\"login\":true}");
        Intent home = WelcomeActivity.createIntent(shown);
        assertEquals(PersonalHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void guideShowsThreePagesAndTheLastOneMovesOn() throws Exception {
        UserGuideActivity guide = Robolectric.setupActivity(UserGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        LinearLayout dots = guide.findViewById(R.id.guide_dots);
        View button = guide.findViewById(R.id.guide_btn);
        // One dot per page; after the looper idles and layout runs, each dot is 8 dp wide.
        assertEquals(3, dots.getChildCount());
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            assertEquals(DensityUtils.dp2px(8), dots.getChildAt(i).getWidth());
        }
        assertTrue(dots.getChildAt(0).isSelected());
        assertEquals(View.GONE, button.getVisibility());

        // Moving to the last page (index 2) selects its dot, deselects the first and reveals the
        // button.
        pager.setCurrentItem(2);
        assertTrue(dots.getChildAt(2).isSelected() && !dots.getChildAt(0).isSelected());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The button records the guide as seen, starts login and finishes the guide.
        assertEquals("1", AppPreferences.getInstance().getString("GUIDE_STATE_V4_WELCOME", "0"));
        assertEquals(LoginActivity.class.getName(), next(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void registerAndResetPasswordThenLogIn() throws Exception {
        PhoneNumActivity register = Robolectric.setupActivity(PhoneNumActivity.class);
        TextView phone = register.findViewById(R.id.phone_edit);
        TextView password = register.findViewById(R.id.password_edit);
        View submit = register.findViewById(R.id.submit_button);
        // The phone number is checked before the password. A number already registered is refused
        // by the server, then a new number succeeds and finishes the screen.
        submit.performClick();
        assertEquals(register.getString(R.string.register_phone_hint), getTextOfLatestToast());
        phone.setText("13800000001");
        submit.performClick();
        assertEquals(register.getString(R.string.password_hint), getTextOfLatestToast());
        password.setText("pw7");
        submit.performClick();
        untilToast("该手机号已注册");
        phone.setText("13900000007");
        submit.performClick();
        until(register::isFinishing);
        // The new account logs in with the password just chosen, and the saved user name is its
        // phone number.
        LoginForVisitorActivity visitor = Robolectric.setupActivity(LoginForVisitorActivity.class);
        ((TextView) visitor.findViewById(R.id.username_edit)).setText("13900000007");
        ((TextView) visitor.findViewById(R.id.password_edit)).setText("pw7");
        visitor.findViewById(R.id.login_button).performClick();
        until(() -> new UserManager().getUser() != null);
        assertEquals("13900000007", new UserManager().getUser().getUserName());

        ResetPasswordActivity reset = Robolectric.setupActivity(ResetPasswordActivity.class);
        ((TextView) reset.findViewById(R.id.phone_edit)).setText("13900000000");
        ((TextView) reset.findViewById(R.id.password_edit)).setText("new1");
        reset.findViewById(R.id.submit_button).performClick();
        // Reset refuses an unknown number and finishes for a known one. Afterwards the old
        // password yields "1" at index 1 of send's result, while the new one yields a response at
        // index 0.
        untilToast("该手机号未注册");
        ((TextView) reset.findViewById(R.id.phone_edit)).setText("13800000002");
        reset.findViewById(R.id.submit_button).performClick();
        until(reset::isFinishing);
        assertEquals("1", send(loginRequest("13800000002", "abc123"), LoginResponse.class)[1]);
        assertNotNull(send(loginRequest("13800000002", "new1"), LoginResponse.class)[0]);
    }

    @Test
    public void tipOverlaySwapsTipsThenCloses() {
        UserGuideV3Activity tips = Robolectric.setupActivity(UserGuideV3Activity.class);
        // Back doesn't close the overlay; it hides the first tip and shows the second. A tap on
        // the root then finishes the screen.
        tips.onBackPressed();
        assertEquals(View.GONE, tips.binding.firstTip.getVisibility());
        assertEquals(View.VISIBLE, tips.binding.secondTipAction.getVisibility());
        assertFalse(tips.isFinishing());
        tips.binding.getRoot().performClick();
        assertTrue(tips.isFinishing());
    }
}

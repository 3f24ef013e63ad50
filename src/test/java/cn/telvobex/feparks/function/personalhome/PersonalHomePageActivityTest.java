/*
 * Drives PersonalHomePageActivity under Robolectric for a logged-in user and checks its four tabs,
 * status bar colours, topic reload, double-back exit, logout, bus events, scan routing and the
 * update prompt's download and permission paths. Every test starts with open(), which logs in and
 * then builds and sets up the activity, so the controller and activity fields hold values only
 * after it runs. Tab changes, dialogs and server replies arrive as posted work, so select and
 * click drain the main looper and other checks poll with until. The StubServerRule field serves
 * the activity's requests in each test.
 */
package cn.telvobex.feparks.function.personalhome;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.data.UserManager;
import cn.telvobex.feparks.function.login.LoginActivity;
import cn.telvobex.feparks.function.pay.ScanResultHandlerActivity;
import cn.telvobex.feparks.function.perhomev4.HomeFragment;
import cn.telvobex.feparks.function.perhomev4.ServiceFragment;
import cn.telvobex.feparks.function.perhomev4.TopicMainFragment;
import cn.telvobex.feparks.function.perhomev4.adapter.TopicListAdapter;
import cn.telvobex.feparks.function.setting.SettingFragment;
import cn.telvobex.feparks.model.event.CloseEvent;
import cn.telvobex.feparks.model.event.NewMessageEvent;
import cn.telvobex.feparks.model.event.TopicRefreshEvent;
import cn.telvobex.support.http.ApiConfig;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;
import de.greenrobot.event.EventBus;
import server.StubServer;

import cn.telvobex.feparks.function.pay.PayTestSupport.Events;

import static cn.telvobex.feparks.function.pay.PayTestSupport.login;
import static cn.telvobex.feparks.function.pay.PayTestSupport.nextStarted;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalHomePageActivityTest {

    /**
     * The rule gives each test its own server; failure tests stop it or point the base URL at a
     * stopped server instead.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Kept so later lifecycle steps (newIntent, pause, stop, destroy) act on the same instance
     * that open() created.
     */
    private ActivityController<PersonalHomePageActivity> controller;
    private PersonalHomePageActivity activity;

    /** The main screen as the splash starts it, for a logged-in user. */
    private void open() throws Exception {
        // Login must come before the activity is built, because the mine tab shows the stored
        // user's name, which the first test checks against this login.
        login("zhangwei", "123456");
        // setup() runs the activity through create, start, resume and visible, so the tabs and the
        // first pager pages exist when open() returns.
        controller = Robolectric.buildActivity(PersonalHomePageActivity.class,
                PersonalHomePageActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        activity = controller.get();
    }

    private TabLayout bar() {
        return activity.findViewById(R.id.main_tabs);
    }

    /**
     * Selecting a tab only posts the page switch, so the looper is idled before the page and
     * status bar colour are read.
     */
    private void select(int tab) {
        bar().getTabAt(tab).select();
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * Looks up a pager page by the "android:switcher:" tag built from the pager id and position,
     * so the result is null for a page that has not been created yet.
     */
    private Fragment page(int i) {
        return activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + i);
    }

    /**
     * The update check answers asynchronously, so this waits until the newest dialog is an
     * AlertDialog and then returns that dialog.
     */
    private AlertDialog updatePrompt() throws Exception {
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * A button click posts its dismiss and listener work, and idling lets the next assertion see
     * the dismissal and any request it started.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void tabsShowTheirPagesAndColourTheStatusBar() throws Exception {
        open();
        assertEquals(4, bar().getTabCount());
        String[] titles = {"首页", "服务", "我的", "话题"};
        Class<?>[] pages = {HomeFragment.class, ServiceFragment.class, SettingFragment.class, TopicMainFragment.class};
        // Each pass selects tab i and checks its custom title, the page class, that the page is
        // both user-visible and shown, and the status bar colour.
        for (int i = 0; i < 4; i++) {
            select(i);
            assertEquals(titles[i], ((TextView) bar().getTabAt(i).getCustomView().findViewById(R.id.textView)).getText());
            assertTrue(pages[i].isInstance(page(i)));
            assertTrue(page(i).getUserVisibleHint() && page(i).getView().isShown());
            // Tabs where i % 3 == 0, which are 0 and 3, expect the service colour, and tabs 1 and
            // 2 expect white; for example, i = 2 gives 2 % 3 = 2, so white.
            int colour = ContextCompat.getColor(activity, i % 3 == 0 ? R.color.tian_an_service_color : R.color.white);
            assertEquals(colour, activity.getWindow().getStatusBarColor());
        }
        // Page 2 is the mine page, and it must show the name that open() logged in with.
        assertEquals("zhangwei", ((TextView) page(2).getView().findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void topicTabShowsTheSquareAndASecondTapReloadsIt() throws Exception {
        open();
        // The custom view is clicked rather than the tab being selected, so the tap goes through
        // the view's click handler, which the second tap relies on.
        View tab = bar().getTabAt(3).getCustomView();
        tab.performClick();
        // Waits for the seven topics of the square to load before reading the first title.
        until(() -> topics().getItemCount() == 7);
        assertEquals("园区食堂新增了夜宵窗口", topics().getItems().get(0).getTitle());
        // Events is created after the first load, so what it records comes from the second tap,
        // which must post a TopicRefreshEvent of type 8.
        Events events = new Events();
        tab.performClick();
        assertEquals(8, ((TopicRefreshEvent) events.got.get(0)).getType());
    }

    /**
     * Reads the topic list from the fragment in the activity's fragment container, not from the
     * pager, and returns its adapter.
     */
    private TopicListAdapter topics() {
        View list = activity.getFragmentManager().findFragmentById(R.id.fragment_container).getView();
        return (TopicListAdapter) ((SwipeRefreshRecyclerView) list.findViewById(R.id.recycler_view)).getListView().getAdapter();
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        open();
        // The first back press only shows the exit toast and keeps the activity; the second, made
        // straight away, falls inside the window and finishes it.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutFromMineTabClearsUserAndCookiesAndReturnsToLogin() throws Exception {
        open();
        // A cookie is set first so that the null read afterwards shows logout removed it.
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "session=abc");
        select(2);
        activity.findViewById(R.id.logout).performClick();

        assertNull(new UserManager().getUser());
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));
        // Logout first restarts PersonalHomePageActivity with an intent, and only when that intent
        // is delivered through newIntent does the screen finish and start LoginActivity.
        Intent back = nextStarted(activity);
        assertEquals(PersonalHomePageActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back);
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void eventsShowTheMessageDotAndClose() throws Exception {
        open();
        // The unread dot lives in the custom view of tab 2.
        View dot = bar().getTabAt(2).getCustomView().findViewById(R.id.dot_view);
        // Each check follows its post directly, with no looper idle, so the dot must change while
        // post runs.
        EventBus.getDefault().post(new NewMessageEvent(true));
        assertEquals(View.VISIBLE, dot.getVisibility());
        EventBus.getDefault().post(new NewMessageEvent(false));
        // Hiding must use INVISIBLE; switching to GONE fails this assertion.
        assertEquals(View.INVISIBLE, dot.getVisibility());
        EventBus.getDefault().post(new CloseEvent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheScreenTakesItsTabsOffTheBus() throws Exception {
        open();
        // The home and service pages are captured while the activity is alive, so their bus
        // registration can be checked after destroy.
        Fragment home = page(0), service = page(1);
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(home) || EventBus.getDefault().isRegistered(service));
    }

    @Test
    public void scanResultIsRouted() throws Exception {
        open();
        // Request code 20, with a "result" extra holding an order_id JSON, must be routed to
        // ScanResultHandlerActivity.
        activity.onActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("result", "{\"order_id\":\"M20240001\"}"));
        assertEquals(ScanResultHandlerActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void newerVersionDownloadsAndInstallsOnYes() throws Exception {
        // Storage and install permissions are granted up front, so the positive button goes
        // straight to download and install without any permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // The APK path is fixed when the class loads (in an earlier test's storage): this test's storage is put there.
        ShadowEnvironment.setExternalStorageDirectory(
                new File(PersonalHomePageActivity.UPDATE_APK_PATH).getParentFile().getParentFile().toPath());
        open();
        AlertDialog prompt = updatePrompt();
        assertEquals("检测到有新版本是否提示更新",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Pressing yes starts the download.
        click(prompt, DialogInterface.BUTTON_POSITIVE);

        // The install toast is the last step, so once it appears the download has finished.
        until(() -> "正在安装程序".equals(ShadowToast.getTextOfLatestToast()));
        ProgressDialog progress = null;
        // The shown dialogs also include the prompt, so the loop keeps the last ProgressDialog it
        // sees; if none was shown, progress stays null and the next line throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            progress = d instanceof ProgressDialog ? (ProgressDialog) d : progress;
        }
        // A bar at 100 that is no longer showing, plus a 4096-byte file at UPDATE_APK_PATH, show
        // that the download was written in full before the bar was closed.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertEquals(4096, new File(PersonalHomePageActivity.UPDATE_APK_PATH).length());
        // The install is started as an ACTION_VIEW intent with the package-archive MIME type.
        Intent install = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aDownloadThatFailsClosesTheProgress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Port 0 lets the server take a free port; the update check reaches it, and stopping it
        // before yes makes only the download fail.
        StubServer gone = StubServer.start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + gone.getPort());
        open();
        AlertDialog prompt = updatePrompt();
        gone.stop();
        click(prompt, DialogInterface.BUTTON_POSITIVE);
        // Passes once a ProgressDialog exists that is no longer showing, which means the failure
        // path closed it.
        until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && !d.isShowing()));
    }

    @Test
    public void noDismissesThePromptAndStorageRefusalCloses() throws Exception {
        open();
        AlertDialog prompt = updatePrompt();
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
        // No only dismisses the prompt, with no download or finish.
        assertFalse(prompt.isShowing());

        // A second activity is built without the createIntent extras, and its prompt is told apart
        // from the first one by identity.
        activity = Robolectric.buildActivity(PersonalHomePageActivity.class).setup().get();
        until(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Delivers a denied read-storage result straight to the RxPermissions fragment, the same
        // result a refusal would produce.
        activity.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal must show the settings toast and finish the activity.
        assertEquals("请进入系统->应用授予[文件]权限", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notNewerVersionShowsNothing() throws Exception {
        // Raising the installed versionCode to 2 means the server's version is not newer, so no
        // prompt should appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        open();
        // The real one-second sleep gives a late update reply time to arrive, and the idle then
        // shows any dialog it posted before the loop checks for one.
        Thread.sleep(1000);
        shadowOf(activity.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof AlertDialog);
        }
    }
}

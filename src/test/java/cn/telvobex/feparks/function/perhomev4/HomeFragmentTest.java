/*
 * Tests the home tab of PersonalHomePageActivity against the stub server. A full load lays out
 * fifteen floor views in floor_container in a fixed order of types, plus one news tab per type.
 * open finds the HomeFragment's view and zeroes the pull-to-refresh close durations; openLoaded
 * waits for the fifteen floors, then settle idles one second so the header is back and another
 * refresh can start. Reload checks compare the first floor view before and after, since a reload
 * replaces the floor views. Other tests cover the error mask and disk cache, each floor's tap
 * routing, the quick buttons, a park change, reloading events, and floors bound twice outside the
 * page.
 */
package cn.telvobex.feparks.function.perhomev4;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.telvobex.MyTinkerApplicationLike;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.pay.RechargeActivity;
import cn.telvobex.feparks.function.perhomev4.floor.*;
import cn.telvobex.feparks.function.personalhome.PersonalHomePageActivity;
import cn.telvobex.feparks.model.event.CardListChangedEvent;
import cn.telvobex.feparks.model.event.NewMessageEvent;
import cn.telvobex.feparks.model.event.ParkChangeEvent;
import cn.telvobex.feparks.model.event.PaySuccessEvent;
import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.model.vo.TypeVO;
import cn.telvobex.feparks.utils.ModuleRouter;
import cn.telvobex.support.cache.DiskCache;
import cn.telvobex.support.http.ApiConfig;
import cn.telvobex.support.http.RequestSender;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.preferences.AppPreferences;
import cn.telvobex.support.utils.CacheUtils;
import cn.telvobex.support.utils.CardStore;
import cn.telvobex.support.view.dialog.ParkSelectDialog;
import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrFrameLayout;
import server.StubServer;

import static android.os.Looper.getMainLooper;
import static cn.telvobex.feparks.function.pay.PayTestSupport.Events;
import static cn.telvobex.feparks.function.pay.PayTestSupport.login;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static cn.telvobex.feparks.function.pay.PayTestSupport.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab in the main screen against the server stand-in (user zhangwei, park P001 星河科技园). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private PersonalHomePageActivity host;
    private View page;
    private LinearLayout floors;

    @Before
    public void logIn() throws Exception {
        // Every test starts logged in, so the home page request carries a session.
        login("zhangwei", "123456");
    }

    /** Opens the main screen; its first tab is the home tab. */
    private void open() {
        host = Robolectric.buildActivity(PersonalHomePageActivity.class).setup().get();
        // The HomeFragment's root view is kept; if none were found, page would stay null and the
        // lookup below would throw.
        for (Fragment f : host.getFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                page = f.getView();
            }
        }
        floors = page.findViewById(R.id.floor_container);
        // The header's scroll animation reposts itself at once, which a paused test looper never gets past.
        PtrFrameLayout ptr = page.findViewById(R.id.ptr_frame);
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
    }

    private void openLoaded() throws Exception {
        open();
        // Fifteen is the floor count of the default park's page, and reaching it is how the test
        // knows the load finished.
        until(() -> floors.getChildCount() == 15);
        settle();
    }

    /** Lets the pull-to-refresh header scroll back, so the next refresh can start. */
    private static void settle() {
        // idleFor moves the paused looper's clock one second ahead, running the header's delayed
        // scroll-back steps.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private <T extends View> T floor(Class<T> type) {
        return CacheUtils.findFloor(floors, type);
    }

    /** Clicks the view and returns the simple name of the screen it started, null for none. */
    private String tap(View view) {
        view.performClick();
        return started();
    }

    private String started() {
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        // The short class name may start with a dot or a package; the regex drops everything up to
        // the last dot, so ".pay.RechargeActivity" becomes "RechargeActivity".
        return next == null ? null : next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    private String tapItem(AbsListView list, int position) {
        // performItemClick takes the row view, the position and an id; here the id is the position
        // as well.
        list.performItemClick(list.getChildAt(position), position, position);
        return started();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T> T json(String text, Class<T> type) {
        // Test JSON uses single quotes to avoid escaping, which are swapped for double quotes
        // before the app's Gson parses it, so {'odList':[]} becomes {"odList":[]}.
        return RequestSender.GSON.fromJson(text.replace('\'', '"'), type);
    }

    private void waitForReload(View oldFirstFloor) throws Exception {
        // A reload counts as done only when there are fifteen floors again and the first is a
        // different view object, so the old floors still showing do not pass.
        until(() -> floors.getChildCount() == 15 && floors.getChildAt(0) != oldFirstFloor);
        settle();
    }

    @Test
    public void firstLoadBuildsTheFloorsOfEachTypeThenOneNewsTabPerType() throws Exception {
        // The collector is created before the screen opens, so events posted during the first load
        // are kept.
        Events events = new Events();
        openLoaded();
        events.stop();
        // The two GenericFloor entries at 4 and 5 are the service grid and the recently used
        // record.
        List<Class<?>> expected = Arrays.<Class<?>>asList(TopBannerView.class, FunctionGridFloor.class,
                HotInfoFloorView.class, HomeInfoFloorView.class, GenericFloor.class, GenericFloor.class,
                ParkingFloor.class, ActivityListFloor.class, ActivityEntryFloor.class, HorizonScrollFloorView.class,
                IntegralFloorView.class, PropertyBillFloorView.class, EnterpriseFloor.class, BannerFloor.class,
                HomeNewsFloorView.class);
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), floors.getChildAt(i).getClass());
            assertEquals(View.VISIBLE, floors.getChildAt(i).getVisibility());
        }
        assertEquals("星河科技园", text(page, R.id.park_name));
        // the top banner swaps the title-bar buttons for the quick-button row
        assertEquals(View.GONE, page.findViewById(R.id.scan).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.scan_quick_btn).getVisibility());
        // The load stores "1" under is_trust in AppPreferences, and a visible NewMessageEvent is
        // posted.
        assertEquals("1", AppPreferences.getInstance().getString("is_trust", null));
        assertTrue(events.got.stream().anyMatch(e -> e instanceof NewMessageEvent && ((NewMessageEvent) e).isVisible()));
        // the recently used record fills the second generic floor
        RecyclerView recent = floors.getChildAt(5).findViewById(R.id.function_list);
        assertEquals("会议室预订", text(recent.getChildAt(0), R.id.item_name));
        assertEquals("3", text(floors.getChildAt(4), R.id.value_1));

        TabLayout tabs = floor(HomeNewsFloorView.class).findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("园区动态", tabs.getTabAt(0).getText());
        RecyclerView news = floor(HomeNewsFloorView.class).findViewById(R.id.recycler_view);
        // The news list fills after its tabs are built, so its count is polled rather than read at
        // once.
        until(() -> news.getAdapter().getItemCount() == 8); // 7 news of type 1 and the load-more footer
        assertEquals("园区二期工程顺利封顶", text(news.getChildAt(0), R.id.news_title));
    }

    @Test
    public void pullToRefreshReloadsAndShowsTheNewRecentlyUsedRecord() throws Exception {
        openLoaded();
        GenericFloor services = (GenericFloor) floors.getChildAt(4);
        RecyclerView grid = services.findViewById(R.id.function_list);
        // Tapping the second service item opens a web page, and the use is recorded.
        assertEquals("WebViewActivity", tap(grid.getChildAt(1)));
        Thread.sleep(1000); // the use is recorded in the background

        View first = floors.getChildAt(0);
        View frame = page.findViewById(R.id.ptr_frame);
        // A drag is built by hand: down at y 100, moves every 20 px from 120 to 500 at rising
        // times, then up at 500. This 400 px pull starts the refresh.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 500; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
        waitForReload(first);
        RecyclerView recent = floors.getChildAt(5).findViewById(R.id.function_list);
        // After the reload, the service just used leads the recent list and the earlier record
        // moves to second place.
        assertEquals("园区班车", text(recent.getChildAt(0), R.id.item_name));
        assertEquals("会议室预订", text(recent.getChildAt(1), R.id.item_name));
    }

    @Test
    public void failureShowsTheErrorMaskWhoseReloadHandsOnTheCachedPageFirst() throws Exception {
        // A 1 MiB disk cache is installed so that a page kept on success can be served later; it
        // is set back to null at the end so other tests start without one.
        MyTinkerApplicationLike.cache = DiskCache.create(new File(RuntimeEnvironment.getApplication().getCacheDir(),
                "home-test"), 1, 1 << 20);
        // With the server down, the first load fails and shows the error mask.
        server.down();
        open();
        View mask = page.findViewById(R.id.loading_mask);
        until(() -> mask.findViewById(R.id.mask_error).isShown());
        // buttons before any page only say the network failed
        assertNull(tap(page.findViewById(R.id.pay)));
        untilToast(RuntimeEnvironment.getApplication().getString(R.string.error_network));

        // A second stub server is started on a free port (0), and the base URL property is pointed
        // at it, so the reload succeeds while the rule's server stays down.
        StubServer second = StubServer.start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + second.getPort());
        mask.findViewById(R.id.mask_reload).performClick();
        until(() -> floors.getChildCount() == 15 && mask.getVisibility() == View.GONE);

        // that server gone, a new start fails; the reload shows the kept page at once and keeps it
        second.stop();
        open();
        View mask2 = page.findViewById(R.id.loading_mask);
        until(() -> mask2.findViewById(R.id.mask_error).isShown());
        mask2.findViewById(R.id.mask_reload).performClick();
        // Right after the reload, the cached page is laid out at once with 14 floors, one fewer
        // than a live load, and the mask is hidden.
        assertEquals(14, floors.getChildCount());
        assertEquals(View.GONE, mask2.getVisibility());
        // After 300 ms and an idle the mask is still hidden, so the failing network retry does not
        // bring the error back over the cached page.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, mask2.getVisibility());
        server.up();
        MyTinkerApplicationLike.cache = null;
    }

    @Test
    public void eachFloorOpensWhatItsItemsPointAt() throws Exception {
        openLoaded();
        // The banner's first child is its pager, and the pager's first page is tapped.
        ViewGroup pager = (ViewGroup) ((ViewGroup) floor(TopBannerView.class).findViewById(R.id.banner)).getChildAt(0);
        assertEquals("ActDetailActivity", tap(pager.getChildAt(0)));
        AbsListView grid = floor(FunctionGridFloor.class).findViewById(R.id.grid_view);
        assertEquals("FormMainActivity", tapItem(grid, 0));
        assertEquals("NoRightUseTransparentActivity", tapItem(grid, 1));
        // The no-right screen is built separately so its close button can be checked.
        Activity noRight = Robolectric.buildActivity(NoRightUseTransparentActivity.class).setup().get();
        noRight.findViewById(R.id.close_button).performClick();
        assertTrue(noRight.isFinishing());
        assertEquals("NewsMainActivity", tapItem(grid, 2));
        // A null result means no activity was started; instead the main pager moves to its second
        // page.
        assertNull(tapItem(grid, 4)); // "more" goes to the service tab
        assertEquals(1, ((ViewPager) host.findViewById(R.id.main_pager)).getCurrentItem());

        HotInfoFloorView hot = floor(HotInfoFloorView.class);
        // This click is read straight from the host so the intent's extras can be inspected: type
        // "1" and a content URL ending in the notice page.
        hot.findViewById(R.id.notice_text_1).performClick();
        Intent notice = shadowOf(host).getNextStartedActivity();
        assertEquals("1", notice.getStringExtra("TYPE_KEY"));
        assertTrue(notice.getStringExtra("Content_url").endsWith("/pages/notices/T01.html"));
        assertEquals("NoticeListActivity", tap(floor(HomeInfoFloorView.class).findViewById(R.id.notice_view)));
        assertEquals("NewsMainActivity", tap(floor(HomeInfoFloorView.class).findViewById(R.id.news_view)));
        assertEquals("FormMainActivity", tap(floors.getChildAt(4).findViewById(R.id.more_btn_2)));
        ParkingFloor parking = floor(ParkingFloor.class);
        assertEquals("WebViewActivity", tap(parking.findViewById(R.id.park_progress_btn)));
        assertEquals("FormMainActivity", tap(parking.findViewById(R.id.park_btn_1)));
        assertEquals("RechargeActivity", tap(parking.findViewById(R.id.park_btn_2)));
        ListView acts = floor(ActivityListFloor.class).findViewById(R.id.floor_content);
        assertEquals("ActDetailActivity", tap(acts.getChildAt(1)));
        assertEquals("ActDetailActivity", tap(floor(ActivityEntryFloor.class).findViewById(R.id.container)));
        assertEquals("ActListActivity", tap(floor(ActivityEntryFloor.class).findViewById(R.id.floor_activity_more)));
        RecyclerView cards = floor(HorizonScrollFloorView.class).findViewById(R.id.recycler_view);
        assertEquals("ActListActivity", tap(cards.getChildAt(0)));
        assertEquals("WebViewActivity", tap(floor(IntegralFloorView.class).findViewById(R.id.integral_turn)));
        assertEquals("MallMainActivity", tap(floor(IntegralFloorView.class).findViewById(R.id.integral_mall)));
        assertEquals("BillMainV4Activity", tap(floor(PropertyBillFloorView.class).findViewById(R.id.biz_bill_detail)));
        assertEquals("BillChartActivity", tap(floor(PropertyBillFloorView.class).findViewById(R.id.biz_bill_chart)));
        // The enterprise grid's first item starts no activity.
        assertNull(tapItem(floor(EnterpriseFloor.class).findViewById(R.id.enterprise_grid_view), 0));
        // Child 13 is the BannerFloor, whose banner pager's first page opens the mall.
        ViewGroup ads = (ViewGroup) ((ViewGroup) floors.getChildAt(13).findViewById(R.id.banner)).getChildAt(0);
        assertEquals("MallMainActivity", tap(ads.getChildAt(0)));
        // Routing code "77" shows the coming-soon toast instead of starting a screen.
        ModuleRouter.route(host, "77", "x");
        untilToast("即将上线");
    }

    @Test
    public void scanPayCodeAndRechargeButtonsOpenTheirScreens() throws Exception {
        openLoaded();
        page.findViewById(R.id.scan_quick_btn).performClick();
        // The scan button starts the capture screen for a result; returning a result with JSON
        // text makes the home page start ScanResultHandlerActivity.
        Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "{\"order_id\":\"1\"}"));
        assertEquals("ScanResultHandlerActivity", started());
        assertEquals("MyCardActivity", tap(page.findViewById(R.id.pay_quick_btn)));
        // the card comes with the home page, so top-up shows it the first time
        until(() -> "6200000001".equals(CardStore.getCardNo()));
        page.findViewById(R.id.recharge_quick_btn).performClick();
        // The recharge screen is built from the intent the home page started, and settle lets its
        // posted work run before its texts are read.
        View top = Robolectric.buildActivity(RechargeActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        settle();
        assertEquals("园付通卡号：6200000001", text(top, R.id.card_no_text));
        assertEquals("当前余额：1,234.50元", text(top, R.id.balance_text));
        assertEquals(View.VISIBLE, top.findViewById(R.id.ali_pay_layout).getVisibility());
    }

    @Test
    public void aParkPickedInTheParkDialogReloadsTheHomePageAndRenamesTheTitle() throws Exception {
        openLoaded();
        ParkSelectDialog dialog = new ParkSelectDialog(host);
        // show takes the name of the current park, which the list marks as checked at row 0; the
        // stub server offers three parks.
        dialog.show("星河科技园");
        ListView parks = ShadowDialog.getLatestDialog().findViewById(R.id.park_list);
        until(() -> parks.getAdapter() != null && parks.getCount() == 3);
        assertEquals(0, parks.getCheckedItemPosition());
        // Picking the second row switches to a park whose page has three floors, starting with a
        // BannerFloor.
        parks.performItemClick(parks.getChildAt(1), 1, 1);
        until(() -> floors.getChildCount() == 3 && floors.getChildAt(0) instanceof BannerFloor);
        assertEquals("南湾智造园", text(page, R.id.park_name));
        // The session's park code follows the pick.
        assertEquals("P002", cn.telvobex.support.utils.AppSession.getInstance().getParksCode());
        // without a top banner the title bar keeps its buttons
        assertEquals(View.VISIBLE, page.findViewById(R.id.scan).getVisibility());
        server.down();
        // With the server down, a ParkChangeEvent back to the first park reloads, fails, and shows
        // the error mask.
        EventBus.getDefault().post(new ParkChangeEvent("P001", "星河科技园"));
        // The mask is taken as the second child of the refresh frame's parent because the news
        // floor holds a mask with the same id.
        View mask = ((ViewGroup) page.findViewById(R.id.ptr_frame).getParent()).getChildAt(1); // not the news floor's
        until(() -> mask.findViewById(R.id.mask_error).isShown());
    }

    @Test
    public void aPaidBillOrAChangedCardReloadsTheHomePage() throws Exception {
        openLoaded();
        View first = floors.getChildAt(0);
        // Type 1 starts no reload: after 300 ms and an idle the first floor is still the same
        // view, while type 3 below does reload.
        EventBus.getDefault().post(new PaySuccessEvent(1));
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertSame(first, floors.getChildAt(0));
        EventBus.getDefault().post(new PaySuccessEvent(3));
        waitForReload(first);
        // first is reset to the new first floor so that the next wait detects this new reload.
        first = floors.getChildAt(0);
        EventBus.getDefault().post(new CardListChangedEvent());
        waitForReload(first);
    }

    @Test
    public void floorsBoundAgainShowTheNewDataAndTheLotteryButtonOpensItsPage() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The floors are built in a bare activity, outside any home page.
        GenericFloor generic = new GenericFloor(activity);
        HotInfoFloorView hot = new HotInfoFloorView(activity);
        // Each floor is bound first with empty data, then with data; being visible after the
        // second bind shows the emptier first bind does not keep it hidden.
        generic.setFloorVO(json("{}", FloorVO.class));
        hot.setFloorVO(json("{'modelMap':{}}", FloorVO.class));
        generic.setFloorVO(json("{'odList':[{'itemname':'A'}]}", FloorVO.class));
        hot.setFloorVO(json("{'modelMap':{'noticeList':[{'title':'N'}]}}", FloorVO.class));
        assertEquals(View.VISIBLE, generic.getVisibility());
        assertEquals(View.VISIBLE, hot.getVisibility());

        LotteryFloorView lottery = new LotteryFloorView(activity) {};
        // The turntable_url from the model map is passed on unchanged as the Content_url extra of
        // the started screen.
        lottery.setFloorVO(json("{'modelMap':{'turntable_url':'/pages/turn'}}", FloorVO.class));
        lottery.findViewById(R.id.btn_lottery).performClick();
        assertEquals("/pages/turn", shadowOf(activity).getNextStartedActivity().getStringExtra("Content_url"));
    }

    @Test
    public void newsTypesSetAgainReplaceTheTabsAndTheirPages() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        HomeNewsFloorView news = new HomeNewsFloorView(activity);
        // The view is set as the content so the fragments it adds have an activity to attach to.
        activity.setContentView(news);
        news.setTypeData(new ArrayList<>(Arrays.asList(json("{'name':'园区动态','type':'1'}", TypeVO.class))));
        shadowOf(getMainLooper()).idle();
        // Each news type's page is a fragment tagged with its type value.
        Fragment first = activity.getFragmentManager().findFragmentByTag("1");
        news.setTypeData(new ArrayList<>(Arrays.asList(json("{'name':'园区资讯','type':'2'}", TypeVO.class))));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((TabLayout) news.findViewById(R.id.tab_layout)).getTabCount());
        // Setting a new list removes the old type's fragment and leaves a single tab.
        assertFalse(first.isAdded());
        assertTrue(activity.getFragmentManager().findFragmentByTag("2").isVisible());
    }
}

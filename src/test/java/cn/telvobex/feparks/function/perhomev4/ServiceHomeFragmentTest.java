/*
 * Hosts ServiceFragment as a tab in a bare activity and reaches the ServiceHomeFragment that the
 * tab places in its own container, then checks sections, tabs, refresh, reload, park changes and
 * how service clicks are routed. The login runs first because every page load goes to the stub
 * server. shownPage is the only way the tests find the page: it flushes pending fragment
 * transactions and waits for adapter data, so it is also used to find the new page after a park
 * change.
 */
package cn.telvobex.feparks.function.perhomev4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.service.form.FormMainActivity;
import cn.telvobex.feparks.function.service.form.FormsTest;
import cn.telvobex.feparks.model.event.ModuleSelectEvent;
import cn.telvobex.feparks.model.event.ParkChangeEvent;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.support.component.WebViewActivity;
import cn.telvobex.support.http.StubServerRule;
import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Field;

import static cn.telvobex.feparks.function.service.form.FormsTest.toasted;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static cn.telvobex.feparks.function.pay.PayTestSupport.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceHomeFragmentTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private Activity host;
    private ServiceFragment tab;
    private ServiceHomeFragment page;

    @Before
    public void openTheTab() throws Exception {
        new FormsTest().login();
        host = Robolectric.setupActivity(Activity.class);
        tab = ServiceFragment.newInstance();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Marking the tab visible comes before the lookup in shownPage, and the park-change test
        // repeats it to get a rebuilt page.
        tab.setUserVisibleHint(true);
        page = shownPage();
    }

    private ServiceHomeFragment shownPage() throws Exception {
        // Commits whatever transaction the tab has queued so that findFragmentById can see the
        // page in the container.
        host.getFragmentManager().executePendingTransactions();
        final ServiceHomeFragment shown = (ServiceHomeFragment) host.getFragmentManager()
                .findFragmentById(R.id.service_fragment_container);
        // The page is held in a final local because the polling lambda captures it.
        until(() -> shown.adapter.getData().size() > 0);
        return shown;
    }

    private String section(int i) {
        return page.adapter.getData().get(i).getItemname();
    }

    private ModuleVO module(int section, int i) {
        return page.adapter.getData().get(section).getChildList().get(i);
    }

    @Test
    public void theHallHasFloorsTabsSlicesRefreshReloadAndIsRebuiltAfterAParkChange() throws Exception {
        // Tab 0 holds a single section; selecting tab 1 swaps the adapter to two sections, whose
        // names are compared joined together.
        assertEquals(1, page.binding.floorContainer.getChildCount());
        assertEquals(3, page.binding.tabLayout.getTabCount());
        assertEquals("政务服务", section(0));
        assertEquals(1, page.adapter.getData().size());
        page.binding.tabLayout.getTabAt(1).select();
        assertEquals("知识产权企业服务", section(0) + section(1));

        // a pull: the frame hands the refresh to its handler
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        // PtrFrameLayout keeps its handler in a private field, so reflection reads it and
        // onRefreshBegin is called as a finished pull would call it; the adapter then returns to a
        // single section.
        handler.setAccessible(true);
        ((PtrHandler) handler.get(page.binding.ptrFrameLayout)).onRefreshBegin(page.binding.ptrFrameLayout);
        until(() -> page.adapter.getData().size() == 1);

        // With the server down, onReload must put the mask into its error view; the mask's reload
        // button, clicked after the server is back, must hide the mask.
        server.down();
        page.onReload();
        final View error = page.binding.loadingMaskView.findViewById(R.id.mask_error);
        until(() -> error.getVisibility() == View.VISIBLE);
        server.up();
        page.binding.loadingMaskView.findViewById(R.id.mask_reload).performClick();
        until(() -> page.binding.loadingMaskView.getVisibility() == View.GONE);

        // After a park change plus a new visible hint, the container must hold a different page
        // instance.
        EventBus.getDefault().post(new ParkChangeEvent("P002", "南湾智造园"));
        tab.setUserVisibleHint(true);
        assertNotSame(page, shownPage());
    }

    @Test
    public void servicesOpenTheNoRightScreenTheirBannerOrTheirForm() throws Exception {
        // In tab 0 the first service opens FormMainActivity; in tab 1 the second service opens the
        // no-rights screen, while the first service of the second section passes its module, code
        // F001, as a parcelable extra.
        page.onItemClick(module(0, 0));
        Intent banner = shadowOf(host).getNextStartedActivity();
        assertEquals(FormMainActivity.class.getName(), banner.getComponent().getClassName());
        page.binding.tabLayout.getTabAt(1).select();
        page.onItemClick(module(0, 1));
        assertEquals(NoRightUseTransparentActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        page.onItemClick(module(1, 0));
        Intent form = shadowOf(host).getNextStartedActivity();
        assertEquals("F001", ((ModuleVO) form.getParcelableExtra("module")).getItemcod());
        assertTrue(page.binding.loadingMaskView.getVisibility() == View.GONE);
    }

    @Test
    public void aWorkflowFormOpensItsPageOrSaysTheLinkIsEmpty() throws Exception {
        // Builds the form screen straight from an intent for the meeting-room module, without
        // going through the hall.
        ModuleVO meeting = new ModuleVO();
        meeting.setItemcod("F002");
        meeting.setItemname("会议室预订");
        final FormMainActivity form = Robolectric.buildActivity(FormMainActivity.class,
                FormMainActivity.newIntent(RuntimeEnvironment.getApplication(), meeting)).setup().get();
        final RoboMenu menu = new RoboMenu();
        // The options menu is only complete once the form has loaded, so creation is retried until
        // the item with id 1 exists.
        until(() -> form.onCreateOptionsMenu(menu) && menu.findItem(1) != null);
        form.onOptionsItemSelected(new RoboMenuItem(1));
        // Selecting that item finishes the form and starts a web page whose URL ends in the
        // workflow path and carries an enclosure extra.
        assertTrue(form.isFinishing());
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(WebViewActivity.URL_KEY).endsWith("/pages/workflow/meeting"));
        assertNotNull(web.getSerializableExtra(WebViewActivity.ENCLOSURE));

        // Posting a select event for a module without a link makes the page show the empty-link
        // toast.
        EventBus.getDefault().post(new ModuleSelectEvent(module(0, 0)));
        untilToast("链接为空");
    }

    @Test
    public void aRecreatedViewHearsTheBusAgain() throws Exception {
        // Detach and attach rebuild the page's view; the same event must still reach the page
        // afterwards and raise the empty-link toast.
        host.getFragmentManager().beginTransaction().detach(page).commitNow();
        host.getFragmentManager().beginTransaction().attach(page).commitNow();
        until(() -> page.adapter.getData().size() > 0);
        EventBus.getDefault().post(new ModuleSelectEvent(module(0, 0)));
        untilToast("链接为空");
    }
}

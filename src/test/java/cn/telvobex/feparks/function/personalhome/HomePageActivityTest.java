/*
 * Opens HomePageActivity for user id 10002 as a logged-in user and checks the profile counts, the
 * follow button, the three list tabs and how the page restores itself. open waits for the
 * nickname, since the profile arrives asynchronously. The page keeps its shown list in
 * currentFragment, so shownList reads that field after each tab click and waits for the list view
 * before it takes the adapter.
 */
package cn.telvobex.feparks.function.personalhome;

import android.graphics.Color;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.pay.PayTestSupport.Events;
import cn.telvobex.feparks.model.event.FollowChangedEvent;
import cn.telvobex.support.component.BaseListFragment;
import cn.telvobex.support.http.StubServerRule;

import static cn.telvobex.feparks.function.pay.PayTestSupport.login;
import static cn.telvobex.feparks.function.pay.PayTestSupport.nextStarted;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private HomePageActivity page;

    /** zhangwei opens lina's page (lina has two topics and follows zhangwei). */
    private void open() throws Exception {
        login("zhangwei", "123456");
        page = Robolectric.buildActivity(HomePageActivity.class,
                HomePageActivity.createIntent(RuntimeEnvironment.getApplication(), "10002")).setup().get();
        // The nickname appearing is taken as a sign that the profile has loaded.
        until(() -> "lina".equals(text(R.id.nick_name)));
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private ListAdapter shownList() throws Exception {
        BaseListFragment list = (BaseListFragment) page.currentFragment;
        until(() -> list.getListView() != null);
        return list.getListView().getAdapter();
    }

    @Test
    public void followAndUnfollowUpdateTheButtonAndPostTheEvent() throws Exception {
        open();
        assertEquals("关注", text(R.id.follow_btn));
        assertEquals("2", text(R.id.topic_secondary_text));
        assertEquals("1", text(R.id.follow_secondary_text));
        assertEquals("0", text(R.id.fans_secondary_text));
        // The event collector is created before the click so that it records the event the click
        // posts.
        Events events = new Events();
        page.findViewById(R.id.follow_btn).performClick();
        // Following flips the button text and raises the fan count from 0 to 1; unfollowing
        // reverts both, and each of the two clicks posts one event.
        until(() -> "取消关注".equals(text(R.id.follow_btn)) && "1".equals(text(R.id.fans_secondary_text)));
        assertTrue(events.got.get(0) instanceof FollowChangedEvent);

        page.findViewById(R.id.follow_btn).performClick();
        until(() -> "关注".equals(text(R.id.follow_btn)) && "0".equals(text(R.id.fans_secondary_text)));
        assertEquals(2, events.got.size());
        events.stop();
    }

    @Test
    public void tabsListTopicsFollowsAndFans() throws Exception {
        open();
        ListAdapter topics = shownList();
        until(() -> topics.getCount() == 2);

        page.findViewById(R.id.follow_action).performClick();
        // The chosen tab's label turns black while the other labels use #666666.
        assertEquals(Color.BLACK, ((TextView) page.findViewById(R.id.follow_primary_text)).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ((TextView) page.findViewById(R.id.topic_primary_text)).getCurrentTextColor());
        ListAdapter follows = shownList();
        until(() -> follows.getCount() == 1);
        // getView builds the first row directly; clicking it starts a page for user 10001.
        follows.getView(0, null, null).performClick();
        assertEquals("10001", nextStarted(page).getStringExtra("userid"));

        page.findViewById(R.id.fans_action).performClick();
        BaseListFragment fans = (BaseListFragment) page.currentFragment;
        // The fans list is empty, so the waiting condition is the mask's empty view, and the
        // adapter count must be 0.
        until(() -> fans.getView() != null && fans.getView().findViewById(R.id.mask_empty).isShown());
        assertEquals(0, fans.getListView().getAdapter().getCount());
    }

    @Test
    public void aRecreatedPageShowsOneList() throws Exception {
        login("zhangwei", "123456");
        page = Robolectric.buildActivity(HomePageActivity.class, HomePageActivity.createIntent(
                RuntimeEnvironment.getApplication(), "10002")).setup().recreate().get();
        page.findViewById(R.id.follow_action).performClick();
        page.getFragmentManager().executePendingTransactions();
        assertEquals(1, page.getFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.home_list && !f.isHidden()).count());
    }
}

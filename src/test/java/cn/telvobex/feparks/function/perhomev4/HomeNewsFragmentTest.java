/*
 * Runs HomeNewsFragment inside a bare Robolectric activity against the stub server and checks
 * paging, failure and empty states for one news type at a time. Each test calls open, which builds
 * a fresh host and fragment and caches the fragment's list and loading mask, so the helpers always
 * read the latest fragment. Loading is asynchronous, so every check on loaded data goes through
 * until, which polls the condition until it holds.
 */
package cn.telvobex.feparks.function.perhomev4;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.telvobex.feparks.R;
import cn.telvobex.support.http.StubServerRule;

import static cn.telvobex.feparks.function.pay.PayTestSupport.login;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One news type's feed, as the home news floor holds it (stand-in news: type 2 has 3, type 1 has 7). */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsFragmentTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private Activity host;
    private HomeNewsFragment fragment;
    private RecyclerView list;
    private View mask;

    @Before
    public void logIn() throws Exception {
        login("zhangwei", "123456");
    }

    /**
     * Adds the fragment with commitNow so that getView is non-null on the next line.
     */
    private void open(String type) {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        fragment = HomeNewsFragment.newInstance(type);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.recycler_view);
        mask = fragment.getView().findViewById(R.id.loading_mask);
    }

    private String footer() {
        // The footer is the list's last laid-out child; any other row type yields an empty string,
        // so until keeps polling instead of failing.
        View last = list.getChildAt(list.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : "";
    }

    @Test
    public void aTypePagesWithLoadMoreUntilTheEndAndOpensTheArticle() throws Exception {
        open("2");
        until(() -> "没有更多了".equals(footer()));
        // Three news items plus the footer row gives 4.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.GONE, mask.getVisibility());
        // Clicking the first row must start the detail page, which carries its title string and
        // the news type under TYPE_KEY.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(host.getString(R.string.trend_detail), detail.getStringExtra("Title"));
        assertEquals("2", detail.getStringExtra("TYPE_KEY"));
    }

    @Test
    public void aFailedLaterPageOffersARetryAndKeepsTheRows() throws Exception {
        open("2");
        until(() -> "没有更多了".equals(footer()));
        server.down();
        // The end is already reached, so load-more is called directly to force one more request
        // while the server is down.
        fragment.onLoadMoreRequested();
        until(() -> "加载失败，点击重试".equals(footer()));
        assertEquals(View.GONE, mask.getVisibility());
        server.up();
        // The failed footer is itself the retry control; once the server is back, a click on it
        // restores the end footer without adding or dropping rows.
        list.getChildAt(list.getChildCount() - 1).performClick();
        until(() -> "没有更多了".equals(footer()));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyTypeShowsTheEmptyStateAndAFailedFirstPageTheErrorWhoseReloadRetries() throws Exception {
        // Type 9 returns no items, so the mask's empty view shows instead of the list.
        open("9");
        until(() -> mask.findViewById(R.id.mask_empty).isShown());

        // The server goes down before open so that the first page fails and the whole mask shows
        // its error view rather than a footer.
        server.down();
        open("1");
        until(() -> mask.findViewById(R.id.mask_error).isShown());
        server.up();
        mask.findViewById(R.id.mask_reload).performClick();
        // Type 1 has seven items, and the footer makes the count 8; the mask must then be hidden.
        until(() -> list.getAdapter().getItemCount() == 8);
        assertEquals(View.GONE, mask.getVisibility());
    }
}

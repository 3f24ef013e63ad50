/*
 * Checks the message centre and the message detail list under Robolectric, logged in against the
 * server rule. row waits until the list inside the swipe-refresh wrapper holds the position,
 * scrolls there and waits for a bound view holder before returning its item view. opened clicks a
 * row and reports the class of the activity it started, or null. The test checks unread badges and
 * that each kind of message opens its own target screen.
 */
package cn.telvobex.feparks.function.notification;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.find.ActDetailActivity;
import cn.telvobex.feparks.function.news.NewsDetailActivity;
import cn.telvobex.feparks.function.service.form.FormViewActivity;
import cn.telvobex.support.http.StubServerRule;

import static cn.telvobex.feparks.function.pay.PayTestSupport.login;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The message centre and the messages, each opening what it is about. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * RecyclerView binds only rows near the visible range, so the scroll and the second wait are
     * needed before a far position has a holder.
     */
    private static View row(Activity screen, int position) throws Exception {
        RecyclerView list = ((cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView)
                screen.findViewById(R.id.recycler_view)).getListView();
        until(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns null when the click started nothing, which is how a plain message is told apart.
     */
    private static String opened(Activity screen, View row) {
        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void centreShowsUnreadBadgesAndEachMessageOpensItsTarget() throws Exception {
        login("zhangwei", "123456");
        NotificationListActivity centre = Robolectric.setupActivity(NotificationListActivity.class);
        View system = row(centre, 0);
        // The first centre row shows no unread badge while the third shows one.
        assertEquals(View.GONE, system.findViewById(R.id.unread_badge).getVisibility());
        assertEquals(View.VISIBLE, row(centre, 2).findViewById(R.id.unread_badge).getVisibility());
        assertEquals(NotificationDetailListActivity.class.getName(), opened(centre, system));

        NotificationDetailListActivity messages = Robolectric.setupActivity(NotificationDetailListActivity.class);
        assertEquals(ActDetailActivity.class.getName(), opened(messages, row(messages, 0)));
        assertEquals(FormViewActivity.class.getName(), opened(messages, row(messages, 1)));
        // A news message opens the detail with a URL ending in the page for N01.
        row(messages, 2).performClick();
        assertTrue(shadowOf(messages).getNextStartedActivity().getStringExtra(NewsDetailActivity.URL_KEY)
                .endsWith("/pages/news/N01.html"));

        View plain = row(messages, 3);
        // A plain message hides its detail indicator and starts nothing when clicked.
        assertEquals(View.GONE, plain.findViewById(R.id.detail_indicator).getVisibility());
        assertNull(opened(messages, plain));
    }
}

/*
 * Opens the topic square as a tab for a logged-in user of park P001 and checks how the list is
 * rendered, navigation, deleting, publishing, following and the bus events that update the square.
 * The adapter holds a header row, section title rows and topic rows, so adapter positions differ
 * from indexes into getItems, which lists the new topics only. row reads a laid-out view holder
 * and returns null for a position that is not laid out, so conditions on rows go through until.
 * held sends the square request straight to the stub server, so tests can check that a change
 * reached the server and not just the screen.
 */
package cn.telvobex.feparks.function.perhomev4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.perhomev4.adapter.TopicListAdapter;
import cn.telvobex.feparks.function.personalhome.HomePageActivity;
import cn.telvobex.feparks.function.topicv4.TopicAddActivity;
import cn.telvobex.feparks.function.topicv4.TopicDetailActivity;
import cn.telvobex.feparks.model.event.ParkChangeEvent;
import cn.telvobex.feparks.model.event.TopicCountEvent;
import cn.telvobex.feparks.model.event.TopicRefreshEvent;
import cn.telvobex.feparks.model.protocol.homepage.HomeSquareRequest;
import cn.telvobex.feparks.model.protocol.homepage.HomeSquareResponse;
import cn.telvobex.feparks.model.vo.square.TopicVO;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;
import de.greenrobot.event.EventBus;

import java.util.List;

import static cn.telvobex.feparks.function.pay.PayTestSupport.login;
import static cn.telvobex.feparks.function.pay.PayTestSupport.nextStarted;
import static cn.telvobex.feparks.function.pay.PayTestSupport.send;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static cn.telvobex.feparks.function.pay.PayTestSupport.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

/** The topic square (TopicMainFragment shown as a tab, holding TopicListFragment) for zhangwei of park P001. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TopicsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private Activity activity;
    private TopicMainFragment main;

    private void open() throws Exception {
        login("zhangwei", "123456");
        activity = Robolectric.setupActivity(Activity.class);
        main = new TopicMainFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        main.setUserVisibleHint(true);
        // Seven positions: the header at 0, a new-topics title, three new topics at 2 to 4, the
        // followed title at 5 and one followed topic at 6.
        until(() -> list() != null && adapter().getItemCount() == 7 && row(6) != null);
    }

    private TopicListFragment list() {
        return (TopicListFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private RecyclerView recycler() {
        // The list fragment's recycler_view is a wrapper, and the real RecyclerView is taken from
        // getListView.
        return ((SwipeRefreshRecyclerView) list().getView().findViewById(R.id.recycler_view)).getListView();
    }

    private TopicListAdapter adapter() {
        return (TopicListAdapter) recycler().getAdapter();
    }

    private View row(int position) {
        RecyclerView.ViewHolder holder = recycler().findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private TopicVO topic(int index) {
        // Indexes count topics only, so topic(0) is the one shown at row 2.
        return adapter().getItems().get(index);
    }

    /** The topics as the stand-in holds them. */
    private static List<TopicVO> held() throws Exception {
        return ((HomeSquareResponse) send(new HomeSquareRequest(), HomeSquareResponse.class)[0]).getNewTopicList();
    }

    @Test
    public void squareShowsHeaderRowsTabsAndOpens() throws Exception {
        open();
        assertEquals("话题分类：园区生活 · 创业交流", ((TextView) row(0)).getText().toString());
        assertEquals("园区食堂新增了夜宵窗口", text(row(2), R.id.topic_title));
        assertEquals("阅读 56 · 评论 3 · 关注 1", text(row(2), R.id.topic_counts));
        assertEquals(View.GONE, row(2).findViewById(R.id.topic_delete).getVisibility());
        // Only the topic at row 3 shows a delete control; the topic at row 2 hides it.
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.topic_delete).getVisibility());
        assertEquals("我关注的话题", ((TextView) row(5)).getText().toString());
        // The followed section repeats the topic from row 2 as a second row.
        assertEquals("园区食堂新增了夜宵窗口", text(row(6), R.id.topic_title));

        adapter().getHeaderBinding().tabFollow.performClick();
        assertEquals(View.VISIBLE, adapter().getHeaderBinding().followIndicator.getVisibility());
        // After the follow tab is chosen, the tab scroll target for tab 1 is position 5, and the
        // new-topics indicator under the list is hidden.
        assertEquals(5, list().getTabScrollPosition(1)); // the followed section's title
        assertEquals(View.GONE, list().getView().findViewById(R.id.new_indicator).getVisibility());

        ((android.view.ViewGroup) row(2)).getChildAt(0).performClick();
        Intent detail = nextStarted(activity);
        assertEquals("TP1", detail.getStringExtra(TopicDetailActivity.ID_KEY));
        View page = Robolectric.buildActivity(TopicDetailActivity.class, detail).setup().get().getWindow().getDecorView();
        until(() -> "园区食堂新增了夜宵窗口".equals(text(page, R.id.topic_title)));
        assertEquals("lina", text(page, R.id.topic_author));
        assertEquals("2024-05-20 18:30", text(page, R.id.topic_time));
        // The author view on the row opens the author's home page instead.
        row(2).findViewById(R.id.topic_author).performClick();
        assertEquals(HomePageActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void deleteAsksThenRemovesTheOwnTopic() throws Exception {
        open();
        // Deleting asks for confirmation first; after the positive button, three topics become
        // two, TP3 moves up to index 1, and the server also holds two.
        row(3).findViewById(R.id.topic_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.del_topic_confirm), shadowOfDialogMessage(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        untilToast("删除成功");
        assertEquals(2, adapter().getItems().size());
        assertEquals("TP3", topic(1).getId());
        assertEquals(2, held().size());
    }

    @Test
    public void publishRefusesEmptyTextThenTheSquareShowsTheTopic() throws Exception {
        open();
        list().getView().findViewById(R.id.add_button).performClick();
        Intent add = nextStarted(activity);
        assertEquals(TopicAddActivity.class.getName(), add.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(TopicAddActivity.class, add).setup().get();
        // Publishing with empty content only shows a toast and leaves the page open.
        page.findViewById(R.id.topic_publish).performClick();
        assertEquals("请输入话题内容", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.topic_content)).setText("园区咖啡店开业了");
        ((Spinner) page.findViewById(R.id.topic_type)).setSelection(1);
        page.findViewById(R.id.topic_publish).performClick();
        until(page::isFinishing);
        until(() -> adapter().getItems().size() == 4 && "园区咖啡店开业了".equals(topic(0).getTitle()));
        assertEquals("zhangwei", topic(0).getNickname());
    }

    private static String shadowOfDialogMessage(AlertDialog dialog) {
        // Reads the message that Robolectric's dialog shadow recorded.
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void followAndUnfollowChangeRowAndSection() throws Exception {
        open();
        // Following the topic at row 4 (index 2) adds a row to the followed section, so the count
        // goes from 7 to 8, and the button text changes; the server copy must agree.
        row(4).findViewById(R.id.topic_follow).performClick();
        until(() -> "1".equals(topic(2).getIs_follow()) && adapter().getItemCount() == 8);
        until(() -> row(4) != null && "已关注".equals(text(row(4), R.id.topic_follow)));
        assertEquals("1", held().get(2).getIs_follow());

        // Unfollowing the topic at row 2 removes its followed row, so the count goes back to 7.
        row(2).findViewById(R.id.topic_follow).performClick();
        until(() -> "0".equals(topic(0).getIs_follow()) && adapter().getItemCount() == 7);
        until(() -> row(2) != null && "+关注".equals(text(row(2), R.id.topic_follow)));
        assertEquals("0", held().get(0).getIs_follow());
    }

    @Test
    public void countRefreshAndParkEvents() throws Exception {
        open();
        adapter().getHeaderBinding().tabFollow.performClick();
        // The event targets index 0; the row then shows read 70, comments 9 and follows 8, so the
        // second argument fills comments, the third follows and the fourth reads.
        EventBus.getDefault().post(new TopicCountEvent(0, "9", "8", "70", "1"));
        until(() -> row(2) != null && "阅读 70 · 评论 9 · 关注 8".equals(text(row(2), R.id.topic_counts)));

        // A refresh event reloads from the server, which puts the read count back to 56, and shows
        // the header's new indicator.
        EventBus.getDefault().post(new TopicRefreshEvent(8));
        until(() -> "56".equals(topic(0).getRead_count()));
        assertEquals(View.VISIBLE, adapter().getHeaderBinding().newIndicator.getVisibility());

        TopicListFragment before = list();
        // A park change followed by a visible hint must replace the list fragment with a new
        // instance that has a view.
        EventBus.getDefault().post(new ParkChangeEvent("P002", "南湾智造园"));
        main.setUserVisibleHint(true);
        until(() -> list() != before && list().getView() != null);
        assertNotSame(before, list());
    }
}

/*
 * Covers the points mall list, claiming a rush-buy prize from WinningDetailDialog through
 * OneYuanGoodsTakeAwardActivity, and the mine tab's route to NotificationListActivity, each after
 * logging in through PayTestSupport. Robolectric only records the activities that are started, so
 * each test builds the next screen by hand from the intent the previous one started. The server
 * rule answers the UI's requests, and send lets the claim test query it directly after the flow
 * has ended.
 */
package cn.telvobex.feparks.function.pointmall;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.notification.NotificationListActivity;
import cn.telvobex.feparks.function.personalhome.PersonalHomePageActivity;
import cn.telvobex.feparks.function.rushbuy.OneYuanGoodsTakeAwardActivity;
import cn.telvobex.feparks.function.rushbuy.dialog.WinningDetailDialog;
import cn.telvobex.feparks.model.protocol.rushbuy.MyWinningDetailResponse;
import cn.telvobex.feparks.model.protocol.rushbuy.TakeAwardRequest;
import cn.telvobex.feparks.model.vo.NotificationVO;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.JsonUtils;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;

import static cn.telvobex.feparks.function.pay.PayTestSupport.login;
import static cn.telvobex.feparks.function.pay.PayTestSupport.nextStarted;
import static cn.telvobex.feparks.function.pay.PayTestSupport.send;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static cn.telvobex.feparks.function.pay.PayTestSupport.untilToast;
import static org.junit.Assert.assertEquals;

/** The points mall, claiming a rush-buy prize and the mine tab's way to the messages, as user zhangwei. */
@RunWith(RobolectricTestRunner.class)
public class MallAndPrizeTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Reads the text of a TextView by id on a given screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void mallShowsTheUsersPointsAndTheGoods() throws Exception {
        login("zhangwei", "123456");
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class,
                MallMainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ListView list = mall.findViewById(R.id.list_view);
        // Four rows are expected: row 0 holds the points line and row 3 a goods name; each getView
        // call passes a null convertView, so every row is inflated fresh.
        until(() -> list.getAdapter().getCount() == 4);
        assertEquals("我的积分：1280", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        TextView row = list.getAdapter().getView(3, null, list).findViewById(android.R.id.text1);
        assertEquals("蓝牙音箱", row.getText().toString());
    }

    @Test
    public void prizeIsClaimedFromTheWinningDialogOnce() throws Exception {
        login("zhangwei", "123456");
        // The win's title, period and lottery number are what the claim screen must later show.
        MyWinningDetailResponse win = JsonUtils.fromJson(
                "{\"periods\":\"12\",\"title\":\"蓝牙耳机\",\"lottery_num\":\"10086\"}", MyWinningDetailResponse.class);
        Activity host = Robolectric.setupActivity(Activity.class);
        WinningDetailDialog dialog = WinningDetailDialog.newInstance();
        dialog.setWinningData(win);
        dialog.show(host.getFragmentManager(), "win");
        host.getFragmentManager().executePendingTransactions();
        // The take button starts the claim screen, and nextStarted supplies that intent, so the
        // activity is built with the win's extras.
        dialog.getDialog().findViewById(R.id.take_btn).performClick();
        OneYuanGoodsTakeAwardActivity take = Robolectric.buildActivity(OneYuanGoodsTakeAwardActivity.class,
                nextStarted(host)).setup().get();
        assertEquals("蓝牙耳机 第12期 夺宝号:10086", text(take, R.id.goods_name_text) + " "
                + text(take, R.id.period_text) + " " + text(take, R.id.duo_bao_no_text));

        ((TextView) take.findViewById(R.id.name_edit)).setText("张伟");
        ((TextView) take.findViewById(R.id.phone_edit)).setText("13800000001");
        // Name and phone alone are not enough; the first submit must be refused with the address
        // toast.
        take.findViewById(R.id.take_btn).performClick();
        untilToast("请输入收货地址");
        ((TextView) take.findViewById(R.id.address_edit)).setText("星河科技园A栋101");
        take.findViewById(R.id.take_btn).performClick();
        // A successful claim finishes the screen, and then the success toast must appear.
        until(take::isFinishing);
        untilToast("领取成功，奖品将尽快寄出");
        // the stand-in kept the claim: the same win is not given twice
        assertEquals("2", send(new TakeAwardRequest(win, "张伟", "13800000001", "A栋"), Response.class)[1]);
    }

    @Test
    public void mineTabOpensTheMessageCategories() throws Exception {
        login("zhangwei", "123456");
        PersonalHomePageActivity main = Robolectric.buildActivity(PersonalHomePageActivity.class,
                PersonalHomePageActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        // The my-messages entry is reached after the mine tab, index 2, has been selected.
        main.findViewById(R.id.my_messages).performClick();
        Intent next = nextStarted(main);
        assertEquals(NotificationListActivity.class.getName(), next.getComponent().getClassName());
        Activity centre = Robolectric.buildActivity(NotificationListActivity.class, next).setup().get();
        SwipeRefreshAdapter<?> rows = (SwipeRefreshAdapter<?>) ((SwipeRefreshRecyclerView)
                centre.findViewById(R.id.recycler_view)).getListView().getAdapter();
        // Waits for five message categories before checking the first title.
        until(() -> rows.getItems().size() == 5);
        assertEquals("系统消息", ((NotificationVO) rows.getItem(0)).getTitle());
    }
}

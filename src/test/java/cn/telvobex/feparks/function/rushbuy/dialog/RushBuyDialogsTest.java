/*
 * Checks two rush-buy dialogs, each hosted in a plain Activity. PayTypeCountFragment picks a
 * payment type and a count capped at the remaining chances, then reports both through its buy
 * listener. WinningDetailDialog shows a win and opens the claim screen. Fragment transactions are
 * flushed with executePendingTransactions before any view is looked up.
 */
package cn.telvobex.feparks.function.rushbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.rushbuy.OneYuanGoodsTakeAwardActivity;
import cn.telvobex.feparks.model.protocol.rushbuy.MyWinningDetailResponse;
import cn.telvobex.support.utils.JsonUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RushBuyDialogsTest {

    @Test
    public void sheetCapsTheCountAtTheRemainingChancesAndReportsTheChoice() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The third argument, 3, is the remaining-chance limit the max button is held to; at 3
        // pieces the total must read 3.00.
        PayTypeCountFragment sheet = PayTypeCountFragment.newInstance(100, 10, 3);
        // An array lets the lambda record the reported pay type and count.
        final int[] bought = new int[2];
        sheet.setOnBuyListener((payType, number) -> {
            bought[0] = payType;
            bought[1] = number;
        });
        // The sheet is added with a back stack entry, so the final check can show that buying
        // removed it.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, sheet).addToBackStack(null).commit();
        host.getFragmentManager().executePendingTransactions();
        // Choosing the Alipay row must make the listener report pay type 1.
        host.findViewById(R.id.alipay_layout).performClick();
        // The max button stops at the remaining chances and toasts the limit instead of using a
        // higher count.
        host.findViewById(R.id.count_max_btn).performClick();
        assertEquals("此商品限制抢购次数,你只剩下 3 次机会", ShadowToast.getTextOfLatestToast());
        assertEquals("3.00", ((TextView) host.findViewById(R.id.total_price_text)).getText().toString());
        // Buy reports the choice and pops the sheet; the flush lets the pop run before the back
        // stack is counted.
        host.findViewById(R.id.buy_btn).performClick();
        host.getFragmentManager().executePendingTransactions();
        assertEquals(1, bought[0]);
        assertEquals(3, bought[1]);
        assertEquals(0, host.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void winningDialogShowsTheWinAndTakesTheAward() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The dialog is filled before show, so its views are bound from this data when it is
        // created.
        WinningDetailDialog dialog = WinningDetailDialog.newInstance();
        dialog.setWinningData(JsonUtils.fromJson(
                "{\"periods\":\"12\",\"title\":\"蓝牙耳机\",\"lottery_num\":\"10086\"}", MyWinningDetailResponse.class));
        dialog.show(host.getFragmentManager(), "win");
        host.getFragmentManager().executePendingTransactions();
        Dialog shown = dialog.getDialog();
        assertEquals("第12期", ((TextView) shown.findViewById(R.id.period_text)).getText().toString());
        assertEquals("夺宝号:10086", ((TextView) shown.findViewById(R.id.duo_bao_no_text)).getText().toString());
        // The take button must start the claim activity from the host.
        shown.findViewById(R.id.take_btn).performClick();
        assertEquals(OneYuanGoodsTakeAwardActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Requests the member card info, saves it into CardStore through the reply's save, then branches.
 * With no card number it opens ApplyCardActivity. With no stored secret key it opens
 * AuthCardActivity. Otherwise it starts the pay code at once. Either child screen returning OK
 * starts the pay code, and any other result closes this screen. A CardListChangedEvent repeats the
 * whole load.
 */
package cn.telvobex.feparks.function.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.event.CardListChangedEvent;
import cn.telvobex.feparks.model.protocol.MemberCardInfoRequest;
import cn.telvobex.feparks.model.protocol.MemberCardInfoResponse;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.CardStore;
import cn.telvobex.support.utils.StringUtils;
import de.greenrobot.event.EventBus;

/**
 * The member card, opened from the home tab: loads the card from the server into CardStore (which the
 * top-up and scan-pay screens read) and shows its number, balance and pay code. A user without a card opens one
 * first; one whose pay password is not kept on this device confirms it. Reloads whenever the card changes.
 */
public class MyCardActivity extends BaseActivity {

    /**
     * Both request codes are handled alike in onActivityResult; they only tell the two launches
     * apart.
     */
    private static final int REQUEST_APPLY = 1;
    private static final int REQUEST_AUTH = 2;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MyCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_my_card);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarTitle(getString(R.string.home_my_card));
        // Registration lets onEventMainThread receive card changes on the main thread.
        EventBus.getDefault().register(this);
        load();
    }

    private void load() {
        showLoadingDialog();
        request(new MemberCardInfoRequest(), MemberCardInfoResponse.class);
    }

    public void onEventMainThread(CardListChangedEvent event) {
        load();
    }

    @Override
    protected void onResponse(Request request, Response response) {
        super.onResponse(request, response);
        MemberCardInfoResponse card = (MemberCardInfoResponse) response;
        // Saved before the checks, so the CardStore reads below and in PayCodeView see this card.
        card.save();
        if (StringUtils.isEmpty(card.getCardNo())) {
            startActivityForResult(ApplyCardActivity.newIntent(this), REQUEST_APPLY);
            // Returns before the number and balance are written, since there is no card to
            // describe.
            return;
        }
        // With no secret key, the number and balance are still filled in below while the auth
        // screen opens on top.
        if (StringUtils.isEmpty(CardStore.getSecretKey())) {
            startActivityForResult(AuthCardActivity.newIntent(this), REQUEST_AUTH);
        } else {
            showPayCode();
        }
        ((TextView) findViewById(R.id.card_no_text)).setText("园付通卡号：" + card.getCardNo());
        ((TextView) findViewById(R.id.balance_text)).setText("当前余额：" + card.getBalance() + "元");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a card, or its pay password on this device, there is nothing to show.
        if (resultCode != RESULT_OK) {
            // Any result but OK, such as backing out of the child screen, closes this screen.
            finish();
        } else {
            showPayCode();
        }
    }

    /**
     * show restarts the view's timer, so calling this again after a reload keeps a single refresh
     * loop.
     */
    private void showPayCode() {
        ((PayCodeView) findViewById(R.id.pay_code)).show();
    }
}

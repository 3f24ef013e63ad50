/*
 * Receives WeChat payment results. onCreate and onNewIntent hand the intent to
 * IWXAPI.handleIntent, which calls onResp for a response. A success opens the recharge result
 * screen only when CURRENT_TYPE is YFT_RECHARGE. Any other error code shows a toast and posts
 * PayFailEvent. Every response resets CURRENT_TYPE and closes the screen.
 */
package cn.telvobex.tian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.pay.RechargeResultActivity;
import cn.telvobex.feparks.model.event.PayFailEvent;
import cn.telvobex.support.pay.config.AppIdConfig;
import de.greenrobot.event.EventBus;

/**
 * WeChat opens this screen (${applicationId}.wxapi) with the outcome of a payment. A paid top-up opens
 * the result screen; a failed or cancelled payment is posted as PayFailEvent, so its order is cancelled.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The value onResp compares CURRENT_TYPE against to open the recharge result screen.
     */
    public static final int YFT_RECHARGE = 1;

    /** What the pending WeChat payment is for; set by the screen that started it. */
    public static int CURRENT_TYPE;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppIdConfig.appId);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest intent rather than the one the screen was
        // created with.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent the SDK does not handle closes the screen with no toast and no event.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // 0 is success; a success for any type other than YFT_RECHARGE just closes the screen.
        if (resp.errCode == 0) {
            if (CURRENT_TYPE == YFT_RECHARGE) {
                startActivity(RechargeResultActivity.newIntent(this));
            }
        } else {
            // -2 is the user's cancel; anything else a failure
            Toast.makeText(this, resp.errCode == -2 ? R.string.pay_cancel : R.string.error_pay, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new PayFailEvent());
        }
        // Cleared after every response, so a later payment is not taken for a recharge unless its
        // screen sets the type again.
        CURRENT_TYPE = 0;
        finish();
    }
}

// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk, not served): no WeChat client is installed,
// so nothing can be registered or sent; only an answer already in an intent (a test's own) can be read.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * A class here, where the SDK's IWXAPI is an interface.
 */
public class IWXAPI {

    /** The intent extra holding WeChat's answer code. */
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    IWXAPI() {
    }

    /**
     * Always false here, like registerApp and sendReq, while the SDK's methods check for WeChat,
     * register and send.
     */
    public boolean isWXAppInstalled() {
        return false;
    }

    public boolean registerApp(String appId) {
        return false;
    }

    public boolean sendReq(BaseReq req) {
        return false;
    }

    /** Hands the answer carried by the intent to the handler; false when the intent carries none. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        handler.onResp(resp);
        return true;
    }
}

// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk, not served).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    /**
     * Both arguments are ignored here.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI();
    }
}

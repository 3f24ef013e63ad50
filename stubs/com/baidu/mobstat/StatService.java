// Stand-in for Baidu Mobile Stats (com.baidu.mobstat): the one version served, mtj-sdk 4.0.7.6, has no autoTrace.
package com.baidu.mobstat;

import android.content.Context;

/** Starts automatic page tracking (fragments, web views); the stand-in only keeps the context it was started with. */
public class StatService {

    private static Context context;

    public static void autoTrace(Context context, boolean traceFragments, boolean traceWebView) {
        // Both trace flags are ignored.
        StatService.context = context;
    }

    public static Context getContext() {
        return context;
    }
}

// Stand-in for Baidu Mobile Stats (com.baidu.mobstat, not served); the app calls it under its obfuscated name w.a.
package com.baidu.mobstat;

import android.content.Context;

/** Starts automatic page tracking (fragments, web views); the stand-in only keeps the context it was started with. */
public class w {

    private static Context context;

    public static void a(Context context, boolean traceFragments, boolean traceWebView) {
        w.context = context;
    }

    public static Context getContext() {
        return context;
    }
}

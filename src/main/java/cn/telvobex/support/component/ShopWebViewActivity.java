/*
 * Builds the web container's intent for a shop url with an empty title, then retargets that intent
 * to this subclass.
 */
package cn.telvobex.support.component;

import android.content.Context;
import android.content.Intent;

/** The shop's pages (orders) in the app's web container. */
public class ShopWebViewActivity extends WebViewActivity {

    public static Intent newIntent(Context context, String url) {
        return newIntent(context, url, "").setClass(context, ShopWebViewActivity.class);
    }
}

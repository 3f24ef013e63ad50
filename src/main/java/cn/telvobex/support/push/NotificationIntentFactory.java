/*
 * Builds the Intent a push notification opens, which is always the web container showing the
 * item's page.
 */
package cn.telvobex.support.push;

import android.content.Context;
import android.content.Intent;

import cn.telvobex.support.component.WebViewActivity;
import cn.telvobex.support.utils.StringUtils;

/** Screens that push messages open. */
public class NotificationIntentFactory {

    /** A one-yuan rush-buy item: its page (the url already names the item), shareable; null without a page. */
    public static Intent createOneYuanIntent(Context context, String id, String url) {
        // With no url there is nothing to show, so callers get null and must check for it.
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        // The page opens with an empty title and the share flag set.
        return WebViewActivity.newIntent(context, url, "", true);
    }
}

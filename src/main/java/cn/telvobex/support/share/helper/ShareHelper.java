/*
 * Shares a link as plain text through the system chooser; the singleton holds no state.
 */
package cn.telvobex.support.share.helper;

import android.app.Activity;
import android.content.Intent;

import cn.telvobex.support.utils.StringUtils;

/** Sharing through the apps of the device (the system share sheet). */
public class ShareHelper {

    private static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /** Shares "title\nsummary\nurl" as text; summary may be null, the image is left to the page behind the url. */
    public void share(Activity activity, String title, String url, String summary, String imageUrl) {
        // Title "Park", summary null and url "U" give the text "Park\nU"; an empty part adds no
        // line.
        StringBuilder text = new StringBuilder();
        if (StringUtils.isNotEmpty(title)) {
            text.append(title).append('\n');
        }
        if (StringUtils.isNotEmpty(summary)) {
            text.append(summary).append('\n');
        }
        // The url always ends the text, with no trailing newline.
        text.append(url);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The title also goes in as the subject, for share targets that use one; it may be null
        // here.
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        // createChooser shows the picker every time instead of letting a default app take the
        // share.
        activity.startActivity(Intent.createChooser(send, "分享"));
    }
}

/*
 * Routes scanned text by its first characters after trimming. Text starting with "{" goes to the
 * scan-pay screen and an http or https address to the web container. Anything else shows a toast
 * that names the text.
 */
package cn.telvobex.support.utils;

import android.app.Activity;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.pay.ScanResultHandlerActivity;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.WebViewActivity;

/** Routes the text of a scanned code: a pay order (JSON) to the scan-pay screen, a web address to the web container. */
public class ScanResultUtils {

    public static void handleResult(Activity activity, String result) {
        // Null becomes "", which matches neither prefix and ends at the toast.
        String text = result == null ? "" : result.trim();
        if (text.startsWith("{")) {
            activity.startActivity(ScanResultHandlerActivity.newIntent(activity, text));
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            activity.startActivity(WebViewActivity.newIntent(activity, text, ""));
        } else {
            ToastUtils.show(activity.getString(R.string.home_scan_unknown, text));
        }
    }
}

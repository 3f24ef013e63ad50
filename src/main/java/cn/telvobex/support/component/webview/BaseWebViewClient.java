/*
 * Keeps http and https links inside the WebView and hands every other scheme to the system as an
 * ACTION_VIEW intent.
 */
package cn.telvobex.support.component.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Web links open in the same view; other schemes (mail, maps, app links) go to the app that handles them. */
public class BaseWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            // Returning true means the client took over, so the WebView does not also load the url
            // by itself.
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because the view's context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the scheme, the link is logged and ignored but still reported as
            // handled.
            e.printStackTrace();
        }
        return true;
    }
}

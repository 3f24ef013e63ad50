/*
 * Bridge object whose annotated methods the page's script can call. getOpenKey reads the session
 * key from UserManager on every call. pickPhoto opens the system picker for several images. Once
 * the host has the paths, it calls onPickPhotoSuccess, which calls back into the page's script.
 */
package cn.telvobex.support.component.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.data.UserManager;
import cn.telvobex.support.http.RequestSender;

/**
 * The app's side of the pages' bridge (window.FEParksJSInterface): the session key for the page's own calls,
 * and picking photos, whose paths come back to the page's onPickPhotoSuccess(paths).
 */
public class FEParksJSInterface {

    /** The request code the host passes back with the picked photos. */
    public static final int PICK_PHOTO = 500;

    private final Activity activity;
    private final WebView webView;

    /** webView null: the host's view with id webview. */
    public FEParksJSInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public String getOpenKey() {
        return new UserManager().getOpenKey();
    }

    @JavascriptInterface
    public void pickPhoto() {
        // Bridge methods are called on a WebView background thread, so the picker is started on
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                pick.setType("image/*");
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                activity.startActivityForResult(pick, PICK_PHOTO);
            }
        });
    }

    /**
     * Not exposed to script, and it must run on the UI thread because it calls WebView.loadUrl.
     */
    public void onPickPhotoSuccess(List<String> paths) {
        WebView view = webView != null ? webView : (WebView) activity.findViewById(R.id.webview);
        // Gson writes the list as a JSON array, which is a valid script literal: ["a.jpg","b.jpg"]
        // becomes javascript:onPickPhotoSuccess(["a.jpg","b.jpg"]).
        view.loadUrl("javascript:onPickPhotoSuccess(" + RequestSender.GSON.toJson(paths) + ")");
    }
}

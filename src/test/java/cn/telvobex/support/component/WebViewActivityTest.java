/*
 * Exercises WebViewActivity: URL loading and link interception by its WebViewClient, the
 * JavaScript bridge registered as FEParksJSInterface, pay events from the EventBus, the back key,
 * the geolocation prompt, the attachments panel and the file chooser. Replies to the page are
 * checked as the javascript: URL the WebView loaded last. Results of activities the page started
 * are fed back through result, and open grants camera and storage permissions before building each
 * activity.
 */
package cn.telvobex.support.component;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.pay.PayTestSupport.Events;
import cn.telvobex.feparks.function.service.form.FormMainActivity;
import cn.telvobex.feparks.model.event.CardListChangedEvent;
import cn.telvobex.feparks.model.event.PayFailEvent;
import cn.telvobex.feparks.model.event.PaySuccessEvent;
import cn.telvobex.feparks.model.protocol.service.GetFormResponse.AttachmentListBean;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.support.component.webview.FEParksJSInterface;
import cn.telvobex.support.preferences.AppPreferences;
import de.greenrobot.event.EventBus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The web container. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebViewActivity open(Intent intent) {
        // Granted on the application's shadow, so permission checks made by the activity see them
        // as granted.
        shadowOf(getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** Answers the page's last request for a result with data; returns the URL its view loaded last. */
    private static String result(Activity page, Intent data) {
        // Throws NullPointerException if the page started nothing for result.
        IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, data);
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void linksBridgeAndPayEvents() {
        AppPreferences.getInstance().putString("OPEN_KEY", "k1");
        // Builds an intent with the page URL and the title "t".
        WebViewActivity page = open(WebViewActivity.newIntent(getApplication(), "http://web.example/a", "t"));
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://web.example/a", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // tel: links are intercepted: the client returns true and starts an activity whose data is
        // the same tel: URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals("tel:10086", shadowOf(page).getNextStartedActivity().getDataString());

        FEParksJSInterface bridge = (FEParksJSInterface) shadowOf(web).getJavascriptInterface("FEParksJSInterface");
        // The bridge is fetched by its registered name; getOpenKey returns the OPEN_KEY value
        // stored in AppPreferences at the start of the test.
        assertEquals("k1", bridge.getOpenKey());
        bridge.pickPhoto();
        Intent photos = new Intent();
        photos.setClipData(ClipData.newRawUri("", Uri.parse("file:///sdcard/a.jpg")));
        assertEquals("javascript:onPickPhotoSuccess([\"/sdcard/a.jpg\"])", result(page, photos));
        // Pay events on the default bus reach the page as JavaScript calls; the number in
        // PaySuccessEvent does not appear in the call.
        EventBus.getDefault().post(new PaySuccessEvent(3));
        assertEquals("javascript:paySuccess()", shadowOf(web).getLastLoadedUrl());
        EventBus.getDefault().post(new PayFailEvent());
        assertEquals("javascript:payFail()", shadowOf(web).getLastLoadedUrl());

        Events events = new Events();
        // Loading this address posts a CardListChangedEvent and finishes the activity; Events
        // captures the bus posts until stop.
        client.shouldOverrideUrlLoading(web, "http://cmbnprm/");
        events.stop();
        assertTrue(events.got.get(0) instanceof CardListChangedEvent);
        assertTrue(page.isFinishing());
    }

    @Test
    public void backKeyAndLocationPrompt() {
        WebViewActivity page = open(WebViewActivity.newIntent(getApplication(), "http://web.example/a", "t"));
        WebView web = page.findViewById(R.id.webview);
        // Lets the back key go back through the web history instead of leaving the page.
        shadowOf(web).setCanGoBack(true);
        // The key listener has no public getter, so it is read from View's ListenerInfo by
        // reflection.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        // Other keys are not consumed. Back on key down is consumed and goes back once; back on
        // key up is not consumed, so goBack is counted only once.
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // An array lets the lambda record the answer; null means the callback has not been called
        // yet.
        Boolean[] allowed = {null};
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://web.example",
                (origin, allow, retain) -> allowed[0] = allow);
        // The prompt only shows a dialog, so there is no answer yet.
        assertNull(allowed[0]);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(allowed[0]);
    }

    @Test
    public void attachmentsOnlineReportingAndUpload() {
        // Passing the same attachment twice makes the header count 2.
        AttachmentListBean a = new Gson().fromJson("{\"id\":\"1\",\"name\":\"a.pdf\",\"url\":\"u\"}", AttachmentListBean.class);
        WebViewActivity page = open(WebViewActivity.newIntent(getApplication(), new ModuleVO(), "http://web.example/f",
                Arrays.asList(a, a)));
        assertEquals("附件预览(2个)", ((TextView) page.findViewById(R.id.tv_expand_hide)).getText().toString());
        View list = page.findViewById(R.id.rv_enclosure);
        // Clicking the header toggles the list: visible after the first click, gone again after
        // the second.
        page.findViewById(R.id.rl_expand_hide).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        page.findViewById(R.id.rl_expand_hide).performClick();
        assertEquals(View.GONE, list.getVisibility());

        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_online_reporting)
                .getActionView().performClick();
        assertEquals(FormMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        Uri[][] picked = new Uri[1][];
        WebView web = page.findViewById(R.id.webview);
        // The chosen content URI comes back through result and reaches the callback as a
        // one-element array.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> picked[0] = value, null);
        Uri photo = Uri.parse("content://media/photo/1");
        result(page, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, picked[0]);
    }
}

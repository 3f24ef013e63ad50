/*
 * Checks how ScanResultUtils.handleResult routes scanned text: a web address opens
 * WebViewActivity, and anything else starts nothing and shows a toast.
 */
package cn.telvobex.support.utils;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.telvobex.support.component.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanResultUtilsTest {

    @Test
    public void aWebAddressOpensTheWebContainerAndOtherTextIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Surrounding spaces are trimmed, both for the check and for the URL passed as the
        // Content_url extra.
        ScanResultUtils.handleResult(activity, " https://park.example/visit ");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://park.example/visit", web.getStringExtra("Content_url"));

        // Text that is not a web address starts no activity; the toast shows the unrecognised-code
        // message followed by the text.
        ScanResultUtils.handleResult(activity, "ABC123");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("无法识别的二维码：ABC123", ShadowToast.getTextOfLatestToast());
    }
}

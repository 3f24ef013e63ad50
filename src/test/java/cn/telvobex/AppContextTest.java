/*
 * Checks that AppContext.onCreate sets things up only once the PROTOCOL_READ preference is true. A
 * first call without it leaves DEVICE_TOKEN unset. After consent, a second call must create a
 * 32-character lowercase hex token, store it in preferences, and set the version code and cache.
 * It must also hand the application to the JPush and Baidu stats SDKs, with the token as the push
 * alias.
 */
package cn.telvobex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.telvobex.support.preferences.AppPreferences;
import com.baidu.mobstat.StatService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void launchSetsUpOnlyAfterConsent() {
        // The static fields are cleared first, so the assertions see only what onCreate sets here.
        MyTinkerApplicationLike.DEVICE_TOKEN = null;
        MyTinkerApplicationLike.VERSION_CODE = 0;
        MyTinkerApplicationLike.cache = null;
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        app.onCreate();
        // Without consent, onCreate must not create a device token.
        assertNull(MyTinkerApplicationLike.DEVICE_TOKEN);

        // Records consent, after which onCreate is expected to finish its setup.
        AppPreferences.getInstance().putBoolean("PROTOCOL_READ", true);
        app.onCreate();
        assertTrue(MyTinkerApplicationLike.DEVICE_TOKEN.matches("[0-9a-f]{32}"));
        // The token is also kept in preferences under DEVICE_TOKEN.
        assertEquals(MyTinkerApplicationLike.DEVICE_TOKEN, AppPreferences.getInstance().getString("DEVICE_TOKEN", ""));
        assertEquals(1, MyTinkerApplicationLike.VERSION_CODE);
        assertNotNull(MyTinkerApplicationLike.cache);
        assertSame(app, JPushInterface.getContext());
        assertEquals(MyTinkerApplicationLike.DEVICE_TOKEN, JPushInterface.getAlias());
        assertSame(app, StatService.getContext());
    }
}

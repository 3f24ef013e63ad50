/*
 * Writes an int, a string and a boolean through the shared AppPreferences instance. It then reads
 * them back through a new AppPreferences on the same context, and reads the int straight from the
 * SharedPreferences file AppPreferences.FILE, showing that values persist there with their types.
 */
package cn.telvobex.support.preferences;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings persist in one file and keep their types. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void valuesSurviveANewInstanceWithTheirType() {
        AppPreferences.getInstance().put("WAIT_SECOND", 8);
        AppPreferences.getInstance().put("is_trust", "1");
        AppPreferences.getInstance().putBoolean("PROTOCOL_READ", true);

        Context context = RuntimeEnvironment.getApplication();
        AppPreferences fresh = new AppPreferences(context);
        assertEquals("1", fresh.getString("is_trust", null));
        assertTrue(fresh.getBoolean("PROTOCOL_READ", false));
        // Reading with getInt proves put stored the value as an int: a typed read returns 8, not
        // the default 0.
        assertEquals(8, context.getSharedPreferences(AppPreferences.FILE, Context.MODE_PRIVATE).getInt("WAIT_SECOND", 0));
    }
}

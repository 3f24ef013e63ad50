/*
 * upgrade returns at once and ignores both the activity and the silent flag, so callers get no
 * check and no prompt.
 */
package cn.telvobex.feparks.function.upgrade;

import android.app.Activity;

/**
 * The older of the main screen's two update paths. The app's version is checked once, by the main screen's own
 * update check (ApiClient.checkUpdate), so this path asks nothing: a second check would prompt twice.
 */
public class UpgradeService {

    public static void upgrade(Activity activity, boolean silent) {
    }
}

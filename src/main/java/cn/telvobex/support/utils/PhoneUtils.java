/*
 * Small wrappers over Android device services: dialling, the cache location, the status bar
 * version check and the soft keyboard. The keyboard helpers set the window's soft-input mode as
 * well as calling InputMethodManager, so the wanted keyboard state also holds when the window is
 * laid out or regains focus.
 */
package cn.telvobex.support.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/** Device facilities: dialler, storage, status bar, soft keyboard. */
public class PhoneUtils {

    /** Opens the dialler with the number of a {@code tel:} URL; nothing is called without the user. */
    public static void call(Activity activity, String telUrl) {
        // ACTION_DIAL only fills in the dialler, so no call permission is needed; telUrl must
        // already carry the tel: scheme.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl)));
    }

    public static boolean isExternalStorageRemovable() {
        // Reports on the primary external storage; true means it can be removed.
        return Environment.isExternalStorageRemovable();
    }

    /** The app's cache folder on external storage, or the internal one when there is none. */
    public static File getDiskDir(Context context) {
        // getExternalCacheDir returns null when external storage is not available, hence the
        // fallback to the internal cache folder.
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /** A translucent status bar is available from Android 4.4 (KitKat). */
    public static boolean supportsTranslucentStatus() {
        // KITKAT is API level 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Focuses {@code view} and shows the keyboard for it, also when the window is still being set up. */
    public static void showSoftInput(Activity activity, View view) {
        // Focus comes first, because showSoftInput acts on the view that holds the focus.
        view.requestFocus();
        // The soft-input mode covers a window that has no focus yet, where the direct request
        // below could be ignored; the system then shows the keyboard when the window comes up.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
        // hide the keyboard again more readily.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Hides the keyboard of the activity's window, whichever view has the focus. */
    public static void hideSoftInput(Activity activity) {
        // A null activity is simply ignored here, unlike in showSoftInput, which needs both
        // arguments.
        if (activity == null) {
            return;
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token stands for the whole window, so the keyboard closes whichever
        // child holds the focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}

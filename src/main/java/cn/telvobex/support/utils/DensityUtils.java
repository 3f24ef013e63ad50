/*
 * Converts dp to pixels and derives sizes from the application context's display metrics, which
 * are read anew on every call.
 */
package cn.telvobex.support.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import cn.telvobex.AppContext;

/** Screen sizes and dp to pixel conversion, for the app's display. */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    /** Density-independent pixels to whole pixels, rounded. */
    public static int dp2px(float dp) {
        // 8 dp at density 2.75 is 22 px; Math.round takes halves upward.
        return Math.round(dp * metrics().density);
    }

    /** The height in pixels that keeps a refWidth:refHeight proportion across the screen width (0 for no width). */
    public static int getScaledHeight(int refWidth, int refHeight) {
        if (refWidth <= 0) {
            return 0;
        }
        // The long multiply keeps widthPixels * refHeight from overflowing int; a 1080 px screen
        // with 750:300 gives 1080 * 300 / 750 = 432 px, with any fraction truncated.
        return (int) ((long) metrics().widthPixels * refHeight / refWidth);
    }

    /** Half the screen width in dp, the base unit of the page layouts. */
    public static int getBaseSize() {
        DisplayMetrics m = metrics();
        // 1080 px at density 3.0 is 360 dp, which gives 180.
        return Math.round(m.widthPixels / m.density / 2);
    }

    /** The system status bar height in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight() {
        Resources res = AppContext.getContext().getResources();
        // Looks up the framework's own dimen by name; getIdentifier returns 0 when the resource
        // does not exist, hence the check.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

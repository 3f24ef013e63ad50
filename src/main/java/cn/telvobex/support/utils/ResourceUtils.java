/*
 * Loads drawables through the application context via ContextCompat, so the application theme
 * applies, not any activity's.
 */
package cn.telvobex.support.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import cn.telvobex.AppContext;

/** App resources without a Context at hand. */
public class ResourceUtils {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContext.getContext(), resId);
    }
}

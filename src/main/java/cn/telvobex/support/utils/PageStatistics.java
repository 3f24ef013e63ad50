/*
 * Records a page view as one debug log line tagged PageStatistics, e.g. "page Home".
 */
package cn.telvobex.support.utils;

import android.content.Context;
import android.util.Log;

/** Page-view statistics. The statistics SDK is not part of this build, so views are only logged. */
public class PageStatistics {

    public static void trackPage(Context context, String pageName) {
        Log.d("PageStatistics", "page " + pageName);
    }
}

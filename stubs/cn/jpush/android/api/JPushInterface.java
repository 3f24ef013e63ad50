// Stand-in for the JPush SDK (cn.jpush.android.api, not served): keeps what the app hands to push instead of registering.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Push set-up as the app does it: init once consent is given, then the device's alias and tags. */
public class JPushInterface {

    private static Context context;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    public static void init(Context context) {
        // The SDK starts its push service here; this stub only keeps the context, and setAlias and
        // setTags only store their values.
        JPushInterface.context = context;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = new LinkedHashSet<>(tags);
    }

    /** The context push was started with, null before. */
    public static Context getContext() {
        return context;
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }
}

/*
 * Static holders shared across the app. Until AppContext or the login flow fills them, the strings
 * are null and VERSION_CODE is 0.
 */
package cn.telvobex;

import cn.telvobex.support.cache.DiskCache;

/**
 * App-wide values set once the user has accepted the privacy protocol (by LoginActivity's
 * checkbox, or by AppContext on later launches).
 */
public class MyTinkerApplicationLike {

    public static String DEVICE_TOKEN;
    public static String VERSION_NAME;
    public static int VERSION_CODE;
    /** Last good answers for sendRequestWithCache; null until set up, and callers allow that. */
    public static DiskCache cache;
}

/*
 * Reads the login open key through a new UserManager on each call, so nothing is cached here.
 */
package cn.telvobex.support.utils;

import cn.telvobex.feparks.data.UserManager;

/** The session the server gave at login. */
public class SessionUtils {

    /** The open key requests carry to name the logged-in session; null before any login. */
    public static String getOpenKey() {
        return new UserManager().getOpenKey();
    }
}

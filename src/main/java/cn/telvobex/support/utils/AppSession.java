/*
 * Reads the logged-in user through a new UserManager on each call, so nothing is cached here and
 * the park code always reflects the stored login.
 */
package cn.telvobex.support.utils;

import cn.telvobex.feparks.data.UserManager;
import cn.telvobex.feparks.model.vo.UserVO;

/** The logged-in user as the screens see it; always read from the stored login, so never stale. */
public class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /** The stored user, or null when nobody has logged in. */
    public UserVO getUserInfo() {
        return new UserManager().getUser();
    }

    /** The park code of the user's park, or null when nobody has logged in. */
    public String getParksCode() {
        // The user is read once, and its park code is taken from that same object.
        UserVO user = getUserInfo();
        return user == null ? null : user.getParkCode();
    }
}

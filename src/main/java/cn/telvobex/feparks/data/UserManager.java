/*
 * Stores the logged-in user as Gson JSON, and the session's open key as a separate string, in
 * AppPreferences. Every getUser() parses the stored text again. Changes to a returned user persist
 * only when they go back through saveLogin or savePark, since save is private.
 */
package cn.telvobex.feparks.data;

import com.google.gson.Gson;

import cn.telvobex.feparks.model.protocol.LoginResponse;
import cn.telvobex.feparks.model.vo.UserVO;
import cn.telvobex.support.preferences.AppPreferences;
import cn.telvobex.support.utils.JsonUtils;

/** The logged-in user and the session's open key, kept in the app preferences across restarts. */
public class UserManager {

    private static final String KEY_USER = "USER_INFO";
    private static final String KEY_OPEN_KEY = "OPEN_KEY";

    /** The stored user, or null when none was ever saved (or the stored text is unreadable). */
    public UserVO getUser() {
        String json = AppPreferences.getInstance().getString(KEY_USER, null);
        return json == null ? null : JsonUtils.fromJson(json, UserVO.class);
    }

    /** The open key of the current session, or null when none. */
    public String getOpenKey() {
        return AppPreferences.getInstance().getString(KEY_OPEN_KEY, null);
    }

    /** Keeps the user of a successful login, marked as logged in, and the session's open key. */
    public void saveLogin(LoginResponse response) {
        UserVO user = response.getUser();
        // A response without a user leaves any previously stored user untouched, while the open
        // key is still overwritten.
        if (user != null) {
            user.setLogin(true);
            save(user);
        }
        AppPreferences.getInstance().putString(KEY_OPEN_KEY, response.getOpenKey());
    }

    /** Makes the picked park the stored user's park. */
    public void savePark(String parkCode, String parkName) {
        // Read, modify, write: with no stored user, the park is dropped without any signal.
        UserVO user = getUser();
        if (user != null) {
            user.setPark(parkCode, parkName);
            save(user);
        }
    }

    /**
     * Serialises the whole user, replacing the previous JSON under the same key.
     */
    private void save(UserVO user) {
        AppPreferences.getInstance().putString(KEY_USER, new Gson().toJson(user));
    }

    /** Forgets the user and the session's open key (logout). */
    public void clear() {
        AppPreferences.getInstance().put(KEY_USER, null);
        AppPreferences.getInstance().put(KEY_OPEN_KEY, null);
    }
}

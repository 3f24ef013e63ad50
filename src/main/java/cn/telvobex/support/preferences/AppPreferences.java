/*
 * Wraps one private SharedPreferences file with typed reads and writes. getInstance rebuilds the
 * wrapper whenever the application context object changes. Every write uses apply(), so a read
 * right after a put sees the new value while the disk write finishes later.
 */
package cn.telvobex.support.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import cn.telvobex.AppContext;

/** The app's key-value settings, kept in one SharedPreferences file so they survive restarts. */
public class AppPreferences {

    static final String FILE = "app_preferences";
    private static AppPreferences instance;

    private final Context context;
    private final SharedPreferences prefs;

    AppPreferences(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** One instance per application context (a new Application, as in tests, gets a new one). */
    public static synchronized AppPreferences getInstance() {
        // Compares by identity: when AppContext hands back a different context object, the cached
        // instance and its prefs are dropped and rebuilt on the new one.
        if (instance == null || instance.context != AppContext.getContext()) {
            instance = new AppPreferences(AppContext.getContext());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so no success or
        // error result comes back.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Integers keep their type, null removes the key, anything else is stored as text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            // Removal happens in the same editor, so a null value deletes the key instead of
            // storing the text "null".
            editor.remove(key);
        } else if (value instanceof Integer) {
            // Only Integer keeps a numeric type; Long, Boolean and the rest become text, e.g.
            // put("n", 5L) stores "5", which getString reads back.
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}

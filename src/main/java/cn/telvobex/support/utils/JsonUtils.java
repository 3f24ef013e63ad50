/*
 * Parses JSON text into an object of a given class with one shared Gson, turning every parse
 * failure into null.
 */
package cn.telvobex.support.utils;

import com.google.gson.Gson;

/** JSON text to objects. */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** The object read from {@code json}, or null when the text is null, empty or not valid for the type. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

/*
 * Resolves the server's base url and sends requests that have no screen attached. getBaseUrl and
 * getHttpsBaseUrl read the chosen url on every call, from the app's preferences first and the
 * system property second. Each falls back to its own default only when both are empty. setBaseUrl
 * writes the preference that the next call reads. request wraps a ResponseCallback in a
 * RequestSender.Callback, taking the response class from the callback's type argument.
 */
package cn.telvobex.support.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cn.telvobex.AppContext;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.preferences.AppPreferences;

/**
 * Where the server lives. The base URL is, in order: the one chosen in the debug dialog (kept in the
 * app's settings), the system property {@value #BASE_URL_PROPERTY} (tests and the start command
 * point it at the local server), the default host.
 */
public class ApiConfig {

    public static final String PLATFORM_CODE = "feparks";
    public static final String BASE_URL_PROPERTY = "feparks.baseUrl";

    private static final String DEFAULT_BASE_URL = "http://feparks.example";
    private static final String DEFAULT_HTTPS_BASE_URL = "https://feparks.example";
    private static final String PREF_BASE_URL = "API_BASE_URL";

    public static String getBaseUrl() {
        String url = getChosenUrl();
        return url.isEmpty() ? DEFAULT_BASE_URL : url;
    }

    /** A chosen server answers both kinds of call; only the default host has its own https address. */
    public static String getHttpsBaseUrl() {
        String url = getChosenUrl();
        return url.isEmpty() ? DEFAULT_HTTPS_BASE_URL : url;
    }

    /** "" goes back to the default (or the system property). */
    public static void setBaseUrl(String url) {
        AppPreferences.getInstance().putString(PREF_BASE_URL, url == null ? "" : trimSlash(url.trim()));
    }

    /** The 一网通 (CMB) pay page; the recharge screen posts openKey and amount to it. */
    public static String getYwtPayUrl() {
        return getHttpsBaseUrl() + "/mobile/ywt/pay";
    }

    /**
     * Sends a request with no screen behind it. The answer's class is the callback's type argument,
     * as in {@code new ResponseCallback<Response>() {}}.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Response> void request(Request request, final ResponseCallback<T> callback) {
        Class<? extends Response> cls = Response.class;
        // Only a subclass with a concrete type argument records it; a raw callback falls back to
        // Response.class.
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // A type argument that is itself generic, and so not a Class, also falls back to
            // Response.
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                cls = (Class<? extends Response>) arg;
            }
        }
        // Sent to the plain base url, and the answer is not cached.
        RequestSender.send(request, cls, false, false, new RequestSender.Callback() {
            @Override
            public void onSuccess(Request request, Response response) {
                callback.onSuccess((T) response);
            }

            @Override
            public void onFailure(Request request, String code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    private static String getChosenUrl() {
        // Without an application context, as in plain JVM tests, the preference store is skipped
        // and only the system property counts.
        String url = AppContext.getContext() == null ? ""
                : AppPreferences.getInstance().getString(PREF_BASE_URL, "");
        if (url.isEmpty()) {
            url = System.getProperty(BASE_URL_PROPERTY, "");
        }
        return trimSlash(url.trim());
    }

    private static String trimSlash(String url) {
        // Removes one trailing slash only: "a/" becomes "a", and "a//" becomes "a/".
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}

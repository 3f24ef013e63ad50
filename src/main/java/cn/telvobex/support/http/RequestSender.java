/*
 * Sends every JSON API call. send builds the url and serializes the request on the calling thread,
 * then on a pool thread posts the JSON and reads the body whatever the status. deliver then
 * decides success or failure and posts the callback to the main thread. Transport errors become
 * NETWORK_ERROR with the network message, unreadable answers become NETWORK_ERROR with the data
 * message, and server errors keep the server's own code and message. Good answers can be kept in
 * DiskCache, keyed by url and payload, for readCached.
 */
package cn.telvobex.support.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import cn.telvobex.MyTinkerApplicationLike;
import cn.telvobex.support.cache.DiskCache;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Request4RESTful;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.JsonUtils;

/**
 * Posts a request's fields as JSON on a background thread and hands the answer, read into the
 * given response class, to the main thread: errorCode "0" is success, anything else a failure
 * with the server's code and message.
 */
public final class RequestSender {

    /** Failure code of answers that never arrived or could not be read. */
    public static final String NETWORK_ERROR = "-1";
    public static final String MSG_NETWORK = "网络连接失败，请检查网络设置";
    static final String MSG_DATA = "服务器数据异常，请稍后再试";
    static final Charset UTF8 = Charset.forName("UTF-8");
    public static final Gson GSON = new Gson();

    /**
     * Cached pool: threads are created as needed and reused, and as daemon threads they never keep
     * the process alive on their own.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "request-sender");
            t.setDaemon(true);
            return t;
        }
    });

    public interface Callback {
        void onSuccess(Request request, Response response);

        void onFailure(Request request, String code, String message);
    }

    private RequestSender() {
    }

    /**
     * @param forceHttps use the https base even when the request does not ask for it
     * @param keepAnswer store a good answer in the disk cache for {@link #readCached}
     */
    public static void send(final Request request, final Class<? extends Response> cls, final boolean forceHttps,
                            final boolean keepAnswer, final Callback callback) {
        // Read on the caller's thread, so later changes to the base url or to the request's fields
        // do not affect this call.
        final String url = urlOf(request, forceHttps);
        final String json = GSON.toJson(request);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    HttpURLConnection conn = open(url);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(json.getBytes(UTF8));
                    out.close();
                    body = readBody(conn);
                } catch (IOException e) {
                    // Any IOException, including a timeout or an unreachable host, is reported
                    // this same way.
                    postFailure(request, callback, NETWORK_ERROR, MSG_NETWORK);
                    return;
                }
                Response response = deliver(request, body, cls, callback);
                DiskCache cache = MyTinkerApplicationLike.cache;
                // Only answers that passed deliver with errorCode "0" are stored, so failures
                // never overwrite a good cached answer.
                if (keepAnswer && cache != null && response != null) {
                    cache.put(cacheKey(request, json), body);
                }
            }
        });
    }

    /** The last good answer to an equal request, or null. */
    public static Response readCached(Request request, Class<? extends Response> cls) {
        DiskCache cache = MyTinkerApplicationLike.cache;
        // The key is built as in send, so a request that serializes to the same JSON for the same
        // url finds the stored body.
        String body = cache == null ? null : cache.get(cacheKey(request, GSON.toJson(request)));
        return JsonUtils.fromJson(body, cls);
    }

    /** {base}/api/{namespace}, or {base} joined with a RESTful request's url. */
    private static String urlOf(Request request, boolean forceHttps) {
        if (request instanceof Request4RESTful) {
            Request4RESTful rest = (Request4RESTful) request;
            return join(rest.isWithHttps() || forceHttps ? ApiConfig.getHttpsBaseUrl() : ApiConfig.getBaseUrl(),
                    rest.getUrl());
        }
        return (forceHttps ? ApiConfig.getHttpsBaseUrl() : ApiConfig.getBaseUrl()) + "/api/" + request.getNamespace();
    }

    /** An absolute url as it is; a path, with or without a leading slash, under the base url. */
    public static String resolve(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : join(ApiConfig.getBaseUrl(), url);
    }

    private static String join(String base, String path) {
        // Puts exactly one slash between base and path when the base has none at its end: "x/y"
        // and "/x/y" both give base/x/y.
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect and 30 s per read; exceeding either throws an IOException.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        return conn;
    }

    /** The answer's text, also of an error status (the server explains failures in its body). */
    public static String readBody(HttpURLConnection conn) throws IOException {
        try {
            // Statuses of 400 and above are read from the error stream; if there is none, an
            // IOException follows, which callers report as a network failure.
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            return new String(buf.toByteArray(), UTF8);
        } finally {
            // Disconnects even when reading fails.
            conn.disconnect();
        }
    }

    /** Reads the answer and posts success or failure to the main thread; returns it on success. */
    public static Response deliver(final Request request, String body, Class<? extends Response> cls,
                                   final Callback callback) {
        // Unreadable, empty or code-less answers are all a data failure.
        final Response response = JsonUtils.fromJson(body, cls);
        // A missing errorCode counts as unreadable and is reported with NETWORK_ERROR and the data
        // message.
        if (response == null || response.getErrorCode() == null) {
            postFailure(request, callback, NETWORK_ERROR, MSG_DATA);
            return null;
        }
        if (!"0".equals(response.getErrorCode())) {
            postFailure(request, callback, response.getErrorCode(), response.getErrorMessage());
            return null;
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(request, response);
            }
        });
        // Returned at once, although the callback runs later on the main thread.
        return response;
    }

    public static void postFailure(final Request request, final Callback callback, final String code,
                                   final String message) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, code, message);
            }
        });
    }

    public static void runInBackground(Runnable task) {
        EXECUTOR.execute(task);
    }

    private static void onMain(Runnable task) {
        // Each call makes its own Handler on the main looper; the posts still run in the order
        // they were made.
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static String cacheKey(Request request, String json) {
        // Always uses the non-https url, so the same request sent with or without https shares one
        // cache entry.
        return urlOf(request, false) + "\n" + json;
    }
}

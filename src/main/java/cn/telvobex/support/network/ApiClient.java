/*
 * Fetches the app's update record over HTTP and hands it out as a one-item Observable. The
 * singleton holds no state, so each checkUpdate call builds its own deferred request. Nothing runs
 * until the Observable is subscribed, and any failure reaches the subscriber as onError.
 */
package cn.telvobex.support.network;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import cn.telvobex.feparks.model.vo.UpdateBean;
import cn.telvobex.support.exception.ApiException;
import cn.telvobex.support.http.ApiConfig;
import cn.telvobex.support.http.RequestSender;
import io.reactivex.Observable;

/** Calls outside the request/response protocol, as Rx observables (run on the subscriber's scheduler). */
public class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** The latest published version of the app: GET {base}/api/update?appId=..&apiToken=.. */
    public Observable<UpdateBean> checkUpdate(final String appId, final String apiToken) {
        // fromCallable defers the blocking connection until subscription, so the caller picks the
        // thread with subscribeOn; anything thrown in call() becomes onError.
        return Observable.fromCallable(new Callable<UpdateBean>() {
            @Override
            public UpdateBean call() throws Exception {
                // Both values are URL-encoded, so an & or = inside them cannot split the query
                // into extra parameters.
                String url = ApiConfig.getBaseUrl() + "/api/update?appId=" + URLEncoder.encode(appId, "UTF-8")
                        + "&apiToken=" + URLEncoder.encode(apiToken, "UTF-8");
                HttpURLConnection conn = RequestSender.open(url);
                int status = conn.getResponseCode();
                // The body is read before the status is checked, and only the status code goes
                // into the exception.
                String body = RequestSender.readBody(conn);
                if (status != HttpURLConnection.HTTP_OK) {
                    // A non-200 reply fails with the HTTP status as the error code, e.g. a 404
                    // gives code "404".
                    throw new ApiException(String.valueOf(status), "检查更新失败");
                }
                // Gson returns null for an empty body, which is turned into a network error below
                // instead of being returned.
                UpdateBean bean = RequestSender.GSON.fromJson(body, UpdateBean.class);
                if (bean == null) {
                    throw new ApiException(RequestSender.NETWORK_ERROR, "检查更新失败");
                }
                return bean;
            }
        });
    }
}

/*
 * Request addressed by its own path instead of /api/namespace, optionally on the https base;
 * neither setting goes into the JSON.
 */
package cn.telvobex.support.http.base;

/** A request sent to {@code {base}} joined with {@link #url}; {@link #isWithHttps} picks the https base. */
public class Request4RESTful extends Request {

    protected transient String url;
    protected transient boolean isWithHttps;

    public String getUrl() {
        return url;
    }

    public boolean isWithHttps() {
        return isWithHttps;
    }
}

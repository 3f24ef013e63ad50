/*
 * Base of the JSON requests; the namespace picks the api path and defaults to the class's simple
 * name unless a subclass sets it.
 */
package cn.telvobex.support.http.base;

/**
 * A request to the park's server: its own fields travel as JSON to {@code {base}/api/{namespace}}.
 * The transient fields stay out of the payload.
 */
public class Request {

    /**
     * Marked transient, so Gson leaves it out of the payload.
     */
    private transient String namespace;

    protected void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getNamespace() {
        return namespace != null ? namespace : getClass().getSimpleName();
    }
}

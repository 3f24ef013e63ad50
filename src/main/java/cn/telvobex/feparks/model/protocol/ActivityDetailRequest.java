/*
 * The constructor sets the request's namespace to its own class name, and setId fills the id of
 * the activity to fetch.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** One activity with its join state; answered by ActivityDetailResponse. */
public class ActivityDetailRequest extends Request {

    private String id;

    public ActivityDetailRequest() {
        super.setNamespace("ActivityDetailRequest");
    }

    public void setId(String id) {
        this.id = id;
    }
}

/*
 * Request carrying a single activity id; its constructor tags it with the namespace
 * ActivitySignRequest on the base Request.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

public class ActivitySignRequest extends Request {
    private String id;

    public ActivitySignRequest() {
        super.setNamespace("ActivitySignRequest");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

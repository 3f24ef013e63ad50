/*
 * Category request whose constructor sets its namespace; setType chooses the kind as a string,
 * such as "0".
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** Asks for the news categories of one kind (type "0" = news). */
public class AllTypeListRequest extends Request {

    private String type;

    public AllTypeListRequest() {
        super.setNamespace("AllTypeListRequest");
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Deletes a topic by id for the session user. It has a getter for tid, so the caller can read back
 * which topic the request was for.
 */
package cn.telvobex.feparks.model.protocol.topic;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** Deletes one of the user's topics. */
public class TopicDelRequest extends Request {

    /** The viewer's session. */
    private String openKey = SessionUtils.getOpenKey();
    /**
     * Unset, it stays null.
     */
    private String tid;

    public TopicDelRequest() {
        super.setNamespace("TopicDelRequest");
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}

/*
 * Asks for one topic by id; the session key is read when the object is built.
 */
package cn.telvobex.feparks.model.protocol.topic;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** One topic by its id; answered by TopicDetailResponse. */
public class TopicDetailRequest extends Request {

    /** The viewer's session. */
    private String openKey = SessionUtils.getOpenKey();
    private String tid;

    public TopicDetailRequest() {
        super.setNamespace("TopicDetailRequest");
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}

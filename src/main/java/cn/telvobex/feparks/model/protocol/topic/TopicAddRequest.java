/*
 * Publishes a topic. The session key is read at construction, and the text and square type are set
 * afterwards as strings with no checks.
 */
package cn.telvobex.feparks.model.protocol.topic;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** Publishes a topic (its text) of a square type in the user's park. */
public class TopicAddRequest extends Request {

    /** The viewer's session. */
    private String openKey = SessionUtils.getOpenKey();
    private String title;
    /**
     * A square type, as listed in HomeSquareResponse.
     */
    private String type;

    public TopicAddRequest() {
        super.setNamespace("TopicAddRequest");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}

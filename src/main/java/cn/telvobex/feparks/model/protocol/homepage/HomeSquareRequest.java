/*
 * Asks for the topic square. The viewer is the session user captured at construction; userId is
 * optional, so leaving it null asks for topics from everyone rather than one author.
 */
package cn.telvobex.feparks.model.protocol.homepage;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** Asks for the topic square: the newest topics (of one author, when userId is set) and the topic categories. */
public class HomeSquareRequest extends Request {

    /** The viewer's session. */
    private String openKey = SessionUtils.getOpenKey();
    /**
     * No default; null unless setUserId is called.
     */
    private String userId;

    public HomeSquareRequest() {
        super.setNamespace("HomeSquareRequest");
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

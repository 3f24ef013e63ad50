/*
 * Follows or unfollows a topic. Both values have getters, so after the reply the caller can read
 * back which topic and which direction were sent.
 */
package cn.telvobex.feparks.model.protocol.topic;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** Follows (is_follow "1") or unfollows ("0") a topic. */
public class TopicFollowRequest extends Request {

    /** The viewer's session. */
    private String openKey = SessionUtils.getOpenKey();
    private String tid;
    /**
     * A plain string; values other than "1" or "0" are passed through unchecked, and unset it
     * stays null.
     */
    private String is_follow;

    public TopicFollowRequest() {
        super.setNamespace("TopicFollowRequest");
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}

/*
 * Builds a follow or unfollow call. The target user is fixed in the constructor, and the viewer
 * comes from the session key read at construction.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** Follows (flag "0") or unfollows (flag "1") a user. */
public class SaveFollowRequest extends Request {

    /** The viewer's session. */
    private String openKey = SessionUtils.getOpenKey();
    private String userId;
    /**
     * A plain string with no default; if setFlag is never called, null is sent, which is neither
     * "0" nor "1".
     */
    private String flag;

    public SaveFollowRequest(String userId) {
        super.setNamespace("SaveFollowRequest");
        this.userId = userId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}

/*
 * Asks for one page of either the followed users or the fans of userId. The viewer comes from the
 * session key taken at construction; userId, type and page come from setters. The type constant
 * picks which list is returned.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** One page of the users a user follows (type FOLLOW) or of their fans (type FANS). */
public class PersonFollowRequest extends Request {

    /**
     * These are plain strings, so setType accepts any value; only these two are defined here, and
     * an unset type stays null.
     */
    public static final String FOLLOW = "1";
    public static final String FANS = "2";

    /** The viewer's session. */
    private String openKey = SessionUtils.getOpenKey();
    /**
     * The user whose list is shown, which may differ from the viewer named by openKey.
     */
    private String userId;
    private String type;
    /**
     * A string page index.
     */
    private String pageNumber;

    public PersonFollowRequest() {
        super.setNamespace("PersonFollowRequest");
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** FOLLOW or FANS. */
    public void setType(String type) {
        this.type = type;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}

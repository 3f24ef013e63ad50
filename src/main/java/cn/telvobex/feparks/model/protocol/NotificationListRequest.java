/*
 * Asks for the message categories, identified only by the session key.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** The message categories of the logged-in user, with their latest message and unread count. */
public class NotificationListRequest extends Request {

    /**
     * Read when the object is built, so the request must be created after login.
     */
    private String openKey = SessionUtils.getOpenKey();

    public NotificationListRequest() {
        super.setNamespace("NotificationListRequest");
    }
}

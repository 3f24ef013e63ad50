/*
 * Asks for one page of the session user's messages; only the page number is set by the caller.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** One page of the logged-in user's messages, newest first. */
public class NotificationDetailListRequest extends Request {

    /**
     * Taken when the object is built, so create the request after login.
     */
    private String openKey = SessionUtils.getOpenKey();
    /**
     * A string page index; unset, it stays null.
     */
    private String pageNumber;

    public NotificationDetailListRequest() {
        super.setNamespace("NotificationDetailListRequest");
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}

/*
 * Asks for a page of bus tickets. The session key is read at construction; status and page are set
 * afterwards. Only "0" and "1" are given a meaning for status, and any other value is passed
 * through unchecked.
 */
package cn.telvobex.feparks.model.protocol.bus;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** One page of the logged-in user's bus tickets of a status ("0" not used, "1" used). */
public class TicketListRequest extends Request {

    private String openKey = SessionUtils.getOpenKey();
    /**
     * Unset, it stays null and matches neither status.
     */
    private String status;
    private String pageNumber;

    public TicketListRequest() {
        super.setNamespace("TicketListRequest");
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}

/*
 * Bill query whose constructor sets its namespace and whose only field is the session key.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** The logged-in user's property bills, newest first; answered by BillListResponse. */
public class BillListRequest extends Request {

    /**
     * The key is read once, when the request is built, so the request carries the key as it stood
     * then.
     */
    private String openKey = SessionUtils.getOpenKey();

    public BillListRequest() {
        super.setNamespace("BillListRequest");
    }
}

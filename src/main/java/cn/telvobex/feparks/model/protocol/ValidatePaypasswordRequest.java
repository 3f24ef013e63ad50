/*
 * Checks the session user's pay password, with the session key read when the object is built and
 * the password set afterwards.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** Checks the pay password (encrypted by the caller). */
public class ValidatePaypasswordRequest extends Request {

    /** The session whose card this is about. */
    private String openKey = SessionUtils.getOpenKey();
    /**
     * No getter; unset, it stays null.
     */
    private String paypassword;

    public ValidatePaypasswordRequest() {
        super.setNamespace("ValidatePaypasswordRequest");
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }
}

/*
 * Opens a card for the session user, sending the pay password and the password-free limit
 * together; both are set by the caller before sending.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** Opens a park pay card; paypassword encrypted, maxpay the password-free limit in cents. */
public class MemberCardRequest extends Request {

    /** The session whose card this is about. */
    private String openKey = SessionUtils.getOpenKey();
    private String paypassword;
    /**
     * A string of cents, so a 200-yuan limit is sent as "20000".
     */
    private String maxpay;

    public MemberCardRequest() {
        super.setNamespace("MemberCardRequest");
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public void setMaxpay(String maxpay) {
        this.maxpay = maxpay;
    }
}

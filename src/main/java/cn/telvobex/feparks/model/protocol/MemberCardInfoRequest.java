/*
 * Asks for the card offer and the user's own card, identified by the session key alone.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** Asks what the park pay card offers, and about the session user's card. */
public class MemberCardInfoRequest extends Request {

    /**
     * Read once when the object is built, so a request kept across a login still carries the key
     * from when it was created.
     */
    private String openKey = SessionUtils.getOpenKey();

    public MemberCardInfoRequest() {
        super.setNamespace("MemberCardInfoRequest");
    }
}

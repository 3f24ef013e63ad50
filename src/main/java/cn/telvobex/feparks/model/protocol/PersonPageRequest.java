/*
 * Asks for one user's page; the target is fixed by the constructor.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** Asks for the public page of one user. */
public class PersonPageRequest extends Request {

    /** The viewer's session. */
    private String openKey = SessionUtils.getOpenKey();
    /**
     * There is no setter, so a different user needs a new request.
     */
    private String userId;

    public PersonPageRequest(String userId) {
        super.setNamespace("PersonPageRequest");
        this.userId = userId;
    }
}

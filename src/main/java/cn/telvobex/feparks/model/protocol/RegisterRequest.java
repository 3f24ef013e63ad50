/*
 * Builds the registration call from a phone number and a password, both set by the caller; unset
 * fields stay null.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** Registers a phone number; password is already encrypted by the caller. */
public class RegisterRequest extends Request {

    /**
     * Only reachable by reflection, since there are no getters.
     */
    private String phoneNo;
    private String password;

    public RegisterRequest() {
        super.setNamespace("RegisterRequest");
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

/*
 * Builds the password reset call from a phone number and a new password, both set by the caller;
 * there are no checks, and unset fields stay null.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** Sets a new password for a registered phone number; password is already encrypted by the caller. */
public class ResetPasswordRequest extends Request {

    /**
     * No getters; only reachable by reflection.
     */
    private String phoneNo;
    private String password;

    public ResetPasswordRequest() {
        super.setNamespace("ResetPasswordRequest");
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

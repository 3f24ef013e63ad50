/*
 * Builds the login call: the constructor tags the request with its name, and the caller fills the
 * three fields before sending. Nothing is checked here, so any field left unset stays null.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Request;

/** Logs in; password is already encrypted by the caller. */
public class LoginRequest extends Request {

    /**
     * The fields have no getters, so they are only reachable by reflection; keep their names as
     * they are.
     */
    private String username;
    private String phoneNo;
    private String password;

    public LoginRequest() {
        super.setNamespace("LoginRequest");
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

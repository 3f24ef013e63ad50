/*
 * Holds the login reply. The class has no setters, so no code here writes user or openKey, and a
 * getter returns null until they are filled.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.feparks.model.vo.UserVO;
import cn.telvobex.support.http.base.Response;

/** The user who logged in and the open key that names the session. */
public class LoginResponse extends Response {

    private UserVO user;
    private String openKey;

    public UserVO getUser() {
        return user;
    }

    public String getOpenKey() {
        return openKey;
    }
}

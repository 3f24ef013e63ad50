/*
 * Checks that UserManager.saveLogin keeps a parsed login response where fresh UserManager
 * instances read it back, and that it stores the open key in SessionUtils and the park code in
 * AppSession.
 */
package cn.telvobex.feparks.data;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.telvobex.feparks.model.protocol.LoginResponse;
import cn.telvobex.feparks.model.vo.UserVO;
import cn.telvobex.support.utils.AppSession;
import cn.telvobex.support.utils.SessionUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void loginIsKeptAndReadBack() {
        // Nothing is stored before the login is saved.
        assertNull(new UserManager().getUser());
        assertNull(AppSession.getInstance().getParksCode());

        LoginResponse response = new Gson().fromJson("{\"errorCode\":\"0\",\"openKey\":\"key-1\","
                + "\"user\":{\"userID\":\"u1\",\"userName\":\"张三\",\"parkCode\":\"P01\",\"parkName\":\"一园\"}}",
                LoginResponse.class);
        // A separate instance saves, and another reads, so the user must be kept outside the
        // instance.
        new UserManager().saveLogin(response);

        UserVO user = new UserManager().getUser();
        assertTrue(user.isLogin());
        assertEquals("张三", user.getUserName());
        assertEquals("key-1", SessionUtils.getOpenKey());
        // The response user's parkCode becomes the session's parks code.
        assertEquals("P01", AppSession.getInstance().getParksCode());
    }
}

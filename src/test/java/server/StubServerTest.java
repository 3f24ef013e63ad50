package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The server stand-in's login rules, over HTTP. */
public class StubServerTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static JsonObject login(String username, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("phoneNo", username);
        body.addProperty("password", AccountApi.sha256(username + password));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort()
                + "/api/LoginRequest").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    @Test
    public void seededUserLogsInByPhoneNumber() throws Exception {
        JsonObject answer = login("13800000001", "123456");
        assertEquals("0", answer.get("errorCode").getAsString());
        JsonObject user = answer.getAsJsonObject("user");
        assertEquals("10001", user.get("userID").getAsString());
        assertEquals("星河科技园", user.get("parkName").getAsString());
        assertTrue(user.get("login").getAsBoolean());
        assertFalse(answer.get("openKey").getAsString().isEmpty());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        JsonObject answer = login("zhangwei", "654321");
        assertNotEquals("0", answer.get("errorCode").getAsString());
        assertFalse(answer.get("errorMessage").getAsString().isEmpty());
        assertNull(answer.get("user"));
    }
}

// Stand-in for the app's server (the park's server can't be had): login, registering, resetting a password, the park
// list, the update check and the launch image.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The account requests, answered from the "users", "parks", "update", "files" and "launch" sections. */
final class AccountApi {

    /** Parks within this distance count as nearby. */
    private static final double NEARBY_KM = 30;

    private AccountApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("api/LoginRequest", AccountApi::login);
        routes.put("api/RegisterRequest", AccountApi::registerUser);
        routes.put("api/ResetPasswordRequest", AccountApi::resetPassword);
        routes.put("api/LaunchImageRequest", AccountApi::launchImage);
        routes.put("api/ParksListRequest", AccountApi::parks);
        routes.put("api/update", AccountApi::update);
    }

    /** The user named by username or phoneNo, if password is what {@link #passwordOf} expects. */
    private static JsonObject login(JsonObject body, Store store) {
        String username = Store.text(body, "username");
        JsonObject user = store.find("users", "userName", username);
        if (user == null) {
            user = store.find("users", "phoneNo", Store.text(body, "phoneNo"));
        }
        if (user == null || !passwordOf(user, username).equals(Store.text(body, "password"))) {
            return Handler.fail("1", "用户名或密码错误");
        }
        String parkCode = Store.text(user, "parkCode");
        JsonObject park = store.find("parks", "parkCode", parkCode);
        JsonObject vo = new JsonObject();
        vo.addProperty("userID", Store.text(user, "userID"));
        vo.addProperty("userName", Store.text(user, "userName"));
        vo.addProperty("phoneNo", Store.text(user, "phoneNo"));
        vo.addProperty("parkCode", parkCode);
        vo.addProperty("parkName", park == null ? null : Store.text(park, "parkName"));
        vo.addProperty("login", true);
        JsonObject answer = new JsonObject();
        answer.add("user", vo);
        answer.addProperty("openKey", store.openSession(Store.text(user, "userID")));
        return answer;
    }

    /**
     * What the app sends as the password of the user logging in as name: the hex SHA-256 of name + the stored
     * password, or the digest kept on registering or resetting (the app's, of the phone number + the password).
     */
    private static String passwordOf(JsonObject user, String name) {
        return user.has("digest") ? Store.text(user, "digest") : sha256(name + Store.text(user, "password"));
    }

    /** A new user named by phoneNo, keeping the digest sent as password; a number already registered is refused. */
    private static JsonObject registerUser(JsonObject body, Store store) {
        String phone = Store.text(body, "phoneNo");
        if (store.find("users", "phoneNo", phone) != null) {
            return Handler.fail("1", "该手机号已注册");
        }
        JsonObject user = new JsonObject();
        user.addProperty("userID", String.valueOf(10001 + store.list("users").size()));
        user.addProperty("userName", phone);
        user.addProperty("phoneNo", phone);
        user.addProperty("digest", Store.text(body, "password"));
        store.list("users").add(user);
        return new JsonObject();
    }

    /** The user of phoneNo gets the digest sent as password in place of the old one; unknown numbers are refused. */
    private static JsonObject resetPassword(JsonObject body, Store store) {
        JsonObject user = store.find("users", "phoneNo", Store.text(body, "phoneNo"));
        if (user == null) {
            return Handler.fail("1", "该手机号未注册");
        }
        user.remove("password");
        user.addProperty("digest", Store.text(body, "password"));
        return new JsonObject();
    }

    /** The splash image: a file of the "launch" section, served under files/. */
    private static JsonObject launchImage(JsonObject body, Store store) {
        String image = Store.text(store.object("launch"), "image");
        return Handler.answer("url", new JsonPrimitive(store.url("/files/" + image)));
    }

    /** requestType "1": parks near lat/lng, nearest first; "2": all parks, nearest first; otherwise all parks. */
    private static JsonObject parks(JsonObject body, Store store) {
        String type = Store.text(body, "requestType");
        double lat = body.has("lat") ? body.get("lat").getAsDouble() : 0;
        double lng = body.has("lng") ? body.get("lng").getAsDouble() : 0;
        List<JsonObject> parks = new ArrayList<>();
        for (JsonElement e : store.list("parks")) {
            JsonObject park = e.getAsJsonObject();
            if (!"1".equals(type) || distanceKm(lat, lng, park) <= NEARBY_KM) {
                parks.add(park);
            }
        }
        if ("1".equals(type) || "2".equals(type)) {
            parks.sort(Comparator.comparingDouble(p -> distanceKm(lat, lng, p)));
        }
        JsonArray list = new JsonArray();
        parks.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("parksList", list);
        return answer;
    }

    /** The newest version on offer: UpdateBean's fields, the APK served from "files". */
    private static JsonObject update(JsonObject body, Store store) {
        JsonObject offer = store.object("update");
        String apk = Store.text(offer, "apk");
        JsonObject answer = new JsonObject();
        for (String field : new String[] {"name", "version", "versionShort", "changelog"}) {
            answer.add(field, offer.get(field));
        }
        answer.addProperty("installUrl", store.url("/files/" + apk));
        JsonObject binary = new JsonObject();
        binary.addProperty("fsize", store.file(apk).length);
        answer.add("binary", binary);
        return answer;
    }

    private static double distanceKm(double lat, double lng, JsonObject park) {
        double lat2 = Math.toRadians(park.get("lat").getAsDouble());
        double lat1 = Math.toRadians(lat);
        double dLng = Math.toRadians(park.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    /** Lowercase hex SHA-256 of the UTF-8 text: what the app's EncryptUtils.encrypt sends. */
    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

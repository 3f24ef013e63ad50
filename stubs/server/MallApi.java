// Stand-in for the app's server (the park's server can't be had): the points mall and the claims of rush-buy prizes.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Answers from the "mall" section (each user's points by user id, the goods) and the "rushbuy" section (the users'
 * wins; a claim is kept on its win, once).
 */
final class MallApi {

    private MallApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("api/MallGoodsListRequest", MallApi::goods);
        routes.put("api/TakeAwardRequest", MallApi::takeAward);
    }

    /** The session user's points and the mall's goods. */
    private static JsonObject goods(JsonObject body, Store store) {
        JsonObject user = store.userOf(Store.text(body, "openKey"));
        if (user == null) {
            return Handler.fail("9", "请先登录");
        }
        JsonObject answer = Handler.answer("goodsList", store.object("mall").getAsJsonArray("goods").deepCopy());
        JsonElement points = store.object("mall").getAsJsonObject("points").get(Store.text(user, "userID"));
        answer.addProperty("integral", points == null ? "0" : points.getAsString());
        return answer;
    }

    /** Keeps the receiver (name, phone, address) on the session user's win of that period and lottery number. */
    private static JsonObject takeAward(JsonObject body, Store store) {
        JsonObject user = store.userOf(Store.text(body, "openKey"));
        if (user == null) {
            return Handler.fail("9", "请先登录");
        }
        JsonObject win = Store.find(store.object("rushbuy").getAsJsonArray("wins"), "lottery_num",
                Store.text(body, "lottery_num"));
        if (win == null || !Store.text(win, "userID").equals(Store.text(user, "userID"))
                || !Store.text(win, "periods").equals(Store.text(body, "periods"))) {
            return Handler.fail("1", "未找到中奖记录");
        }
        if (win.has("claim")) {
            return Handler.fail("2", "奖品已领取");
        }
        JsonObject claim = new JsonObject();
        for (String field : new String[]{"name", "phone", "address"}) {
            claim.add(field, body.get(field));
        }
        win.add("claim", claim);
        return new JsonObject();
    }
}

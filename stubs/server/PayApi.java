// Stand-in for the app's server (the park's server can't be had): the park pay card, top-up orders, scan pay, coupons.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Answers from the "pay" section: cards (balance and limit in cents, the pay password as the app's
 * EncryptUtils form), top-up orders (kept until paid or cancelled), merchant orders paid by scanning,
 * coupons. A scan payment is signed with the card's password form; above the card's password-free
 * limit it asks for the password (code "1"), and a signature the card's key does not match asks too ("-2").
 */
final class PayApi {

    private PayApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("api/MemberCardInfoRequest", PayApi::cardInfo);
        routes.put("api/MemberCardRequest", PayApi::openCard);
        routes.put("api/ValidatePaypasswordRequest", PayApi::checkPassword);
        routes.put("api/GenerateOrderRequest", (body, store) -> topUp(body, store, false));
        routes.put("api/GetPrepayIdRequest", (body, store) -> topUp(body, store, true));
        routes.put("api/CancelPayRequest", PayApi::cancel);
        routes.put("sellerinfo/paybyscan", (body, store) -> scanPay(body, store, false));
        routes.put("api/PayByPwdRightRequest", (body, store) -> scanPay(body, store, true));
        routes.put("mobile/cardbag/getCouponList", PayApi::coupons);
    }

    private static JsonObject pay(Store store) {
        return store.object("pay");
    }

    /** The card of the session's user, or null. */
    private static JsonObject cardOf(JsonObject body, Store store) {
        JsonObject user = store.userOf(Store.text(body, "openKey"));
        return user == null ? null
                : Store.find(pay(store).getAsJsonArray("cards"), "userID", Store.text(user, "userID"));
    }

    /** What the park's card offers, and the session user's card with its balance ("1,234.50" yuan) if there is one. */
    private static JsonObject cardInfo(JsonObject body, Store store) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"isOpenPay", "weChatFlag", "ywtFlag", "aliPayFlag"}) {
            answer.addProperty(key, Store.text(pay(store), key));
        }
        JsonObject card = cardOf(body, store);
        answer.addProperty("cardNo", card == null ? "" : Store.text(card, "cardNo"));
        long cents = card == null ? 0 : card.get("balance").getAsLong();
        answer.addProperty("balance", new DecimalFormat("#,##0.00").format(BigDecimal.valueOf(cents, 2)));
        return answer;
    }

    /** A new card for a user who has none: the next card number, the password form and the limit sent. */
    private static JsonObject openCard(JsonObject body, Store store) {
        JsonObject user = store.userOf(Store.text(body, "openKey"));
        if (user == null) {
            return Handler.fail("9", "请先登录");
        }
        if (cardOf(body, store) != null) {
            return Handler.fail("6", "您已开通园付通");
        }
        String password = Store.text(body, "paypassword");
        long maxpay = toLong(Store.text(body, "maxpay"), 0);
        if (password == null || !password.matches("[0-9a-f]{64}") || maxpay <= 0) {
            return Handler.fail("3", "开通信息不完整");
        }
        long number = pay(store).get("nextCardNo").getAsLong();
        pay(store).addProperty("nextCardNo", number + 1);
        JsonObject card = new JsonObject();
        card.addProperty("cardNo", String.valueOf(number));
        card.addProperty("userID", Store.text(user, "userID"));
        card.addProperty("paypassword", password);
        card.addProperty("maxpay", maxpay);
        card.addProperty("balance", 0);
        pay(store).getAsJsonArray("cards").add(card);
        JsonObject answer = new JsonObject();
        answer.addProperty("cardNo", String.valueOf(number));
        return answer;
    }

    private static JsonObject checkPassword(JsonObject body, Store store) {
        JsonObject card = cardOf(body, store);
        if (card == null) {
            return Handler.fail("2", "请先开通园付通");
        }
        if (!Store.text(card, "paypassword").equals(Store.text(body, "paypassword"))) {
            return Handler.fail("7", "支付密码错误");
        }
        return new JsonObject();
    }

    /** A top-up order of the session's card: Alipay sends yuan ("30.0"), WeChat cents ("3000"). */
    private static JsonObject topUp(JsonObject body, Store store, boolean weChat) {
        JsonObject card = cardOf(body, store);
        if (card == null) {
            return Handler.fail("2", "请先开通园付通");
        }
        String fee = Store.text(body, "total_fee");
        long amount = weChat ? toLong(fee, -1) : yuanToCents(fee);
        if (amount <= 0) {
            return Handler.fail("3", "充值金额不正确");
        }
        String tradeNo = "T" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", tradeNo);
        order.addProperty("cardNo", Store.text(card, "cardNo"));
        order.addProperty("total_fee", amount);
        order.addProperty("channel", weChat ? "wechat" : "alipay");
        order.addProperty("status", "unpaid");
        pay(store).getAsJsonArray("orders").add(order);
        JsonObject answer = new JsonObject();
        answer.addProperty("out_trade_no", tradeNo);
        String yuan = BigDecimal.valueOf(amount, 2).toPlainString();
        if (weChat) {
            String prepayId = "wx" + tradeNo;
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            answer.addProperty("appid", Store.text(pay(store), "wxAppId"));
            answer.addProperty("mch_id", Store.text(pay(store), "mchId"));
            answer.addProperty("prepay_id", prepayId);
            answer.addProperty("nonce_str", nonce);
            answer.addProperty("timestamp", time);
            answer.addProperty("packageValue", "Sign=WXPay");
            answer.addProperty("sign", AccountApi.sha256(prepayId + nonce + time + Store.text(pay(store), "mchId")));
        } else {
            String info = "out_trade_no=\"" + tradeNo + "\"&subject=\"园付通充值\"&total_fee=\"" + yuan + "\"";
            answer.addProperty("orderInfo", info + "&sign=\"" + AccountApi.sha256(info) + "\"");
        }
        return answer;
    }

    private static JsonObject cancel(JsonObject body, Store store) {
        JsonObject order = Store.find(pay(store).getAsJsonArray("orders"), "out_trade_no",
                Store.text(body, "out_trade_no"));
        if (order == null) {
            return Handler.fail("4", "订单不存在");
        }
        if (!"unpaid".equals(Store.text(order, "status"))) {
            return Handler.fail("5", "订单已支付或已取消");
        }
        order.addProperty("status", "cancelled");
        return new JsonObject();
    }

    /** Pays a merchant order from the card named by member_id, if the signature holds with the card's key. */
    private static JsonObject scanPay(JsonObject body, Store store, boolean withPassword) {
        JsonObject card = Store.find(pay(store).getAsJsonArray("cards"), "cardNo", Store.text(body, "member_id"));
        if (card == null) {
            return Handler.fail("8", "园付通卡不存在");
        }
        JsonObject order = Store.find(pay(store).getAsJsonArray("merchantOrders"), "order_id",
                Store.text(body, "order_id"));
        if (order == null) {
            return Handler.fail("4", "订单不存在");
        }
        if (order.get("paid").getAsBoolean()) {
            return Handler.fail("5", "订单已支付");
        }
        long amount = yuanToCents(Store.text(order, "actual_fee"));
        boolean signed = sign(body, Store.text(card, "paypassword")).equals(Store.text(body, "sign"));
        if (withPassword && !signed) {
            return Handler.fail("7", "支付密码错误");
        }
        if (!signed) {
            return Handler.fail("-2", "请输入支付密码");
        }
        if (!withPassword && amount > card.get("maxpay").getAsLong()) {
            return Handler.fail("1", "超出免密支付额度，请输入支付密码");
        }
        long balance = card.get("balance").getAsLong();
        if (balance < amount) {
            return Handler.fail("10", "园付通余额不足");
        }
        card.addProperty("balance", balance - amount);
        order.addProperty("paid", true);
        return new JsonObject();
    }

    /** The app's CardStore.sign: non-empty fields but sign, sorted, "k=v&...&key=" + key, SHA-256. */
    static String sign(JsonObject body, String key) {
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!"sign".equals(e.getKey()) && e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty()) {
                sorted.put(e.getKey(), e.getValue().getAsString());
            }
        }
        StringBuilder text = new StringBuilder();
        sorted.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        return AccountApi.sha256(text.append("key=").append(key).toString());
    }

    /** The session user's usable coupons (values in cents), count per page from pageIndex. */
    private static JsonObject coupons(JsonObject body, Store store) {
        JsonObject user = store.userOf(Store.text(body, "openKey"));
        if (user == null) {
            return Handler.fail("9", "请先登录");
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : pay(store).getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.text(user, "userID").equals(Store.text(c, "userID")) && c.get("status").getAsInt() == 1) {
                mine.add(c);
            }
        }
        int size = Math.max(1, body.has("count") ? body.get("count").getAsInt() : 10);
        String index = Store.text(body, "pageIndex");
        int number = Math.max(1, (int) toLong(index, 1));
        int pages = (mine.size() + size - 1) / size;
        JsonObject page = new JsonObject();
        page.add("list", Store.page(mine, index, size));
        page.addProperty("pageNumber", number);
        page.addProperty("pageSize", size);
        page.addProperty("totalRow", mine.size());
        page.addProperty("totalPage", pages);
        page.addProperty("firstPage", number == 1);
        page.addProperty("lastPage", number >= pages);
        JsonObject answer = new JsonObject();
        answer.add("page", page);
        return answer;
    }

    /** A whole number, or fallback when the text is not one. */
    private static long toLong(String text, long fallback) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Yuan with at most two decimals as cents; -1 when the text is not such an amount. */
    private static long yuanToCents(String yuan) {
        if (yuan == null || !yuan.matches("\\d+(\\.\\d{1,2})?")) {
            return -1;
        }
        return new BigDecimal(yuan).movePointRight(2).longValueExact();
    }
}

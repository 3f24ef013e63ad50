/*
 * Keeps the pay card's state in AppPreferences under fixed keys and derives the values payments
 * need from it. The stored password digest doubles as the signing key for sign() and getPayCode(),
 * and getNonceStr supplies a fresh nonce for each request. Writes come from card setup, from the
 * server's card info and from the home page's interval. Reads fall back to fixed defaults when
 * nothing is stored. Every value is kept as text, so flags and the interval are strings until they
 * are read.
 */
package cn.telvobex.support.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.preferences.AppPreferences;

/**
 * The user's park pay card (园付通) as kept on the device: card number, balance, the pay methods the
 * card offers and the pay password. The password is kept only in its encrypted form, which is also
 * the secret key that signs password-free payments.
 */
public class CardStore {

    private static final String KEY_CARD_NO = "CARD_NO";
    private static final String KEY_PAY_PASSWORD = "CARD_PAY_PASSWORD";
    private static final String KEY_BALANCE = "CARD_BALANCE";
    private static final String KEY_INTERVAL_TIME = "CARD_INTERVAL_TIME";
    private static final String KEY_WECHAT_FLAG = "CARD_WECHAT_FLAG";
    private static final String KEY_YWT_FLAG = "CARD_YWT_FLAG";
    private static final String KEY_ALIPAY_FLAG = "CARD_ALIPAY_FLAG";

    /**
     * Fetched on every call, so reads and writes always go to the instance bound to the current
     * application context.
     */
    private static AppPreferences prefs() {
        return AppPreferences.getInstance();
    }

    /** A newly opened card and the pay password chosen for it. */
    public static void saveCard(String cardNo, String password) {
        prefs().putString(KEY_CARD_NO, cardNo);
        // The password goes through savePassword, so only its digest is kept.
        savePassword(password);
    }

    /** The card as the server last described it: number ("" without one), balance text and the top-up method flags. */
    public static void saveCardInfo(String cardNo, String balance, String weChatFlag, String ywtFlag, String aliPayFlag) {
        // The card number is overwritten too, so an empty number from the server replaces a stored
        // one.
        prefs().putString(KEY_CARD_NO, cardNo);
        prefs().putString(KEY_BALANCE, balance);
        prefs().putString(KEY_WECHAT_FLAG, weChatFlag);
        prefs().putString(KEY_YWT_FLAG, ywtFlag);
        prefs().putString(KEY_ALIPAY_FLAG, aliPayFlag);
    }

    /** The pay password the user just confirmed. */
    public static void savePassword(String password) {
        // A null or empty password clears the stored value to "" instead of storing a digest of
        // nothing; any other password is kept as its SHA-256 hex digest.
        prefs().putString(KEY_PAY_PASSWORD, StringUtils.isEmpty(password) ? "" : EncryptUtils.encrypt(password));
    }

    /** The card number, "" when no card is known. */
    public static String getCardNo() {
        return prefs().getString(KEY_CARD_NO, "");
    }

    /** The balance in yuan as shown, with thousands separators ("1,234.50"). */
    public static String getBalance() {
        return prefs().getString(KEY_BALANCE, "0.00");
    }

    /** The key that signs a payment made without typing the password; "" when no password is kept. */
    public static String getSecretKey() {
        // The stored value is the digest written by savePassword, not the password itself.
        return prefs().getString(KEY_PAY_PASSWORD, "");
    }

    /** A fresh random 32-hex string for each payment request. */
    public static String getNonceStr() {
        // The 36-character UUID text minus its four hyphens leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Signature of a request: its non-empty payload fields except {@code sign}, sorted by name, as
     * name=value joined by '&', then "&key=" and the key, encrypted with EncryptUtils.
     */
    public static String sign(Request request, String key) {
        // Gson serialises the request's fields under their Gson names, honouring @SerializedName,
        // and by default leaves out null fields, so nulls never reach the signature.
        JsonObject fields = new Gson().toJsonTree(request).getAsJsonObject();
        // TreeMap orders keys by case-sensitive String order, so "B" sorts before "a".
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            // Only primitive values are kept, so nested objects and arrays are left out; empty
            // strings and the sign field itself are skipped too, which keeps the signature from
            // covering itself.
            if (!"sign".equals(e.getKey()) && e.getValue().isJsonPrimitive()
                    && !e.getValue().getAsString().isEmpty()) {
                sorted.put(e.getKey(), e.getValue().getAsString());
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            // Fields {b:"2", a:"1"} with key K give "a=1&b=2&key=K"; each pair ends with '&', so
            // "key=" follows directly.
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(key);
        // The result is the same 64-character SHA-256 hex used for passwords.
        return EncryptUtils.encrypt(text.toString());
    }

    /** How often (seconds, as the server sends it) the pay code refreshes. */
    public static void setIntervalTime(String intervalTime) {
        prefs().putString(KEY_INTERVAL_TIME, intervalTime);
    }

    /** How often the pay code refreshes, in seconds; 60 until the home page has said. */
    public static int getIntervalTime() {
        // The stored text is "" until setIntervalTime runs, and 60 is the fallback handed to toInt
        // for that case.
        return StringUtils.toInt(prefs().getString(KEY_INTERVAL_TIME, ""), 60);
    }

    /** The pay code's content at a time (ms): card number and time in seconds, signed with the secret key as sign() does. */
    public static String getPayCode(long time) {
        // Time is cut to whole seconds by integer division, e.g. 90500 ms gives 90, so the code
        // text changes at most once per second.
        String text = "card_no=" + getCardNo() + "&time=" + time / 1000;
        // The signed text ends in "&key=" plus the digest, but the returned code carries only the
        // sign, never the key.
        return text + "&sign=" + EncryptUtils.encrypt(text + "&key=" + getSecretKey());
    }

    /** "1" when the card can be topped up by WeChat Pay. */
    public static String getWeChatFlag() {
        // All three flags default to "0", so before any card info is saved each method reads as
        // unavailable.
        return prefs().getString(KEY_WECHAT_FLAG, "0");
    }

    /** "1" when the card can be topped up through 一网通 (CMB). */
    public static String getYwtFlag() {
        return prefs().getString(KEY_YWT_FLAG, "0");
    }

    /** "1" when the card can be topped up by Alipay. */
    public static String getAliPayFlag() {
        return prefs().getString(KEY_ALIPAY_FLAG, "0");
    }
}

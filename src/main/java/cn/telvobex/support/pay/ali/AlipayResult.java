/*
 * Pulls the resultStatus value out of Alipay's semicolon-separated answer text. Call parse()
 * before getResultStatus(), which stays null until then, or if the field is missing.
 */
package cn.telvobex.support.pay.ali;

/** Alipay's answer text "resultStatus={9000};memo={...};result={...}": 9000 paid, 8000 pending, 6001 cancelled. */
public class AlipayResult {

    private final String raw;
    private String resultStatus;

    public AlipayResult(String raw) {
        this.raw = raw;
    }

    public void parse() {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                // Strips the "resultStatus={" prefix and the closing brace, so
                // "resultStatus={9000}" yields "9000".
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

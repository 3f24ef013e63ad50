/*
 * Static helpers that keep no state: emptiness and null-safe equality checks, integer parsing that
 * falls back to a default instead of throwing, a check for yuan amounts and a cents-to-yuan
 * formatter.
 */
package cn.telvobex.support.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Text checks, safe number parsing and money formatting. */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The integer in {@code text} (surrounding blanks ignored), or 0 when it is not one. */
    public static int toInt(String text) {
        return toInt(text, 0);
    }

    /** The integer in {@code text} (surrounding blanks ignored), or {@code defValue} when it is not one. */
    public static int toInt(String text, int defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** A money amount in yuan: digits with at most two decimals, greater than zero. */
    public static boolean isValidAmount(String amount) {
        // The regex must match the whole string, so blanks, signs and forms such as "1." or ".5"
        // fail. It also guarantees that BigDecimal can parse the text. The signum test then
        // rejects zero: "0.00" passes the regex but returns false, while "0.01" and "12.5" return
        // true.
        return amount != null && amount.matches("\\d+(\\.\\d{1,2})?")
                && new BigDecimal(amount).signum() > 0;
    }

    /** Cents as yuan with thousands separators and two decimals: 126450 gives "1,264.50". */
    public static String formatCents(int cents) {
        // BigDecimal.valueOf(cents, 2) moves the point two places (126450 becomes 1264.50). US
        // symbols fix the comma and point whatever the device locale is. A negative input keeps
        // its sign, so -5 gives "-0.05".
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US))
                .format(BigDecimal.valueOf(cents, 2));
    }
}

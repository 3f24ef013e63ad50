/*
 * Plain JUnit with no Robolectric runner, so these StringUtils methods run without the Android
 * framework.
 */
package cn.telvobex.support.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Number parsing and money rules. */
public class StringUtilsTest {

    @Test
    public void formatCentsGivesYuanWithSeparatorsAndTwoDecimals() {
        // 126450 cents is 1264.50 yuan, shown with a thousands separator and two decimals; 5 cents
        // gives 0.05.
        assertEquals("1,264.50", StringUtils.formatCents(126450));
        assertEquals("0.05", StringUtils.formatCents(5));
    }

    @Test
    public void toIntFallsBackToDefault() {
        // Spaces are trimmed. A non-integer such as "8.5" falls back to the given default 5, and
        // null gives 0 in the one-argument form.
        assertEquals(12, StringUtils.toInt(" 12 "));
        assertEquals(5, StringUtils.toInt("8.5", 5));
        assertEquals(0, StringUtils.toInt(null));
    }

    @Test
    public void validAmountIsPositiveWithAtMostTwoDecimals() {
        assertTrue(StringUtils.isValidAmount("12.50"));
        // Zero is not positive, three decimals are too many, and null is rejected rather than
        // throwing.
        assertFalse(StringUtils.isValidAmount("0.00"));
        assertFalse(StringUtils.isValidAmount("1.234"));
        assertFalse(StringUtils.isValidAmount(null));
    }
}

/*
 * Checks that EncryptUtils.encrypt returns a hex SHA-256 digest and that CardStore.sign builds its
 * digest input from a request's fields.
 */
package cn.telvobex.support.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.telvobex.support.http.base.Request;

import static org.junit.Assert.assertEquals;

/** The password digest and how card payments are signed. */
@RunWith(RobolectricTestRunner.class)
public class EncryptAndCardTest {

    static class PayRequest extends Request {
        /**
         * member_id is empty and sign already has a value; neither may appear in the signed text.
         */
        String order_id = "A1";
        String member_id = "";
        String nonce_str = "n";
        String sign = "old";
    }

    @Test
    public void encryptIsHexSha256OfUtf8() {
        // Compared against a fixed lowercase hex digest of "abc".
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", EncryptUtils.encrypt("abc"));
    }

    @Test
    public void signSortsNonEmptyFieldsAndAppendsKey() {
        // The input is the non-empty fields sorted by name and joined with &, then key=k appended:
        // nonce_str=n&order_id=A1&key=k, without member_id or sign.
        assertEquals(EncryptUtils.encrypt("nonce_str=n&order_id=A1&key=k"), CardStore.sign(new PayRequest(), "k"));
    }
}

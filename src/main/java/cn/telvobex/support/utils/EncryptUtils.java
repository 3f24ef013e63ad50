/*
 * Hashes text with SHA-256 and writes the 32-byte digest as 64 lowercase hex characters. Equal
 * input always gives equal output, so digests can be compared but not turned back into text.
 */
package cn.telvobex.support.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way encoding of passwords before they are sent or kept: the lowercase hex SHA-256 of the
 * UTF-8 text, which the server stand-in also uses.
 */
public class EncryptUtils {

    public static String encrypt(String text) {
        try {
            // A null text throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first; masking with 0xf after the shift
                // drops the sign bits, so byte -1 becomes "ff".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}

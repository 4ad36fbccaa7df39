/*
 * Computes MD5 hex strings.
 */
package cn.ralvovex.arrrt.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest helpers.
 */
public final class Hash {
    private Hash() {
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of s. */
    public static String md5(String s) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder(32);
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            // Masking with 0xff gives 0..255, printed as two hex digits, so the 16 digest bytes
            // always make 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}

/*
 * Hashes text as UTF-8 with MD5 and returns 32 lowercase hex characters.
 */
package com.drabevia.sdk.mdsdk.util;

import java.security.MessageDigest;

/**
 * MD5 摘要，小写十六进制。
 */
public class Md5Util {
    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking with 0xff makes the byte non-negative and %02x pads it to two digits, so
                // byte -1 becomes ff and 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, a null text's NullPointerException included, is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}

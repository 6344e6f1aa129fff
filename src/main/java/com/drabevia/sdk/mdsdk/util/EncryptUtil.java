/*
 * Encodes request parameters as single-line Base64; a null params string throws
 * NullPointerException from getBytes.
 */
package com.drabevia.sdk.mdsdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 请求参数编码：UTF-8 字节的 Base64（无换行），服务端解码后读取参数。
 */
public class EncryptUtil {
    public static String encrypt(String params) {
        return Base64.encodeToString(params.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}

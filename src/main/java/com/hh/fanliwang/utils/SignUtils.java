/*
 * Builds MD5 request signatures from parameter maps. sign and txSign join the entries with
 * non-empty keys as k=v& pairs in the map's sorted order, then append a key. txSign's key comes
 * from the date of a timestamp plus five characters of the session token. cplSign joins only the
 * values, in insertion order, and adds a hashed secret.
 */
package com.hh.fanliwang.utils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.network.api.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.SortedMap;

public class SignUtils {

    private static final String SIGN_DATE_FORMATTER = "yyyy-MM-dd";

    public static final String WZ_SIGNKEY = "YOUR_WZ_SIGN_KEY";
    public static String key = "YOUR_SIGN_KEY";

    /**
     * A null value is appended as the text "null", and an entry with an empty key is skipped along
     * with its value. For {a=1,b=2} the hashed text is a=1&b=2&key= followed by key.
     */
    public static String sign(SortedMap<String, ?> sort) {
        StringBuilder builder = new StringBuilder();
        Set<String> keySet = sort.keySet();
        for (String k : keySet) {
            if (!StringUtils.isEmpty(k)) {
                builder.append(k).append("=").append(sort.get(k)).append("&");
            }
        }
        builder.append("key=").append(key);
        return EncryptUtils.encryptMD5ToString(builder.toString());
    }


    public static String txSign(SortedMap<String, String> sort, int tokenStart, long timesp) {
        StringBuilder builder = new StringBuilder();
        Set<String> keySet = sort.keySet();
        for (String k : keySet) {
            if (!StringUtils.isEmpty(k)) {
                builder.append(k).append("=").append(sort.get(k)).append("&");
            }
        }
        builder.append("key=").append(getSignKey(timesp));
        // The five token characters follow the date-derived key with no separator. An empty or
        // blank token adds nothing.
        String signStr = builder.append(subToken(UserSession.getToken(), tokenStart)).toString();
        return EncryptUtils.encryptMD5ToString(signStr);
    }

    public static String cplSign(LinkedHashMap<String, String> sort) {
        StringBuilder builder = new StringBuilder();
        Set<String> keySet = sort.keySet();
        for (String k : keySet) {
            if (!StringUtils.isEmpty(k)) {
                builder.append(sort.get(k));
            }
        }
        // The secret is hashed and lowercased before it is appended. The outer MD5 then covers the
        // joined values plus that hex text, and its result is lowercased too.
        builder.append(EncryptUtils.encryptMD5ToString("YOUR_CPL_SECRET").toLowerCase());
        String signStr = EncryptUtils.encryptMD5ToString(builder.toString());
        return signStr.toLowerCase();
    }

    /**
     * 从start位置开始截取token的连续5位
     */
    private static String subToken(String token, int start) {
        if (StringUtils.isTrimEmpty(token)) {
            return "";
        }
        // Throws StringIndexOutOfBoundsException when the token has fewer than start+5 characters.
        return token.substring(start, start + 5);

    }

    /**
     * 根据时间获取sign的秘钥
     */
    public static String getSignKey(long timesp) {
        SimpleDateFormat sdf = new SimpleDateFormat(SIGN_DATE_FORMATTER);
        // The date is formatted in the default time zone, so the same timestamp can give different
        // keys in different zones.
        String timeStr = sdf.format(new Date(timesp));
        String signMd5 = EncryptUtils.encryptMD5ToString(timeStr);
        StringBuilder builder = new StringBuilder(60)
                .append(WZ_SIGNKEY)
                .append(signMd5);
        return builder.toString();
    }

    /**
     * Prints a cplSign-style string built from fixed values, then its lowercased MD5.
     */
    public static void main(String args[]) {
        StringBuilder builder = new StringBuilder();
        builder.append("1");
        builder.append("1025");
        builder.append("11194012");
        builder.append("864769042069992");
        builder.append("20190801154859");
        builder.append(EncryptUtils.encryptMD5ToString("YOUR_CPL_SECRET").toLowerCase());
        System.out.println(builder.toString() + "=====");
        String signStr = EncryptUtils.encryptMD5ToString(builder.toString()).toLowerCase();
        System.out.println(signStr);
    }

}

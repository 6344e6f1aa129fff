/*
 * Reads one string from a private SharedPreferences file, returning defValue when the key is
 * absent.
 */
package com.drabevia.sdk.mdsdk.util;

import android.content.Context;

/**
 * 读 SharedPreferences 中的字符串。
 */
public class SpUtil {
    public static String get(Context context, String spName, String key, String defValue) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, defValue);
    }
}

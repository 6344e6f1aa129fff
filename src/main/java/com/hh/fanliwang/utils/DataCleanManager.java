/*
 * Adds up the byte lengths of the internal and external cache folders as readable text, and
 * empties both through CleanUtils.
 */
package com.hh.fanliwang.utils;

import android.content.Context;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

/**
 * The size of the app's cache folders, and clearing them.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // Formats with two decimals; for example, 1572864 bytes becomes 1.50MB.
        return ConvertUtils.byte2FitMemorySize(FileUtils.getLength(context.getCacheDir()) + FileUtils.getLength(context.getExternalCacheDir()), 2);
    }

    /**
     * Context is not read here; CleanUtils finds the app's own cache folders.
     */
    public static void clearAllCache(Context context) {
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanExternalCache();
    }
}

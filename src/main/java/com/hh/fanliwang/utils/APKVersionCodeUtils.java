/*
 * Returns the installed app's version name; AppUtils finds it itself, so context goes unread.
 */
package com.hh.fanliwang.utils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

/**
 * The installed build's version name.
 */
public class APKVersionCodeUtils {

    public static String getVerName(Context context) {
        return AppUtils.getAppVersionName();
    }
}

package com.hh.fanliwang.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed build's version name.
 */
public class APKVersionCodeUtils {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

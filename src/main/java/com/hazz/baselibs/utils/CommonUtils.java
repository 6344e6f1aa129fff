/*
 * Reads string resources through BaseApplication's static context, so it works only after
 * BaseApplication.onCreate has run.
 */
package com.hazz.baselibs.utils;

import android.support.annotation.StringRes;

import com.hazz.baselibs.app.BaseApplication;

public class CommonUtils {

    public static String getString(@StringRes int resId) {
        return BaseApplication.getContext().getString(resId);
    }
}

/*
 * Shows short toasts through BaseApplication's context, set in onCreate; it calls Toast directly,
 * so it must run on a Looper thread.
 */
package com.hazz.baselibs.utils;

import android.widget.Toast;

import com.hazz.baselibs.app.BaseApplication;

public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

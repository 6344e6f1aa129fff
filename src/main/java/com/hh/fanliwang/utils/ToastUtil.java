package com.hh.fanliwang.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message; a duration above 2000 ms is a long toast, anything else a short one.
 */
public class ToastUtil {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context.getApplicationContext(), text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

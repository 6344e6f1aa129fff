package com.hh.fanliwang.utils;

import android.content.Context;

import com.hazz.baselibs.utils.DisplayUtils;

/**
 * dp and sp to pixels at the screen's density.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return DisplayUtils.dip2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}

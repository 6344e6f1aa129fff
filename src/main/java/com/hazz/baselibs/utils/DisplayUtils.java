/*
 * Converts dp to pixels, rounding to nearest: 3dp at density 1.5 gives 5.
 */
package com.hazz.baselibs.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

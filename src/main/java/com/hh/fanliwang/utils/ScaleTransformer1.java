/*
 * Scales each ViewPager page by its offset from the centre. Height scale falls linearly with the
 * page's position value. Width scale falls with the pixel distance between the page's centre and
 * the visible viewport's centre.
 */
package com.hh.fanliwang.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleTransformer1 implements ViewPager.PageTransformer {
    /**
     * X轴缩放系数
     */
    private static final float SCALE_X = 0.05f;

    /**
     * Y轴缩放系数
     */
    private static final float SCALE_Y = 0.8f;
    float MIN_ALPHA = 0.5f;
    private ViewPager viewPager;

    @Override
    public void transformPage(View page, float position) {
        if (viewPager == null) viewPager = (ViewPager) page.getParent();


        float scaleY;

        if (position < 0) {
            // Both branches equal 1 - 0.2 * |position|: position 0 gives 1.0, and position -1 or 1
            // gives 0.8.
            scaleY = 1 + (1 - SCALE_Y) * position;
        } else {
            scaleY = 1 - (1 - SCALE_Y) * position;
        }
        // Page centre minus viewport centre in scrolled coordinates; with a 1000px pager and a
        // page one full width away, distance is 1000, so scaleX = 1 - 0.05 = 0.95.
        int distance = Math.abs(page.getLeft() - viewPager.getScrollX() + page.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2);
        float scaleX = 1 - Math.abs((distance * SCALE_X / viewPager.getMeasuredWidth()));


        // scaleX only drops to zero or below when distance reaches 20 pager widths, and then
        // neither scale is applied.
        if (scaleX > 0) {
            page.setScaleX(scaleX);
            page.setScaleY(scaleY);
        }
    }
}

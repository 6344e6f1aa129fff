package com.hh.fanliwang.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page turns that move up instead of sideways: the next page rises from below while the current
 * one leaves at the top and fades.
 */
public class SlideUpTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(0);
            return;
        }
        page.setAlpha(1 - Math.abs(position));
        page.setTranslationX(-position * page.getWidth());
        page.setTranslationY(position * page.getHeight());
    }
}

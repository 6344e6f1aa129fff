// Stand-in for youth banner 1.4's Transformer (com.youth.banner), written from this app's callers.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page-turn animations for Banner.setBannerAnimation. */
public class Transformer {
    /** The plain slide. */
    public static final Class<? extends ViewPager.PageTransformer> Default = Slide.class;

    public static class Slide implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}

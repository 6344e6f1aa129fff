/*
 * A ViewPager subclass that adds nothing beyond the two standard constructors.
 */
package com.hh.fanliwang.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of a banner.
 */
public class BannerPager extends ViewPager {

    public BannerPager(Context context) {
        super(context);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

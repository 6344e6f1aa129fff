/*
 * Smooth scroller that brings the target's start to 77 dp past the box start, ignoring viewEnd,
 * boxEnd and snapPreference.
 */
package com.hh.fanliwang.widget.video;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.SizeUtils;

public class VideoDetailLinearSmoothScroller extends LinearSmoothScroller {

    public VideoDetailLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }


    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return (boxStart - viewStart) + SizeUtils.dp2px(77);
    }
}

/*
 * Extends AppBarLayout's behavior so that the snap is suppressed once when a nested scroll stops
 * right after a fling. A single flag links the three overrides: a fling sets it, and either the
 * next stop or a non-touch pre-scroll clears it.
 */
package com.hh.fanliwang.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class SnapBehavior extends AppBarLayout.Behavior {

    /**
     * Set from a fling until it is cleared; onStopNestedScroll is the only override that reads it.
     */
    private boolean isFlinging = false;

    public SnapBehavior(Context context) {
        this(context, null);
    }

    public SnapBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // skip snapping while a fling is still running
        if (!isFlinging) {
            // super always receives TYPE_TOUCH, whatever type arrived, so the parent treats each
            // passed-through stop as the end of a touch scroll.
            super.onStopNestedScroll(coordinatorLayout, abl, target, ViewCompat.TYPE_TOUCH);
        } else {
            isFlinging = false;
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // A non-touch pre-scroll clears the flag, so the stop that ends that scroll reaches super
        // and may snap.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            isFlinging = false;
        }
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Set before delegating, and stays set until the next stop is skipped or a non-touch pre-scroll arrives.
        isFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

}

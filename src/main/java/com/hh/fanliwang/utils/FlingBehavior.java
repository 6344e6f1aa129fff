/*
 * Adjusts AppBarLayout's scrolling so flings stop cleanly. A non-touch nested scroll is cut off
 * once the bar is back at offset zero, and a new finger press cancels the bar's own running fling
 * through a private scroller reached by reflection.
 */
package com.hh.fanliwang.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FlingBehavior extends AppBarLayout.Behavior {

    private boolean isPositive;
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // TYPE_NON_TOUCH marks a fling still running after the finger lifts; at offset 0 the bar
        // is fully expanded, so the target's fling is stopped there.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下时取消动画
            Object mScroller = getSuperSuperField(this,"mScroller");
            if(mScroller != null && mScroller instanceof OverScroller) {
                ((OverScroller)mScroller).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }


    private Object getSuperSuperField(Object obj, String fieldName) {
        // 通过反射读取祖父类中声明的字段
        Object object = null;
        try {
            // Looks two superclasses above the runtime class, so the result depends on the exact
            // inheritance chain. Any failure is printed and null is returned, which skips the
            // abort.
            Field sf = obj.getClass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            sf.setAccessible(true);
            object = sf.get(obj);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return object;
    }
}

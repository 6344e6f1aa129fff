// Stand-in for SmartRefreshLayout 1.x's SmartUtil (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SmartUtil {
    /** True when neither the view nor, under the touch point of e (in its coordinates), a child can scroll up. */
    public static boolean canRefresh(View view, MotionEvent e) {
        return !canScroll(view, -1, e);
    }

    /** True when neither the view nor, under the touch point of e, a child can scroll down. */
    public static boolean canLoadMore(View view, MotionEvent e) {
        return !canScroll(view, 1, e);
    }

    private static boolean canScroll(View view, int direction, MotionEvent e) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (e != null && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float x = e.getX() + group.getScrollX() - child.getLeft();
                float y = e.getY() + group.getScrollY() - child.getTop();
                if (child.getVisibility() == View.VISIBLE && x >= 0 && y >= 0 && x < child.getWidth() && y < child.getHeight()) {
                    MotionEvent inChild = MotionEvent.obtain(e);
                    inChild.setLocation(x, y);
                    boolean can = canScroll(child, direction, inChild);
                    inChild.recycle();
                    return can;
                }
            }
        }
        return false;
    }
}

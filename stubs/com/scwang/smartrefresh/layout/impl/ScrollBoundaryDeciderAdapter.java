// Stand-in for SmartRefreshLayout 1.x's ScrollBoundaryDeciderAdapter (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.impl;

import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.util.SmartUtil;

/** Decides whether a pull on the content may start a refresh; by default when it cannot scroll up. */
public class ScrollBoundaryDeciderAdapter {
    /** The touch that asks, in the content's coordinates; set by the layout before it asks. */
    public MotionEvent mActionEvent;

    public boolean canRefresh(View content) {
        return SmartUtil.canRefresh(content, mActionEvent);
    }
}

// Stand-in for SmartRefreshLayout 1.x's SimpleMultiPurposeListener (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Follows a SmartRefreshLayout: refresh starts, header moves and state changes. Override what is needed. */
public class SimpleMultiPurposeListener {
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /** percent is offset / headerHeight; extendHeight is how far past the header a pull may go. */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}

// Stand-in for SmartRefreshLayout 1.x's CoordinatorLayoutListener (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.listener;

/** Told whether a CoordinatorLayout above the refresh content lets a pull refresh or open the second floor. */
public interface CoordinatorLayoutListener {
    void onCoordinatorUpdate(boolean isRefresh, boolean isSecondFloor);
}

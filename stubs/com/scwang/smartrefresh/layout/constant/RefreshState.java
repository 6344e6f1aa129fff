// Stand-in for SmartRefreshLayout 1.x's RefreshState (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, Refreshing, Loading, TwoLevel
}

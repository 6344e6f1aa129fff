// Stand-in for SmartRefreshLayout 1.x's OnLoadmoreListener (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** The pre-1.0.5 name of OnLoadMoreListener, still implemented by older screens. */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}

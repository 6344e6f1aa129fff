// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadmoreListener (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.listener;

/** The pre-1.0.5 name of OnRefreshLoadMoreListener, still implemented by older screens. */
public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView (com.chad.library), written from this app's callers.
package com.chad.library.adapter.base.loadmore;

/** The layout that BaseQuickAdapter shows below its items while the next page loads. */
public abstract class LoadMoreView {
    public abstract int getLayoutId();
}

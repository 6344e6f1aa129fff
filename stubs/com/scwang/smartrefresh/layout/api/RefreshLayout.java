// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The refresh layout as its listeners and creators see it. */
public interface RefreshLayout {
    ViewGroup getLayout();

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void setEnableAutoLoadMore(boolean enabled);

    void setEnableFooterTranslationContent(boolean enabled);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishRefresh(boolean success);

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    void setNoMoreData(boolean noMoreData);

    boolean isRefreshing();

    boolean isLoading();
}

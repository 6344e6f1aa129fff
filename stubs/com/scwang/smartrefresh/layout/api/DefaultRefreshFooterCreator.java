// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreator (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/** Builds the footer of every SmartRefreshLayout that has none in its layout. */
public interface DefaultRefreshFooterCreator {
    ClassicsFooter createRefreshFooter(Context context, RefreshLayout layout);
}

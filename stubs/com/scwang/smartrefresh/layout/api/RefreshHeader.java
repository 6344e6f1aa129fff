// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A header shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {
    /** The view that SmartRefreshLayout places above its content. */
    View getView();

    /** Told each state change of the layout, e.g. to show "refreshing". */
    default void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }
}

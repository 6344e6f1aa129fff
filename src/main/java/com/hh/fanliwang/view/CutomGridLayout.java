package com.hh.fanliwang.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layouts of the older screens.
 */
public class CutomGridLayout {

    /**
     * A vertical grid of spanCount columns; the mine pages make it unscrollable inside their own
     * scrolling.
     */
    public static class CustomLinearLayoutManager extends GridLayoutManager {

        public CustomLinearLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }
    }
}

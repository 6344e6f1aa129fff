package com.hh.fanliwang.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between the cells of a grid: space after every column but the last, and under every
 * row.
 */
public class GridItemBdDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public GridItemBdDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        outRect.right = (position + 1) % spanCount == 0 ? 0 : mSpace;
        outRect.bottom = mSpace;
    }
}

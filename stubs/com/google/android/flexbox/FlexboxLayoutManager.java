// Stand-in for com.google.android:flexbox FlexboxLayoutManager: lays RecyclerView items out in
// rows from the start edge (FlexDirection.ROW, the only direction the app uses), wrapping to a
// new row when an item does not fit, and scrolls vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private final boolean mWrap;
    private int mScrollY;
    private int mContentHeight;

    /**
     * flexDirection is ignored and rows are always laid out here, unlike the library, which also
     * does columns and reversed directions.
     */
    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        mWrap = flexWrap != FlexWrap.NOWRAP;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        // Every item is laid out on each pass, including those off screen, while the library lays
        // out only what is visible.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (mWrap && x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y - mScrollY, x + w, y - mScrollY + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        mContentHeight = y + lineHeight + getPaddingBottom();
        // Keeps the offset valid when the content got shorter.
        scrollVerticallyBy(0, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(mScrollY + dy, mContentHeight - getHeight()));
        int scrolled = target - mScrollY;
        mScrollY = target;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }
}

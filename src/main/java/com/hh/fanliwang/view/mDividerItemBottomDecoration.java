/*
 * Draws a solid divider under each row of a RecyclerView. The constructor converts the height from
 * dp to pixels, getItemOffsets reserves that many pixels below every item, and onDraw paints the
 * reserved strip in the given colour.
 */
package com.hh.fanliwang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hh.fanliwang.utils.DisplayUtil;

/**
 * A line of the given height (dp) and colour under every row of a vertical list.
 */
public class mDividerItemBottomDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public mDividerItemBottomDecoration(Context context, float heightDp, int color) {
        height = DisplayUtil.dip2px(context, heightDp);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the gap below it, the last one included.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Fills exactly the reserved strip; e.g. a child ending at y 200 with a 3 px height
            // gets a rect from 200 to 203 across its width.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}

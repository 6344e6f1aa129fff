/*
 * Draws a solid gap to the right of and below every cell. getItemOffsets reserves size pixels on
 * both of those sides, and onDraw fills the strips in the given colour, underneath the items.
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
 * A gap of the given width (dp) and colour on the right of and under every cell of a grid or a
 * horizontal list.
 */
public class mDividerItemGridDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final Paint paint = new Paint();

    public mDividerItemGridDecoration(Context context, float sizeDp, int color) {
        size = DisplayUtil.dip2px(context, sizeDp);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // There is no left or top offset, so the first column and the first row touch the list's
        // edges.
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down to bottom + size, so it also fills the corner where the
            // two gaps meet; e.g. with size 2, right 300 and bottom 200 it paints x 300–302 from
            // the top down to y 202.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}

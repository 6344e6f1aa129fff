/*
 * Draws a solid horizontal divider under list rows. Each row is given bottom spacing equal to the
 * divider height, and onDraw paints a rectangle of the configured color into that gap. The color
 * and the height are resolved once from resources in the constructor.
 */
package com.hh.fanliwang.module.adapter.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint = new Paint();
    private int dividerHeight;

    public MyItemDecoration(Context context, int color, int dividerHeightId) {
        dividerPaint.setColor(context.getResources().getColor(color));
        dividerHeight = context.getResources().getDimensionPixelSize(dividerHeightId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The last visible child gets no painted divider, so its bottom gap stays blank. For
        // example, a child bottom of 200 with height 2 fills y 200 to 202 across the padded width.
        for(int i = 0 ;i < childCount - 1;i ++){
            View child = parent.getChildAt(i);
            canvas.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
        }
    }
}

/*
 * A LinearLayout forced to a square, with its height taken from the width its parent gives.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {
    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //以宽度为准，使高度与宽度相同
       setMeasuredDimension(resolveSize(0, widthMeasureSpec),
               resolveSize(0, heightMeasureSpec));

       // This width comes from resolveSize(0, ...), which is the spec size only in EXACTLY mode
       // and 0 otherwise.
       int childWidthSize = getMeasuredWidth();

       widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,MeasureSpec.EXACTLY);

       // Children are then measured against an exact square; e.g. a 400px width makes the layout
       // and its match_parent children 400px tall.
       heightMeasureSpec = widthMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

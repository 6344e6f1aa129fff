/*
 * An ImageView measured as a square, with each side equal to the width the parent offers.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize(0, spec) yields the spec's size only for EXACTLY; AT_MOST or UNSPECIFIED
        // yield 0, so a wrap_content width measures to 0.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec),
                resolveSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        // Reusing the width as an exact spec for both axes makes the image square; e.g. an exact
        // 300px width gives 300x300 whatever height was requested.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

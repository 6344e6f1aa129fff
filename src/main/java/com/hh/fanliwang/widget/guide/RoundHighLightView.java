/*
 * Draws a single white 2 dp circular stroke, centred in the view and sized from the smaller of its
 * width and height.
 */
package com.hh.fanliwang.widget.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A round highlight for a guide step: a white ring filling the view's smaller side.
 */
public class RoundHighLightView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundHighLightView(Context context) {
        this(context, null);
    }

    public RoundHighLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(SizeUtils.dp2px(2));
        mPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke straddles its path, so the stroke width is taken off the diameter to keep the
        // ring inside the view. A 100x80 px view with a 6 px stroke gets a radius of (80 - 6) / 2
        // = 37.
        float radius = (Math.min(getWidth(), getHeight()) - mPaint.getStrokeWidth()) / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}

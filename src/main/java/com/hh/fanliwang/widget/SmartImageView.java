/*
 * An ImageView whose onDraw catches any exception thrown by the platform draw and logs its message
 * instead of letting it propagate.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

public class SmartImageView extends AppCompatImageView {
    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // If drawing throws, the exception is logged and drawing for that frame stops at that
            // point.
            super.onDraw(canvas);
        } catch (Exception e) {
            Log.e("SmartImageView", "onDraw: " + e.getMessage());
        }
    }
}

/*
 * Fills its whole area with translucent black, then erases a shape with a CLEAR-mode paint where
 * the target lies. The setters can be chained, and each one invalidates, so they work in any
 * order. The hole is recomputed on every draw from screen positions, so it follows a target that
 * moved before the redraw.
 */
package com.hh.fanliwang.widget.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A guide overlay: dims everything but a clear hole over the target view. Type TYPE_OVAL makes
 * the hole an oval, any other type a rectangle. The hole is the target's width and, when set,
 * highLightHeight tall (else the target's height).
 */
public class HighLightView extends View {
    public static final int TYPE_OVAL = 1;
    /**
     * The alpha byte 0x99 is 153 of 255, so the black is about 60% opaque.
     */
    private static final int MASK_COLOR = 0x99000000;

    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mHole = new RectF();
    private View mTarget;
    private int mType;
    private int mHighLightHeight;

    public HighLightView(Context context) {
        this(context, null);
    }

    public HighLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A software layer gives CLEAR its own layer to erase into, so the cleared pixels show
        // what lies beneath this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public HighLightView setTargetView(View target) {
        mTarget = target;
        invalidate();
        return this;
    }

    public HighLightView setType(int type) {
        mType = type;
        invalidate();
        return this;
    }

    public HighLightView setHighLightHeight(int height) {
        mHighLightHeight = height;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(MASK_COLOR);
        if (mTarget == null) return;
        int[] self = new int[2];
        int[] target = new int[2];
        getLocationOnScreen(self);
        mTarget.getLocationOnScreen(target);
        // Subtracting this view's screen position gives the target's place in local coordinates. A
        // target at (100, 400) under an overlay at (0, 72) gives a hole that starts at (100, 328).
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        // A value of 0 or less counts as unset, so the target's own height is used.
        int height = mHighLightHeight > 0 ? mHighLightHeight : mTarget.getHeight();
        mHole.set(left, top, left + mTarget.getWidth(), top + height);
        if (mType == TYPE_OVAL) {
            canvas.drawOval(mHole, mClearPaint);
        } else {
            canvas.drawRect(mHole, mClearPaint);
        }
    }
}

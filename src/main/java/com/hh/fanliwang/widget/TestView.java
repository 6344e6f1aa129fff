/*
 * Draws a thick red rounded-square outline that seems to trace itself over and over. A looping
 * animator moves a dash pattern whose dash and gap both equal the path's length, and each update
 * swaps the paint's path effect and redraws. The animation starts in the constructor, starts again
 * on attach only if it is not already running, and is cancelled on detach.
 */
package com.hh.fanliwang.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class TestView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path;
    private PathMeasure pathMeasure;
    private ValueAnimator pathAnimator;

    public TestView(Context context) {
        this(context, null);
    }

    public TestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(30);
        mPaint.setStyle(Paint.Style.STROKE);

        path = new Path();
        // Square from (30,30) to (150,150) with corner radius 10, in pixels; the stroke of 30 is
        // centred on this edge, so it reaches 15 px past it on each side.
        path.addRoundRect(30, 30, 150, 150, 10, 10, Path.Direction.CCW);
        pathMeasure = new PathMeasure(path, false);

        pathAnimator = ValueAnimator.ofFloat(1, 0);
        pathAnimator.setDuration(5000);
        pathAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pathAnimator.setRepeatMode(ValueAnimator.RESTART);
        pathAnimator.setInterpolator(new LinearInterpolator());
        pathAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            // With dash and gap both equal to the length L, phase value*L hides that share of the
            // outline: at 1 the gap covers all of it, at 0.5 half is drawn, and at 0 the whole
            // outline shows, so the 1→0 run grows the outline.
            PathEffect pathEffect = new DashPathEffect(new float[]{pathMeasure.getLength(), pathMeasure.getLength()}, value * pathMeasure.getLength());
            mPaint.setPathEffect(pathEffect);
            invalidate();
        });

        init();
    }

    public void init(){

        pathAnimator.start();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, mPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init already started the animator in the constructor, so this only starts it again after
        // a detach has cancelled it, when isStarted is false.
        if (!pathAnimator.isStarted()) {
            pathAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pathAnimator.cancel();
        super.onDetachedFromWindow();
    }
}

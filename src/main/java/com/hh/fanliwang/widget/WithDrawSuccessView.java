/*
 * Draws two filled circles around one centre, the inner with a 5 dp radius and the outer with 10
 * dp, in colors from styled attributes. When wdAnimation is true, the outer radius pulses about
 * its base value forever, starting at layout and cancelled on detach.
 */
package com.hh.fanliwang.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.hh.fanliwang.R;

public class WithDrawSuccessView extends View {
    private Paint mInPain,mOutPaint;
    /**
     * cx serves as both centre coordinates, so on a view that is not square the circles sit half
     * the width down from the top.
     */
    private float mInRadius,mOutRadius,cx;
    private ValueAnimator valueAnimator;
    public WithDrawSuccessView(Context context) {
        this(context,null);
    }

    public WithDrawSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WithDrawSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInRadius = SizeUtils.dp2px(10f)/2f; //内圆半径
        mOutRadius = SizeUtils.dp2px(20f)/2f; //外圆半径
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.WithDrawSuccessView);
        boolean aniamtion = ta.getBoolean(R.styleable.WithDrawSuccessView_wdAnimation,false);
        int outColor = ta.getColor(R.styleable.WithDrawSuccessView_wdOutColor, Color.parseColor("#FFF9EA"));
        int inColor = ta.getColor(R.styleable.WithDrawSuccessView_wdInColor,Color.parseColor("#FFE5B2"));

        mInPain = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInPain.setStyle(Paint.Style.FILL_AND_STROKE);
        mOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOutPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mInPain.setColor(inColor);
        mOutPaint.setColor(outColor);

        if (aniamtion){
            // dp2px returns an int, so /2 is integer division: at density 3, 5 dp is 15 px, halved
            // to 7, so the 30 px outer radius swings between 23 and 37 px.
            valueAnimator = ValueAnimator.ofFloat(mOutRadius - SizeUtils.dp2px(5f)/2
                    ,mOutRadius+ SizeUtils.dp2px(5f)/2);
            valueAnimator.setDuration(500);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            valueAnimator.addUpdateListener(animation -> {
                // Overwrites mOutRadius, so the fixed 10 dp value is gone once the animation runs.
                mOutRadius = (float) animation.getAnimatedValue();
                invalidate();
            });

        }
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout pass from the measured width.
        cx = getMeasuredWidth()/2; // 圆心坐标
        if (valueAnimator !=null){
            // Starts on each layout pass, once the view has a size; onDetachedFromWindow cancels
            // it.
            valueAnimator.start();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outer circle is drawn first, so the inner one is painted on top of it.
        canvas.drawCircle(cx,cx,mOutRadius,mOutPaint);
        canvas.drawCircle(cx,cx,mInRadius,mInPain);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator !=null){
            valueAnimator.cancel();
        }

    }
}

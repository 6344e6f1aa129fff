/*
 * Draws a custom horizontal bar over ProgressBar. A full-width round-capped line in rightPaint
 * forms the track, and a second line in leftPaint grows with getProgress()/getMax(). A dashed
 * divider, the fixed label "券", an optional trailing text and an optional middle string are drawn
 * on top. onMeasure derives realWidth and realHeight, which both drawing methods use. setAnimation
 * runs a ValueAnimator from 0 to value over 1000 ms; each frame sets the progress and schedules a
 * redraw.
 */
package com.hh.fanliwang.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.DisplayUtil;

public class AnimationProgress extends ProgressBar {
    private int value;// 动画结束后的进度值
    private int total;
    private Paint leftPaint;
    private Paint rightPaint;
    private Paint textPaint;

    private int leftColor;// 左边颜色
    private int rightColor;// 右边颜色
    private int textColor;

    private float width = DisplayUtil.dip2px(getContext(), 200);
    private float height = DisplayUtil.dip2px(getContext(), 20);
    private String text;// “券”字后面的文字
    private String unreachedvalue;// 控件中间的字
    private int dashWidth = 3;// 虚线的宽度
    /**
     * realWidth and realHeight hold 200dp and 20dp only until onMeasure overwrites them. The text
     * size in initPaint is computed from the initial realHeight.
     */
    private int realWidth = DisplayUtil.dip2px(getContext(), 200);// 控件实际宽度
    private int realHeight = DisplayUtil.dip2px(getContext(), 20);// 控件实际高度


    public AnimationProgress(Context context) {
        this(context, null);

    }

    public AnimationProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // text and unreachedvalue stay null unless they are set in XML or through their setters.
        // drawText draws each of them when it is set.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AnimatorProgress);
        value = a.getInt(R.styleable.AnimatorProgress_apValue, 0);
        total = a.getInt(R.styleable.AnimatorProgress_apTotal, 0);
        leftColor = a.getColor(R.styleable.AnimatorProgress_apLeftColor, Color.parseColor("#F4F5F6"));
        rightColor = a.getColor(R.styleable.AnimatorProgress_apRightColor, Color.parseColor("#F4F5F6"));
        textColor = a.getColor(R.styleable.AnimatorProgress_apTextColor, Color.parseColor("#F4F5F6"));
        text = a.getString(R.styleable.AnimatorProgress_apText);
        unreachedvalue = a.getString(R.styleable.AnimatorProgress_apUnreachedValue);
        a.recycle();
        // This runs after super, so it replaces any horizontal padding and clears the vertical
        // padding given in XML.
        setPadding(20, 0, 20, 0);
        initPaint();
    }

    private void initPaint() {
        leftPaint = new Paint();
        rightPaint = new Paint();
        textPaint = new Paint();
        leftPaint.setColor(leftColor);
        rightPaint.setColor(rightColor);
        textPaint.setColor(textColor);
        // The text size is integer half of the 20dp starting height. It is not recomputed after
        // measuring, so the text stays the same size if the view is taller.
        textPaint.setTextSize(realHeight / 2);
        leftPaint.setStrokeCap(Paint.Cap.ROUND);
        rightPaint.setStrokeCap(Paint.Cap.ROUND);
        rightPaint.setAntiAlias(true);
        leftPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // realWidth excludes both horizontal paddings, and the reported width adds both back.
        // Example: measured 300px with 20px padding on each side gives realWidth 260
        // and a reported width of 300.
        realWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // The reported height is realHeight, which leaves out vertical padding. With the zero
        // vertical padding set in the constructor, it equals the measured height.
        realHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        setMeasuredDimension(realWidth + getPaddingLeft() + getPaddingRight(), realHeight);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        // The track is drawn full width first, then the overlay of length realWidth*rate is drawn
        // over it. Example: realWidth 260, progress 25, max 100 gives rate 0.25, leftwidth 195 and
        // an overlay of 65 px from the left padding.
        float rate = getProgress() * 1.0f/getMax() ;
        int leftwidth = (int) (realWidth * (1 - rate));
        int rightWidth = realWidth - leftwidth;
        rightPaint.setStrokeWidth(realHeight);
        leftPaint.setStrokeWidth(realHeight);
        // The start y uses getHeight()/2 and the end y uses realHeight/2. These match because the
        // view's height equals realHeight when there is no vertical padding.
        canvas.drawLine(getPaddingLeft(), getHeight() / 2, getPaddingLeft() + realWidth, realHeight / 2, rightPaint);
        canvas.drawLine(getPaddingLeft(), getHeight() / 2, getPaddingLeft() + rightWidth, realHeight / 2, leftPaint);
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        float wide = textPaint.measureText("券");
        // ascent is negative, so (realHeight - (ascent+descent))/2 centres the glyphs vertically.
        // Example: realHeight 40, ascent -15, descent 4 gives a baseline at 25.5.
        float baseStringY = (textPaint.descent() + textPaint.ascent());
        Paint paint = new Paint();
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        Path path = new Path();
        // The label starts at x 15 and ends at 15+wide, so the divider at wide+20 sits 5 px after
        // it. The trailing text starts 15 px past the divider.
        path.moveTo(wide + 10 + 10, 0);// 虚线的起点
        path.lineTo(wide + 10 + 10, realHeight);
        // The pattern draws 5 px and skips 5 px, starting 1 px into the pattern. A new Paint and
        // Path are made on every draw.
        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        paint.setPathEffect(effects);
        canvas.drawPath(path, paint);

        canvas.drawText("券", 15, (realHeight - baseStringY) / 2, textPaint);
        if (text != null) {
            canvas.drawText(text, 15 + wide + 20, (realHeight - baseStringY) / 2, textPaint);
        }
        if (unreachedvalue != null) {
            // No alignment is set, so the string's left edge, not its centre, starts at half of
            // realWidth. That position is measured from x 0, not from the padding.
            canvas.drawText(unreachedvalue, realWidth / 2, (realHeight - baseStringY) / 2, textPaint);
        }
    }

    // 设置动画
    public void setAnimation() {
        // The animation always starts from 0. value comes from apValue or the most recent
        // setValue.
        setProgressInTime(0, value, 1000);
    }

    @Override
    public void setProgress(int progress, boolean animate) {
        super.setProgress(progress, animate);
    }

    /**
     * 通过ValueAnimator来做进度的动画
     *
     * @param start    当前进度
     * @param end      需要前进的结束的值
     * @param interval 前进的时间（ms）
     */
    public void setProgressInTime(int start, int end, long interval) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This local shadows the field value, so the field keeps its end value throughout
                // the animation.
                int value = (int) animation.getAnimatedValue();
                setProgress(value);
                postInvalidateDelayed(50);
            }
        });
        animator.setDuration(interval);
        animator.start();
    }

    /**
     * Nothing is redrawn or animated here. The new value takes effect only on the next
     * setAnimation call.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Unlike setText, the colour setters do not invalidate. A new colour shows on the next redraw.
     */
    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
        leftPaint.setColor(leftColor);
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
        rightPaint.setColor(rightColor);
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public void setUnreachedvalue(String unreachedvalue) {
        this.unreachedvalue = unreachedvalue;
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
    }
}

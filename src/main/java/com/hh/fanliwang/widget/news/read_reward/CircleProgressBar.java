/*
 * Draws a circular reading-reward timer: a white outer ring, a grey track and a coloured arc that
 * starts at twelve o'clock and grows clockwise. setProgress turns a percentage into a target angle
 * and records the previous target as the start, and startMove then animates the arc between the
 * two at a linear rate. While it runs, each new integer angle is checked so the listener hears
 * about the fixed marks and, on reaching a full circle, the finish. pause, resume and destroy act
 * on the same animator, and once destroy has run, drawing and new progress are ignored.
 */
package com.hh.fanliwang.widget.news.read_reward;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.ColorUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.listener.OnRewardProgressChangeListener;

/**
 * <p>圆形进度条</p>
 */
public class CircleProgressBar extends View {
    /**
     * Values kept in mCurrentStatus. setProgress and the finish path set INIT, startMove and
     * resume() set PLAYING, pause() sets STOP, and setCurrentStatus can store any int.
     */
    public final static int CURRENT_STATUS_INIT = 1;
    public final static int CURRENT_STATUS_PLAYING = 2;
    public final static int CURRENT_STATUS_STOP = 3;
    private static final String TAG = "CircleProgressBar";
    /**
     * 进度条宽度
     */
    private float progressWidth = dp2px(3);
    /**
     * 进度背景色
     */
    private int progressBackgroundColor = Color.parseColor("#EFEFEF");
    /**
     * 进度条颜色
     */
    private int progressColor = Color.parseColor("#FC6439");
    /**
     * 小圆点颜色
     */
    private int originColor = Color.parseColor("#ffffff");
    /**
     * 小圆点半径
     */
    private float originRadius = dp2px(1.5f);
    private Paint mPaint;
    /**
     * Alpha from 0 to 255 applied only to the progress arc, because onDraw sets it after the arc
     * colour; setScale changes it.
     */
    private int curOuterCircleAlpha = 255;
    /**
     * 进度百分比
     */
    private int mProgress;
    /**
     * 内部圆半径,外圈圆半径
     */
    private float mRadius, mOuterCircleRadius;

    private int cx,cy;//圆心位置
    private RectF mOuterCircle;
    //进度起始角度，要画多少进度
    private int mStartAngle, mNextStartAngle = 0, mCurrentAngle =mNextStartAngle;
    /**
     * The geometry is computed on the first onDraw, when the view has its size; no method in this
     * class sets this back to true.
     */
    private boolean isNeedResetCircle = true;
    /**
     * Set only by destroy(). After that, init, onDraw, setProgress, startMove and the animator's
     * updates all return early, so the view draws nothing.
     */
    private boolean isDestroy = false;
    /**
     * 背景的白色圆环宽度
     */
    private float whiteWidth = dp2px(3);
    /**
     * 阴影的宽度
     */
    private float shadowWidth = dp2px(6);
    private long mDuration = 0;
    private int mLeftTime = 0;
    private ValueAnimator anim;
    private OnRewardProgressChangeListener onRewardProgressChangeListener;
    private int mCurrentStatus = CURRENT_STATUS_INIT;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }


    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {

        if (isDestroy) {
            return;
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        PorterDuffXfermode mm = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        mOuterCircle = new RectF();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    /**
     * Uses the parent's size only in EXACTLY mode; AT_MOST and UNSPECIFIED fall back to a 68dp
     * square, for example 204px at density 3.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        widthSize = widthMode == MeasureSpec.EXACTLY ? widthSize : dp2pxInt(68.f);
        heightSize = heightMode == MeasureSpec.EXACTLY ? heightSize : dp2pxInt(68.f);
        setMeasuredDimension(widthSize, heightSize);
    }


    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isDestroy) {
            return;
        }

        if (isNeedResetCircle) {
            resetCircle();
        }

        // 浅色外圈
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(whiteWidth);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, mOuterCircleRadius, mPaint);
        mPaint.clearShadowLayer();

        //灰色圆环
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressWidth);
        mPaint.setColor(progressBackgroundColor);
        canvas.drawCircle(cx, cy, mRadius, mPaint);
        // 画进度环
        mPaint.setColor(progressColor);
        mPaint.setAlpha(curOuterCircleAlpha);
        // Starting at -90 puts the arc's start at the top, and mCurrentAngle (0 to 360) is the
        // clockwise sweep.
        canvas.drawArc(mOuterCircle, -90, mCurrentAngle, false, mPaint);
    }

    private void resetCircle() {
        isNeedResetCircle = false;

        int height = getHeight() - getPaddingBottom() - getPaddingTop();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();

        // The min(width, height)/2 step is integer division. For a 204px square at density 3
        // (white ring 9, shadow 18, progress 9) this gives 102, so the outer radius is 102 - 4.5 -
        // 18 = 79.5 and the arc radius is 102 - 18 - 9 - 4.5 = 70.5.
        mOuterCircleRadius = Math.min(width, height) / 2 - whiteWidth / 2f - shadowWidth;
        mRadius = Math.min(width, height) / 2 - shadowWidth - whiteWidth - progressWidth /2f;

        // The centre comes from the full size while the radii use the padded size, so padding
        // shrinks the rings without moving them.
        cx = getWidth() / 2;
        cy = getHeight() / 2;
        mOuterCircle.left = cx - mRadius;
        mOuterCircle.top = cy - mRadius;
        mOuterCircle.right = cx + mRadius;
        mOuterCircle.bottom = cy + mRadius;
    }


    /**
     * Clears the angles and progress but leaves mCurrentStatus and lastAngle unchanged and does
     * not redraw; resetProgress adds the redraw.
     */
    public void reset(){
        mNextStartAngle = 0;
        mProgress = 0;
        mStartAngle = 0;
        mCurrentAngle = 0;
        mProgress = 0;
        mDuration = 0;
    }

    public float getOuterCircleRadius(){
        return mOuterCircleRadius;
    }

    public float getInnnerCircleRadius(){
        return mRadius;
    }

    /**
     * Clamps to 0..100 and truncates to an int percent. The target angle is percent*360/100 in
     * integer math, so 45.7 becomes 45 and then 162. The old target becomes the new start:
     * setProgress(30) then setProgress(60) animates from 108 to 216.
     */
    public void setProgress(float progress) {

        if (isDestroy) {
            return;
        }
        mCurrentStatus = CURRENT_STATUS_INIT;
        if (progress < 0) {
            progress = 0;
        }

        if (progress > 100) {
            progress = 100;
        }

        // Stops a running sweep so the start angle read below is not changed by further animator
        // updates.
        cancelMove();
        // Zero restarts the arc from the top. Any other value continues from the previous target.
        if (progress == 0) {//重置
            mNextStartAngle = 0;
            mCurrentAngle = 0;
        }
        mStartAngle = mNextStartAngle;
        mProgress = (int) progress;
        mNextStartAngle = (mProgress * 360 / 100);
    }

    /**
     * 当前进度
     */
    public float getCurProgress() {
        return mProgress;
    }

    /**
     * @param duration 动画时长
     */
    public void startMove(long duration) {

        if (isDestroy) {
            return;
        }
        mCurrentStatus = CURRENT_STATUS_PLAYING;
        mDuration = duration;
        // With zero progress no animator is built, but the status is still set to PLAYING and the
        // view is redrawn.
        if (mProgress == 0) {
            invalidate();
            return;
        }
        // Runs from the start angle to the progress's angle, and the duration covers this sweep.
        anim = ValueAnimator.ofInt(mStartAngle, mNextStartAngle);
        anim.setDuration(duration);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(animation -> {
            if (isDestroy) {
                return;
            }
            // Update callbacks can come from the animation thread, so postInvalidate is used.
            mCurrentAngle = (Integer) animation.getAnimatedValue();
            // Clamps the sweep so isFinish(), which checks for exactly 360, becomes true.
            if (mCurrentAngle >= 360) {
                mCurrentAngle = 360;
                mPaint.setColor(ColorUtils.getColor(com.hh.fanliwang.R.color.color_FFECE7));
            }
            postInvalidate();

            // Several frames can yield the same integer angle. Comparing with lastAngle fires
            // callbacks once per angle. 108, 216 and 324 are 30%, 60% and 90% of the circle.
            if (mCurrentAngle != lastAngle) {
                if (onRewardProgressChangeListener != null) {
                    if (mCurrentAngle == 108 ||
                            mCurrentAngle == 216 ||
                            mCurrentAngle == 324) {
                        onRewardProgressChangeListener.onSpecialProgress();
                    }
                    if (mCurrentAngle >= 360) {

                        // duration is the value captured from this call, so a zero-length sweep or
                        // zero progress never reports finish.
                        if(duration > 0 && getCurProgress() > 0){
                            onRewardProgressChangeListener.onFinish();
                            mCurrentStatus = CURRENT_STATUS_INIT;
                        }

                    }
                }
            }
            lastAngle = mCurrentAngle;
        });

        anim.start();
    }

    public void resetProgress(){
        reset();
        postInvalidate();
    }
    /**
     * 取消动画
     */
    public void cancelMove() {
        if (anim != null) {
            anim.cancel();
        }

    }

    /**
     * 暂停
     */
    public void pause(){
        // On API 19 and above the animator is paused and can be resumed. Below that it is
        // cancelled, and resume() has nothing to restart.
        mCurrentStatus = CURRENT_STATUS_STOP;
        if(anim != null){
            //19即4.4以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if(anim != null){
                    anim.pause();
                }
            }else{
                anim.cancel();
            }
        }
    }
    public void resume(){
        mCurrentStatus = CURRENT_STATUS_PLAYING;
        if(anim != null){
            //19即4.4以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if(anim != null){
                    anim.resume();
                }
            }
        }
    }

    public void destroy() {
        isDestroy = true;
        cancelMove();
    }

    public int getCurrentAngle() {
        return mCurrentAngle;
    }

    /**
     * Continues a full-circle sweep from startAngle and scales the time by the part still left.
     * For example, leftTime 36000 at angle 90 gives 36000 - 36000/360*90 = 27000 ms for 90 to 360.
     */
    public void resume(int startAngle, long leftTime) {
        mStartAngle = startAngle;
        mNextStartAngle = 360;
        mProgress = 100;
        startMove(leftTime - (long) (leftTime / 360.d * mStartAngle));
    }

    /**
     * Sets the progress arc's alpha (0 to 255) and redraws at once.
     */
    public void setScale(int alpha) {
        curOuterCircleAlpha = alpha;
        invalidate();
    }

    /**
     * Adding 0.5 rounds to the nearest pixel. For example, 68dp at density 1.5 is 102.5, which
     * truncates to 102.
     */
    public int dp2pxInt(float dipValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public boolean isFinish() {
        return mCurrentAngle == 360;
    }

    /**
     * The last integer angle seen by the update listener; it stops callbacks repeating when
     * several frames share one angle.
     */
    int lastAngle = 0;

    public void setOnRewardProgressChangeListener(OnRewardProgressChangeListener onRewardProgressChangeListener) {
        this.onRewardProgressChangeListener = onRewardProgressChangeListener;
    }

    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        mCurrentStatus = currentStatus ;
    }
}

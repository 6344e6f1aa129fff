/*
 * Draws a round check-in button: a gradient-shaded ring, then a filled disc whose text depends on
 * the signed state. setsigned stores the state and day count and invalidates, and onDraw then
 * picks drawSigned or drawUnsign. The radius comes from onMeasure, so a measure pass must happen
 * before drawing.
 */
package com.hh.fanliwang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.hh.fanliwang.utils.DisplayUtil;

public class RadialGradientView extends View {
    private Paint mPaint = null;
    private Paint textPaint = null;
    private float radius = 0f;
    private RadialGradient mRadialGradient = null;
    private boolean select=false;//是否已签到

    public RadialGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the width spec size, using integer division: a width of 101 px gives 50.
        radius = MeasureSpec.getSize(widthMeasureSpec) / 2;
    }
    private String days="0";
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint = new Paint();
        // Both stops sit at 1.0, so the area inside the radius takes the first colour, #df4b00.
        float percent[] = {1.0f, 1.0f};
        mRadialGradient = new RadialGradient(radius, radius, radius, new int[]{Color.parseColor("#df4b00"), Color.parseColor("#66ffffff")}, percent, Shader.TileMode.CLAMP);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3.0f);
        mPaint.setShader(mRadialGradient);
        // A 3 px stroke on radius - 3 keeps the ring inside the view bounds.
        canvas.drawCircle(radius, radius, radius-3, mPaint);
        // Clears the shader so the fills below are solid colours.
        mPaint.reset();
        if(select){//已经签到
            drawSigned(canvas);
        }else {//没有签到
            drawUnsign(canvas);
        }

    }
    //画未签到的状态
    private void drawUnsign(Canvas canvas){
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#ff7028"));
        mPaint.setAntiAlias(true);
        canvas.drawCircle(radius, radius, radius-5, mPaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtil.sp2px(getContext(),14));
        Rect rect=new Rect();
        textPaint.getTextBounds("签到",0, "签到".length(),rect);
        int dw=rect.width();
        int dh=rect.height();
        // Centers the text by its bounds: radius 50 and a 28 x 14 box put the baseline start at
        // (36, 57).
        canvas.drawText("签到",radius-dw/2,radius+dh/2,textPaint);
    }
    //画已经签到的状态
    private void drawSigned(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(radius, radius, radius-5, mPaint);
        textPaint.setColor(Color.parseColor("#ff7028"));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtil.sp2px(getContext(),14));
        canvas.drawText("已签到",DisplayUtil.dip2px(getContext(),11),radius-DisplayUtil.dip2px(getContext(),6),textPaint);
        // Divider across the middle, drawn with the orange text paint.
        canvas.drawLine(10,radius,radius*2-20,radius,textPaint);
        textPaint.setTextSize(DisplayUtil.sp2px(getContext(),10));
        Rect rect=new Rect();
        textPaint.getTextBounds("连续"+days+"天",0,("连续"+days+"天").length(),rect);
        int dw=rect.width();
        int dh=rect.height();
        // The day count is centered horizontally below the divider, lowered by 7 dp plus the text
        // height.
        canvas.drawText("连续"+days+"天",radius-dw/2,radius+DisplayUtil.dip2px(getContext(),7)+dh,textPaint);
    }

    /**
     * days is shown as given inside "连续" + days + "天". invalidate triggers onDraw with the new
     * state.
     */
    public void setsigned(boolean select,String days){
        this.select=select;
        this.days=days;
        invalidate();
    }
}

/*
 * Draws a filled circle of radius 100 px centred at (100, 100), shaded from #df4b00 at the centre
 * to translucent white at the edge, whatever size the view is measured to.
 */
package com.hh.fanliwang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class RadialView extends View {

    private int radius=100;

    public RadialView(Context context) {
        super(context);
    }

    public RadialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RadialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stores the full width spec size, not half of it as RadialGradientView does.
        radius=MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Stops at 0 and 1 spread the gradient over the whole radius. CLAMP keeps the edge colour
        // beyond it.
        float percent[]={0.0f,1.0f};
        RadialGradient gradient=new RadialGradient(100,100,100, new int[]{Color.parseColor("#df4b00"), Color.parseColor("#66ffffff")},percent, Shader.TileMode.CLAMP);
        Paint paint=new Paint();
        paint.setShader(gradient);
        paint.setAntiAlias(true);
        canvas.drawCircle(100, 100, 100, paint);


    }
}

/*
 * Draws its text in one colour on a rounded rectangle of another colour. CountDownView uses it for
 * the countdown digits.
 */
package com.hh.fanliwang.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    //返回选定区域文本的宽度加上前后偏移量
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the line height still comes from the font. e.g. 30 px of text
        // reserves 40 px.
        return (int) paint.measureText(text, start, end) + 10;//前后各5px的偏移量

    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        //适应文本宽度的圆角背景，矩形区域，前后各5px的间隔

        canvas.drawRoundRect(new RectF(x, top + 1,
                (int) paint.measureText(text, start, end) + 10 + x,
                bottom - 1), 10, 10, paint);//绘制圆角矩形，第二个参数是x半径，第三个参数是y半径
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 5, y, paint);
        // Restores the paint colour so that text after the span keeps its own colour.
        paint.setColor(color);
    }
}

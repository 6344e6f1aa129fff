/*
 * Extends ImageSpan so the drawable is placed at the vertical middle of the text's ascent–descent
 * band rather than at the default alignment.
 */
package com.hh.fanliwang.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 图片与文字垂直居中
        int transY = ((fm.descent + y + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);
        //save
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        //restore
        canvas.restore();
    }
}

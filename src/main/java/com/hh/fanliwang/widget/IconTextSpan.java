/*
 * Replaces the span's characters with a tag. getSize reserves the tag's width plus a right margin,
 * and draw paints a rounded rectangle in the background colour with mText in white, both centred
 * on the surrounding line. The covered characters themselves are never drawn.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Draws the covered characters as a small label: white text on a rounded tag of the given colour,
 * e.g. "淘宝" or "天猫" before a goods title.
 */
public class IconTextSpan extends ReplacementSpan {
    private final int mBgColor;
    private final String mText;
    private final float mTextSize = SizeUtils.sp2px(10);
    private final int mPadding = SizeUtils.dp2px(3);
    private final int mMarginRight = SizeUtils.dp2px(4);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconTextSpan(Context context, int colorRes, String text) {
        mBgColor = ContextCompat.getColor(context, colorRes);
        mText = text;
        mPaint.setTextSize(mTextSize);
    }

    private float tagWidth() {
        return mPaint.measureText(mText) + 2 * mPadding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the line's height comes from the other text. E.g. at density 2,
        // a 20 px label gives a 20 + 2·6 = 32 px tag plus an 8 px margin, 40 px in all.
        return (int) tagWidth() + mMarginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics tagMetrics = mPaint.getFontMetrics();
        // The tag height is the small text's ascent-to-descent height plus one padding, split
        // evenly above and below.
        float tagHeight = tagMetrics.descent - tagMetrics.ascent + mPadding;
        Paint.FontMetricsInt lineMetrics = paint.getFontMetricsInt();
        // Ascent is negative, so this is the middle of the surrounding text's glyph box above the
        // baseline y.
        float centerY = y + (lineMetrics.ascent + lineMetrics.descent) / 2f;
        RectF rect = new RectF(x, centerY - tagHeight / 2, x + tagWidth(), centerY + tagHeight / 2);
        mPaint.setColor(mBgColor);
        canvas.drawRoundRect(rect, mPadding, mPadding, mPaint);
        mPaint.setColor(Color.WHITE);
        // Puts the centre of the small text's glyph box on centerY, so the label and the tag share
        // a centre.
        float baseline = centerY - (tagMetrics.ascent + tagMetrics.descent) / 2;
        canvas.drawText(mText, x + mPadding, baseline, mPaint);
    }
}

package com.hh.fanliwang.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.hh.fanliwang.view.CenterAlignImageSpan;

/**
 * A drawable of the app in a text, centred on the line (see CenterAlignImageSpan).
 */
public class ImageCenterSpan extends CenterAlignImageSpan {

    public ImageCenterSpan(Context context, int drawableRes) {
        super(drawable(context, drawableRes));
    }

    private static Drawable drawable(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}

/*
 * Styles a TextView in its constructor as a title bar: fixed red background, white 18sp text
 * centred both ways. setTitleText only replaces the text.
 */
package com.drabevia.sdk.mdsdk.market;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 任务详情页的标题栏：红底白字居中标题。
 */
public class MdTitleBar extends TextView {
    /**
     * The (Context, AttributeSet) constructor lets the bar be inflated from a layout XML.
     */
    public MdTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E43C3D"));
        setTextColor(Color.WHITE);
        setTextSize(18);
        setGravity(Gravity.CENTER);
    }

    public void setTitleText(String title) {
        setText(title);
    }
}

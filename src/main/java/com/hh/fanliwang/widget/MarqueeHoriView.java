package com.hh.fanliwang.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * One line of text that scrolls sideways without end when it is too long to fit.
 */
public class MarqueeHoriView extends AppCompatTextView {

    public MarqueeHoriView(Context context) {
        this(context, null);
    }

    public MarqueeHoriView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /** The marquee runs only in a focused view, so this one always says it is. */
    @Override
    public boolean isFocused() {
        return true;
    }
}

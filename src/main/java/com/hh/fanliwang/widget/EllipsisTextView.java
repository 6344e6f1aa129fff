package com.hh.fanliwang.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * A TextView that tells, after each layout, whether its text is cut by maxLines.
 */
public class EllipsisTextView extends AppCompatTextView {
    private OnEllipsisListener mListener;

    public interface OnEllipsisListener {
        /**
         * @param isEllipsis the text needs more lines than maxLines allows
         * @param lineCount  the lines laid out
         */
        void onEllipsis(boolean isEllipsis, int lineCount);
    }

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEllipsisListener(OnEllipsisListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (mListener == null || layout == null) return;
        int lines = layout.getLineCount();
        boolean ellipsis = lines > getMaxLines() || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
        mListener.onEllipsis(ellipsis, lines);
    }
}

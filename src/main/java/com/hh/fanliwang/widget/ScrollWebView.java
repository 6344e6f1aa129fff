/*
 * A WebView subclass that passes each change of scroll position to one listener, set with
 * setOnScrollChangeListener.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * A WebView that tells a listener when its page scrolls.
 */
public class ScrollWebView extends WebView {
    private OnScrollChangeListener mListener;

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the WebView's own handling is done before the listener
        // sees the new (l, t) and old (oldl, oldt) offsets. With no listener the callback is
        // skipped.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}

package com.hh.fanliwang.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.hh.fanliwang.utils.XwebView;

/**
 * A WebView with the app's settings and clients, those of XwebView.
 */
public class StyledWebView extends XwebView {

    public StyledWebView(Context context) {
        super(context);
    }

    public StyledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.hh.fanliwang.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.hh.fanliwang.widget.RefreshHeader;

/**
 * The refresh header inside the home page's two-level header (pull further for the second floor).
 */
public class TwoLeverClassicsHeader extends RefreshHeader {

    public TwoLeverClassicsHeader(Context context) {
        super(context);
    }

    public TwoLeverClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

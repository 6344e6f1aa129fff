// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A line of text below the content that tells the load-more state. */
public class ClassicsFooter extends TextView {
    private int mFinishDuration = 500;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(14);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    /** Translate is the only style: the footer always slides in with the content. */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    /** How long, in ms, the footer stays after a load finishes. */
    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    public int getFinishDuration() {
        return mFinishDuration;
    }

    /** Called by SmartRefreshLayout when its load-more state changes. */
    public void show(RefreshState state, boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : state == RefreshState.Loading ? "正在加载..." : "上拉加载更多");
    }
}

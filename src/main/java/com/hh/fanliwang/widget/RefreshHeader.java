/*
 * A FrameLayout holding one centred, padded TextView that serves as the header view of a
 * SmartRefreshLayout. The refresh layout reports each state change to onStateChanged, which swaps
 * the label: a refreshing text while Refreshing, blank in TwoLevel, and the pull text in every
 * other state.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.hh.fanliwang.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The app's pull-to-refresh header: a line of text that follows the pull ("下拉刷新",
 * "正在刷新...").
 */
public class RefreshHeader extends FrameLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {
    private final TextView mTitle;

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_666));
        int padding = SizeUtils.dp2px(16);
        mTitle.setPadding(0, padding, 0, padding);
        mTitle.setText("下拉刷新");
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        // The header is its own view, so the refresh layout lays out this FrameLayout with the
        // TextView inside it.
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case Refreshing:
                mTitle.setText("正在刷新...");
                break;
            case TwoLevel:
                // The text is cleared instead of the view being hidden, so the header keeps its 16
                // dp top and bottom padding.
                mTitle.setText("");
                break;
            default:
                // Every other state, including the return to idle after a refresh, puts the pull
                // text back.
                mTitle.setText("下拉刷新");
        }
    }
}

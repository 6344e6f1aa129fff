/*
 * A ViewFlipper filled with one row per notice. setMarquees replaces all rows and records their
 * count, and start() begins flipping only when that count is above one. The flip settings come
 * from MarqueeView.setupFlipping, called in the constructor. start() reads the stored count, so it
 * belongs after setMarquees.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.blankj.utilcode.util.SizeUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.commodity.CommNotice;
import com.hh.fanliwang.utils.GlideUtils;

import java.util.List;

/**
 * Notices that scroll up one after another every 3 s, each a round avatar and a line of text.
 */
public class ImageMarqueeView extends ViewFlipper {
    /**
     * The row count from the last setMarquees call; 0 after a null or empty list.
     */
    private int mCount;

    public ImageMarqueeView(Context context) {
        this(context, null);
    }

    public ImageMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MarqueeView.setupFlipping(this);
    }

    /** Each notice shows headImg and "userName content". */
    public void setMarquees(List<CommNotice> notices) {
        // Old rows are removed first, so repeated calls never stack notices.
        removeAllViews();
        mCount = notices == null ? 0 : notices.size();
        for (int i = 0; i < mCount; i++) {
            CommNotice notice = notices.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            int size = SizeUtils.dp2px(24);
            ImageView head = new ImageView(getContext());
            row.addView(head, new LinearLayout.LayoutParams(size, size));
            GlideUtils.loadCircleImage(getContext(), head, notice.headImg);
            TextView text = new TextView(getContext());
            String line = notice.content == null ? "" : notice.content;
            // A null content shows as empty; the name and a space go in front only when userName
            // is not empty.
            text.setText(TextUtils.isEmpty(notice.userName) ? line : notice.userName + " " + line);
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_666));
            text.setPadding(SizeUtils.dp2px(6), 0, 0, 0);
            row.addView(text);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Scrolls when there is more than one notice. */
    public void start() {
        // Stopping first lets start be called repeatedly; a single row stays still, since flipping
        // would only show that row again.
        stopFlipping();
        if (mCount > 1) {
            startFlipping();
        }
    }
}

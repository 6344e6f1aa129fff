/*
 * A TextView that is fully styled in its constructor: fixed white centred text on a solid
 * background, at least 240 dp tall.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import com.blankj.utilcode.util.SizeUtils;

/**
 * The poster of the zero-price purchase event (WebHandle's "生成0元购活动海报"), which ShareZeroDialog snapshots.
 */
public class Share0AlarmBitmap extends AppCompatTextView {

    public Share0AlarmBitmap(Context context) {
        super(context);
        setText("0元购 新人免费领");
        setTextColor(Color.WHITE);
        // The one-argument setTextSize takes sp, so this is 24 sp.
        setTextSize(24);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FF5722"));
        setMinHeight(SizeUtils.dp2px(240));
    }
}

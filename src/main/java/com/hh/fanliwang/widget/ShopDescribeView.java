/*
 * Shows one shop rating row: a name, a numeric value and a short grade label whose text, colour
 * and background follow the value's sign. The constructor reads a name, a colour and a background
 * resource from XML attributes, applies them and remembers the label background that results.
 * setDescribe later updates the row and restores that background before choosing the grade.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.R;

public class ShopDescribeView extends FrameLayout {

    private TextView mTvName;
    private TextView mTvValue;
    private TextView mTvEvaluate;
    private Drawable mEvaluateBackground;

    public ShopDescribeView(@NonNull Context context) {
        this(context, null);
    }

    public ShopDescribeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopDescribeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.shop_describe_view);
        String name = typedArray.getString(R.styleable.shop_describe_view_sdName);
        // -1 marks an attribute that was not set; the colour is applied to the value text, not to
        // the name text.
        int nameColor = typedArray.getColor(R.styleable.shop_describe_view_sdNameColor, -1);
        int evaluateBackground = typedArray.getResourceId(R.styleable.shop_describe_view_sdEvaluateBackground, -1);
        typedArray.recycle();
        initView();
        mTvName.setText(name);
        if (nameColor != -1) {
            mTvValue.setTextColor(nameColor);
        }
        if (evaluateBackground != -1) {
            mTvEvaluate.setBackgroundResource(evaluateBackground);
        }
        // Captured after the XML background is applied, so it is the baseline that setDescribe
        // restores on every call.
        mEvaluateBackground = mTvEvaluate.getBackground();
    }


    public void setDescribe(String name, double value) {
        // An empty or null name leaves the whole row unchanged, value included.
        if (StringUtils.isEmpty(name) || mTvName == null || mTvValue == null || mTvEvaluate == null) return;
        mTvName.setText(name);
        mTvValue.setText(String.valueOf(value));
        // Restored first because a negative value in an earlier call may have swapped in another
        // background.
        mTvEvaluate.setBackgroundDrawable(mEvaluateBackground);
        // Example: 4.8 gives "高", 0.0 and -0.0 give "平", and -0.3 gives "低" in grey; NaN fails
        // both comparisons and also lands in the last branch.
        if (value > 0.0) {
            mTvEvaluate.setText("高");
            mTvEvaluate.setTextColor(ColorUtils.getColor(R.color.red_e93));
        }else if (value == 0.0){
            mTvEvaluate.setText("平");
            mTvEvaluate.setTextColor(ColorUtils.getColor(R.color.red_e93));
        } else {
            mTvEvaluate.setText("低");
            mTvEvaluate.setTextColor(ColorUtils.getColor(R.color.gray_333));
            // The "低" branch replaces the default background.
            mTvEvaluate.setBackgroundResource(R.drawable.bg_corner_26666666_2);
        }
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_describe, this, true);
        mTvName = view.findViewById(R.id.tv_name);
        mTvValue = view.findViewById(R.id.tv_value);
        mTvEvaluate = view.findViewById(R.id.tv_evaluate);

    }

}

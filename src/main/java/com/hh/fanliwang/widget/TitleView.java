/*
 * Custom title bar inflated from layout_title into this FrameLayout, with a left back icon and
 * text, a centred title, and a right icon or text. The constructor reads styled attributes,
 * inflates the layout, pads the bar's top by the status-bar height, and wires clicks to three
 * optional listener fields. It then applies only the attributes that were given. Listeners are
 * read at click time, so they can be set after construction. The right icon and right text share
 * one listener, and the setters below show one while hiding the other.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.Utils;

public class TitleView extends FrameLayout {

    /**
     * Receives clicks on the left icon only; the left text reports to onTextViewBackListener
     * instead.
     */
    private OnBackListener mListener;
    /**
     * Shared by the right icon and the right text, so the callback cannot tell which one was
     * tapped except by the view passed in.
     */
    private OnRightListener mRightListener;
    private OnTextViewBackListener onTextViewBackListener;
    private TextView mTvTitle;
    private ImageView mIvRight;
    private TextView mTvRight;
    private FrameLayout mLayout;

    public void setListener(final OnBackListener listener) {
        this.mListener = listener;
    }

    public void setRightListener(final OnRightListener rightListener) {
        mRightListener = rightListener;
    }

    public void setOnTextViewBackListener(OnTextViewBackListener onTextViewBackListener) {
        this.onTextViewBackListener = onTextViewBackListener;
    }

    public TitleView(final Context context) {
        this(context, null);
    }

    public TitleView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TitleView);
        // -1 marks an attribute that was not given; each later step skips its change when it sees
        // -1.
        int layoutbg = array.getResourceId(R.styleable.TitleView_tvLayoutBg, -1);
        int leftIcon = array.getResourceId(R.styleable.TitleView_tvLeftIcon, -1);
        int leftTextColor = array.getColor(R.styleable.TitleView_tvLeftTextColor, -1);
        int rightIcon = array.getResourceId(R.styleable.TitleView_tvRightIcon, -1);
        // The value goes straight to setVisibility, so only 0, 4 or 8 are meaningful.
        int rightVisible = array.getInteger(R.styleable.TitleView_tvRightVisible, View.INVISIBLE);
        int titleColor = array.getColor(R.styleable.TitleView_tvTitleColor, -1);
        float titleSize = array.getDimension(R.styleable.TitleView_tvTitleSize, -1);
        String title = array.getString(R.styleable.TitleView_tvTitle);
        String leftText = array.getString(R.styleable.TitleView_tvLeftText);
        array.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.layout_title, this, true);
        LinearLayout ll_back = view.findViewById(R.id.ll_back);
        mTvTitle = view.findViewById(R.id.title);
        TextView tvLeft = view.findViewById(R.id.tv_back);
        ImageView ivLeft = view.findViewById(R.id.iv_back);
        mIvRight = view.findViewById(R.id.iv_right);
        mTvRight = view.findViewById(R.id.tv_right);
        mLayout = view.findViewById(R.id.title_layout);
        // Pushes the bar's content down by the status-bar height that Utils.getStatusBarHeight
        // reports.
        mLayout.setPadding(0, Utils.getStatusBarHeight(context), 0, 0);
        // Each click handler checks its listener for null at click time, so a click before a
        // listener is set does nothing.
        ivLeft.setOnClickListener((View v) -> {
            if (mListener != null) {
                mListener.onBackListener(v);
            }
        });
        tvLeft.setOnClickListener(v -> {
            if (onTextViewBackListener != null) {
                onTextViewBackListener.onBack(v);
            }
        });

        mIvRight.setOnClickListener((View v) -> {
            if (mRightListener != null) {
                mRightListener.onListener(v);
            }
        });
        mTvRight.setOnClickListener((View v) -> {
            if (mRightListener != null) {
                mRightListener.onListener(v);
            }
        });

        // isTrimEmpty also rejects whitespace-only titles, which leaves the layout's default text.
        if (!StringUtils.isTrimEmpty(title)) {
            mTvTitle.setText(title);
        }

        if (titleColor != -1) {
            mTvTitle.setTextColor(titleColor);
        }

        if (titleSize != -1) {
            // getDimension gives pixels, which SizeUtils.px2dp converts before they are passed to
            // setTextSize.
            mTvTitle.setTextSize(SizeUtils.px2dp(titleSize));
        }

        if (layoutbg != -1){
            mLayout.setBackgroundResource(layoutbg);
        }

        if (leftTextColor != -1){
            tvLeft.setTextColor(leftTextColor);
        }

        if (leftIcon != -1) {
            ivLeft.setImageResource(leftIcon);
        }

        if (rightIcon != -1) {
            mIvRight.setImageResource(rightIcon);
        }

        if (!StringUtils.isEmpty(leftText)){
            tvLeft.setText(leftText);
            // The left text takes the title color when no left text color was given.
            tvLeft.setTextColor(leftTextColor != -1 ? leftTextColor : titleColor);
            tvLeft.setVisibility(VISIBLE);
        }

        // Applied every time, so without the attribute the right icon starts INVISIBLE.
        mIvRight.setVisibility(rightVisible);

    }

    public interface OnBackListener {
        void onBackListener(View view);
    }

    public interface OnRightListener {
        void onListener(View view);
    }

    public interface OnTextViewBackListener {
        void onBack(View view);
    }

    /**
     * Switches the right side to text mode: hides the icon and shows the given text.
     */
    public void setRightText(String content) {
        if (mIvRight != null && mTvRight != null) {
            mIvRight.setVisibility(View.GONE);
            mTvRight.setText(content);
            mTvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the right icon with the given visibility and hides the right text, so these setters
     * never show both at once.
     */
    public void setRightImageViewVisible(int visible) {
        if (mIvRight != null && mTvRight != null) {
            mIvRight.setVisibility(visible);
            mTvRight.setVisibility(View.GONE);
        }
    }

    public void setRightTextViewVisible(int visible) {
        if (mIvRight != null && mTvRight != null) {
            mIvRight.setVisibility(View.GONE);
            mTvRight.setVisibility(visible);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as an
     * unknown color name or a hex value without '#'.
     */
    public void setLayoutColor(String color) {
        mLayout.setBackgroundColor(Color.parseColor(color));
    }

    public void setLayoutColorId(int colorId){

        mLayout.setBackgroundResource(colorId);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }
    /**
     * These getters expose the inner views directly, so callers can change them without going
     * through the setters' icon-or-text switching.
     */
    public TextView getTitleView(){
        return mTvTitle;
    }
    public TextView getRightTextView(){
        return  mTvRight;
    }

}

/*
 * Each string becomes a one-line, end-ellipsized TextView child of this ViewFlipper. setupFlipping
 * sets a 3000 ms interval and a 500 ms slide up. setMarquees rebuilds the children and keeps the
 * list, and the click handlers read that list back by position. start checks the stored size, so
 * call setMarquees before start.
 */
package com.hh.fanliwang.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hh.fanliwang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines of text that scroll up one after another every 3 s; a tap tells the listener which.
 */
public class MarqueeView extends ViewFlipper {
    /**
     * Never null, because setMarquees replaces a null list with an empty one. The list is stored
     * as passed and not copied.
     */
    private List<String> mMarquees = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position, String text);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFlipping(this);
    }

    /** Interval and the slide-up animations; shared with ImageMarqueeView. */
    static void setupFlipping(ViewFlipper flipper) {
        flipper.setFlipInterval(3000);
        // The fractions are of the parent's height. The new line moves from one height below (1f)
        // to its place (0f), while the old one moves from 0f to -1f, one height up and out.
        flipper.setInAnimation(slide(1f, 0f));
        flipper.setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setMarquees(List<String> marquees) {
        mMarquees = marquees == null ? new ArrayList<>() : marquees;
        removeAllViews();
        for (int i = 0; i < mMarquees.size(); i++) {
            // A final copy, so each click lambda keeps its own index and not the loop variable.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(mMarquees.get(i));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_666));
            textView.setOnClickListener(v -> {
                // mListener is read when the tap happens, so a listener set after setMarquees
                // still gets the callback.
                if (mListener != null) mListener.onItemClick(position, mMarquees.get(position));
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public List<String> getMarquees() {
        return mMarquees;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Scrolls when there is more than one line. */
    public void start() {
        // Stopping first means that calling start again after the list shrinks to one line halts
        // the flipping. With zero or one line nothing moves.
        stopFlipping();
        if (mMarquees.size() > 1) {
            startFlipping();
        }
    }
}

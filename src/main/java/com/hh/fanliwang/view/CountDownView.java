/*
 * Counts down seconds on a Chronometer and shows them as hh:mm:ss text with rounded digit
 * backgrounds and an expiry suffix, or else an expired message. The tick listener runs once a
 * second while the Chronometer is started, decrements mNextTime and calls updateTimeText, which
 * formats through FormatMiss. initTime only sets and shows a value; reStart or onResume start
 * ticking, and onPause stops it. At zero the chronometer stops and the completion listener fires.
 */
package com.hh.fanliwang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;

public class CountDownView extends Chronometer {

    /**
     * Starting value in seconds, kept so that reStart() with no argument can count again from it.
     */
    private long mTime;
    private long mNextTime;

    /**
     * Only its pattern is read, in FormatMiss, to place the hours, minutes and seconds.
     */
    private SimpleDateFormat mTimeFormat;

    /**
     * When true, updateTimeText shows the expired message instead of the countdown.
     */
    private boolean expired = false;
    Chronometer.OnChronometerTickListener listener = new OnChronometerTickListener() {

        @Override
        public void onChronometerTick(Chronometer chronometer) {
            // Zero means the count has just run out. A negative value, e.g. from initTime(-5), is
            // clamped to zero without stopping or notifying.
            if (mNextTime <= 0) {
                if (mNextTime == 0) {
                    stop();
                    if (mListener != null) {
                        mListener.onTimeComplete();
                        // expired is set only inside the listener branch, so with no listener
                        // registered the text keeps showing 00:00:00 with the suffix.
                        expired = true;
                    }
                }
                mNextTime = 0;
                updateTimeText();
            } else {
                mNextTime -= 1;
                updateTimeText();
            }
        }
    };
    private OnTimeCompleteListener mListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    /**
     * Creates the format and registers the tick listener; the context-only constructor comes
     * here too.
     */
    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTimeFormat = new SimpleDateFormat("hh:mm:ss");
        setOnChronometerTickListener(listener);
    }

    /**
     * -1 reuses the last starting value. Any other value becomes both the current and the starting
     * value. Clearing expired brings the countdown text back.
     */
    public void reStart(long time) {
        if (time == -1) {
            mNextTime = mTime;
        } else {
            mNextTime = time;
            mTime = time;
        }
        expired = false;
        start();
    }

    public void reStart() {
        reStart(-1);
    }

    public void onResume() {
        start();
    }

    public void onPause() {
        stop();
    }

    /**
     * 设置时间显示格式
     *
     * @param format 格式为 hh-小时，mm-分钟，ss-秒数
     */
    public void setTimeFormat(String format) {
        // Only the letters hh, mm and ss matter. FormatMiss replaces them and keeps the rest of
        // the pattern text as it is.
        mTimeFormat = new SimpleDateFormat(format);
    }

    /**
     * 设置时间到的监听事件
     */
    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Sets the value and shows it without starting. Call reStart() or onResume() to begin
     * counting.
     */
    public void initTime(long nextTime) {
        mNextTime = nextTime;
        mTime = nextTime;
        updateTimeText();
    }

    public void initTime(long hour, long miuter, long second) {
        initTime(hour * 3600 + miuter * 60 + second);

    }

    private void updateTimeText() {
        if (!expired)
            setText(FormatMiss(mNextTime));
        else
            setText("此砍价物品已过期");
    }

    public void setExpired(boolean e) {
        expired = e;
        updateTimeText();
    }


    public interface OnTimeCompleteListener {
        public void onTimeComplete();
    }

    /**
     * Hours are not wrapped at 24: 90061 s gives "25:01:01". The span offsets follow the positions
     * of hh, mm and ss in the time format and assume exactly two hour digits.
     */
    public SpannableString FormatMiss(long secondTime) {
        String hours;
        // e.g. 3725: 3725 / 3600 = 1, padded to "01"; the remainder 125 / 60 = 2 gives "02"; 125 %
        // 60 = 5 gives "05".
        if (secondTime / 3600 > 9)
            hours = secondTime / 3600 + "";
        else
            hours = "0" + (secondTime / 3600);
        String minutes;
        if ((secondTime % 3600) / 60 > 9)
            minutes = ((secondTime % 3600) / 60) + "";
        else
            minutes = "0" + ((secondTime % 3600) / 60);
        String seconds;
        if ((secondTime % 3600) % 60 > 9)
            seconds = (secondTime % 3600) % 60 + "";
        else
            seconds = "0" + (secondTime % 3600) % 60;
        String pattern = mTimeFormat != null ? mTimeFormat.toPattern() : "hh:mm:ss";
        // With the default pattern, 3725 yields "01:02:05后砍价过期", and the spans below cover offsets
        // 0-2, 3-5 and 6-8.
        String text = pattern.replace("hh", hours).replace("mm", minutes).replace("ss", seconds) + "后砍价过期";
        int h = pattern.indexOf("hh");
        int m = pattern.indexOf("mm");
        int s = pattern.indexOf("ss");
        SpannableString spannableString = new SpannableString(text);
        RoundBackgroundColorSpan hourSpan = new RoundBackgroundColorSpan(Color.parseColor("#999999"), Color.parseColor("#FFFFFF"));

        RoundBackgroundColorSpan minuteSpan = new RoundBackgroundColorSpan(Color.parseColor("#999999"), Color.parseColor("#FFFFFF"));
        RoundBackgroundColorSpan secondSpan = new RoundBackgroundColorSpan(Color.parseColor("#999999"), Color.parseColor("#FFFFFF"));
        if (h >= 0)
            spannableString.setSpan(hourSpan, h, h + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (m >= 0)
            spannableString.setSpan(minuteSpan, m, m + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (s >= 0)
            spannableString.setSpan(secondSpan, s, s + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;

    }
}

// Stand-in for Android-PickerView 4.x TimePickerBuilder: the options of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private boolean[] mType = {true, true, true, false, false, false};
    private String mCancelText;
    private String mSubmitText;
    private int mCancelColor;
    private int mSubmitColor;
    private boolean mOutSideCancelable = true;
    private Calendar mDate;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private boolean mCyclic;
    private String[] mLabels = {"", "", "", "", "", ""};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Which of year, month, day, hour, minute and second get a wheel.
     */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        mSubmitText = submitText;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        mCancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        mSubmitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mOutSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        mCyclic = cyclic;
        return this;
    }

    /**
     * Units shown after the year, month, day, hour, minute and second values.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mLabels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    // Text size, label placement and dialog-or-overlay are looks that the NumberPicker wheels in a
    // bottom dialog do not offer, so they are accepted and not kept.

    public TimePickerBuilder setContentTextSize(int textSize) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerView build() {
        TimePickerView picker = new TimePickerView(mContext, mListener, mType, mDate, mStartDate, mEndDate, mCyclic, mLabels);
        picker.setButtons(mCancelText, mCancelColor, mSubmitText, mSubmitColor);
        picker.setOutSideCancelable(mOutSideCancelable);
        return picker;
    }
}

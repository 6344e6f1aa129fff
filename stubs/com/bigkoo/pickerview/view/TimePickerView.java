// Stand-in for Android-PickerView 4.x TimePickerView: wheels for the chosen date fields, kept
// inside the allowed range; submit reports the date with the fields that have no wheel at their
// lowest value (day 1, 00:00:00).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener mListener;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Calendar mStart;
    private final Calendar mEnd;
    private Calendar mDate;

    /**
     * A null date is now; a null range end is open (years 1900 to 2100).
     */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar start, Calendar end, boolean cyclic, String[] labels) {
        super(context);
        mListener = listener;
        mStart = start != null ? start : yearStart(1900);
        mEnd = end != null ? end : yearStart(2101);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                String label = labels[i];
                int shown = FIELDS[i] == Calendar.MONTH ? 1 : 0;
                mWheels[i] = addWheel(cyclic);
                mWheels[i].setFormatter(value -> (value + shown) + label);
                mWheels[i].setOnValueChangedListener((wheel, oldValue, newValue) -> select(read()));
            }
        }
        select(date != null ? (Calendar) date.clone() : Calendar.getInstance());
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    /**
     * The date the wheels show; the day is capped at the length of the chosen month.
     */
    private Calendar read() {
        Calendar date = (Calendar) mDate.clone();
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] != null) {
                int max = FIELDS[i] == Calendar.DAY_OF_MONTH ? date.getActualMaximum(Calendar.DAY_OF_MONTH) : Integer.MAX_VALUE;
                date.set(FIELDS[i], Math.min(mWheels[i].getValue(), max));
            }
        }
        return date;
    }

    /**
     * Clamps the date into the range, sets the fields without a wheel to their lowest value and
     * shows it.
     */
    private void select(Calendar date) {
        if (date.before(mStart)) {
            date = (Calendar) mStart.clone();
        } else if (date.after(mEnd)) {
            date = (Calendar) mEnd.clone();
        }
        for (int i = 1; i < FIELDS.length; i++) {
            if (mWheels[i] == null) {
                date.set(FIELDS[i], date.getActualMinimum(FIELDS[i]));
            }
        }
        mDate = date;
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] != null) {
                boolean year = FIELDS[i] == Calendar.YEAR;
                mWheels[i].setMinValue(year ? mStart.get(Calendar.YEAR) : date.getActualMinimum(FIELDS[i]));
                mWheels[i].setMaxValue(year ? mEnd.get(Calendar.YEAR) : date.getActualMaximum(FIELDS[i]));
                mWheels[i].setValue(date.get(FIELDS[i]));
            }
        }
    }

    @Override
    protected void onSubmit(View submit) {
        mListener.onTimeSelect(mDate.getTime(), submit);
    }
}

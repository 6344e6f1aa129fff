// Stand-in for Android-PickerView 3.x OptionsPickerView: up to three linked wheels (each level's
// items depend on the choice above) that report the chosen positions on submit.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/**
 * Shows up to three linked wheels as platform NumberPicker views in BasePickerView's dialog.
 * Moving a wheel refills every wheel below it from its first item. setPicker starts each wheel at
 * the Builder's select position, capped at its last item. A level with no items is hidden and its
 * wheel reports 0.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener mListener;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private final int[] mSelect;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    private OptionsPickerView(Builder builder) {
        super(builder.mContext);
        mListener = builder.mListener;
        mSelect = builder.mSelect;
        setOutSideCancelable(builder.mOutSideCancelable);
        for (int level = 0; level < 3; level++) {
            mWheels[level] = addWheel(builder.mCyclic[level]);
            int below = level + 1;
            mWheels[level].setOnValueChangedListener((wheel, oldValue, newValue) -> {
                for (int i = below; i < 3; i++) {
                    fill(i, 0);
                }
            });
        }
    }

    /**
     * Levels that are null stay hidden.
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        for (int level = 0; level < 3; level++) {
            fill(level, mSelect[level]);
        }
    }

    private void fill(int level, int value) {
        List<?> items = level == 0 ? mOptions1
                : level == 1 ? at(mOptions2, position(0))
                : at(at(mOptions3, position(0)), position(1));
        NumberPicker wheel = mWheels[level];
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            wheel.setMaxValue(0);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(value, texts.length - 1));
        wheel.setVisibility(View.VISIBLE);
    }

    private int position(int level) {
        return mWheels[level].getValue();
    }

    private static <E> E at(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    @Override
    protected void onSubmit(View submit) {
        mListener.onOptionsSelect(position(0), position(1), position(2), submit);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private boolean[] mCyclic = {false, false, false};
        private boolean mOutSideCancelable = true;
        private int[] mSelect = {0, 0, 0};

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            mCyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            mOutSideCancelable = cancelable;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            mSelect = new int[]{option1, option2, option3};
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}

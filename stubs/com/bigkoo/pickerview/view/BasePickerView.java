// Stand-in for the base of com.contrarywind:Android-PickerView's pickers: a bottom dialog with a
// cancel and a submit button over a row of wheels (android.widget.NumberPicker).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Always shows the picker as a Dialog at the bottom of the window, unlike the library, which by
 * default lays it over the activity's content unless dialog mode is set.
 */
public abstract class BasePickerView {
    protected final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mWheels;
    private final Button mCancel;
    private final Button mSubmit;

    protected BasePickerView(Context context) {
        mContext = context;
        mCancel = new Button(context);
        mCancel.setText("取消");
        mCancel.setOnClickListener(v -> dismiss());
        mSubmit = new Button(context);
        mSubmit.setText("确定");
        mSubmit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(mCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mSubmit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mWheels = new LinearLayout(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(buttons);
        root.addView(mWheels);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setOutSideCancelable(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * A null text or a 0 colour keeps the default.
     */
    public void setButtons(String cancelText, int cancelColor, String submitText, int submitColor) {
        if (cancelText != null) {
            mCancel.setText(cancelText);
        }
        if (cancelColor != 0) {
            mCancel.setTextColor(cancelColor);
        }
        if (submitText != null) {
            mSubmit.setText(submitText);
        }
        if (submitColor != 0) {
            mSubmit.setTextColor(submitColor);
        }
    }

    protected NumberPicker addWheel(boolean cyclic) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * An item's wheel text: its getPickerViewText() when it has one, else toString().
     */
    protected static String textOf(Object item) {
        // Reads any public no-argument getPickerViewText by reflection, whether or not the item
        // implements the library's IPickerViewData, which is what the library checks.
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    protected abstract void onSubmit(View submit);
}

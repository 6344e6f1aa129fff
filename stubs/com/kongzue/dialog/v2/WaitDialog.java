// Stand-in for kongzue DialogV2's WaitDialog (com.kongzue.dialog.v2), written from this app's callers.
package com.kongzue.dialog.v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A modal "please wait" box with a spinner and a line of text; one at a time, closed by dismiss(). */
public class WaitDialog {
    private static WaitDialog sShown;
    private final Dialog mDialog;
    private OnBackPressListener mBackPressListener;

    public interface OnBackPressListener {
        void onBackPress(Dialog dialog);
    }

    private WaitDialog(Context context, String tip) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(android.view.Gravity.CENTER);
        int padding = (int) (20 * dp);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * dp);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(tip);
        box.addView(text);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.getWindow().setBackgroundDrawable(null);
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || mBackPressListener == null) {
                return false;
            }
            dismiss();
            mBackPressListener.onBackPress(mDialog);
            return true;
        });
    }

    /** Shows the box, closing one that is already shown. */
    public static WaitDialog show(Context context, String tip) {
        dismiss();
        WaitDialog waitDialog = new WaitDialog(context, tip);
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            waitDialog.mDialog.show();
            sShown = waitDialog;
        }
        return waitDialog;
    }

    public static void dismiss() {
        if (sShown != null && sShown.mDialog.isShowing()) {
            sShown.mDialog.dismiss();
        }
        sShown = null;
    }

    /** Back, which is otherwise ignored while the box shows, closes it and calls the listener. */
    public WaitDialog setOnBackPressListener(OnBackPressListener listener) {
        mBackPressListener = listener;
        return this;
    }
}

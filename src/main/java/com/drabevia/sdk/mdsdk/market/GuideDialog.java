/*
 * Shows a new one-button AlertDialog on each showMessage call. The message is the argument, or the
 * constructor message when the argument is null or empty. The button calls onConfirm and closes
 * the dialog; back or an outside tap cancels it and calls onCancel.
 */
package com.drabevia.sdk.mdsdk.market;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 只有一个按钮的提示对话框；按钮为确认，返回键为取消。
 */
public class GuideDialog {
    public interface GuideListener {
        void onConfirm();

        void onCancel();
    }

    private final Context context;
    private final String title;
    private final String message;
    private final GuideListener listener;
    private String buttonText = "确定";

    public GuideDialog(Context context, String title, String message, GuideListener listener) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void showMessage(String msg) {
        // Example: showMessage("") falls back to the constructor message, while showMessage("x")
        // shows x.
        new AlertDialog.Builder(context).setTitle(title).setMessage(TextUtils.isEmpty(msg) ? message : msg)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // A button tap dismisses rather than cancels, so onCancel fires only for back
                    // or outside-touch closes, never after onConfirm.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}

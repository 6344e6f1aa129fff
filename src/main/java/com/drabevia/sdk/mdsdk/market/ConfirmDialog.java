/*
 * Builds and shows a new two-button AlertDialog on each showDialog() call. Title, message and
 * listener are fixed at construction; the button labels can be changed beforehand. Cancel calls
 * onCancel and confirm calls onConfirm, and both buttons close the dialog through AlertDialog's
 * default handling. Closing it with back or an outside tap calls neither, since no cancel listener
 * is set.
 */
package com.drabevia.sdk.mdsdk.market;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 带取消、确定两个按钮的确认对话框。
 */
public class ConfirmDialog {
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    private final Context context;
    private final String title;
    private final String message;
    private final DialogListener listener;
    /**
     * Labels are read when showDialog builds the dialog, so a setter called after showing does not
     * change the buttons on screen.
     */
    private String cancelText = "取消";
    private String confirmText = "确定";

    public ConfirmDialog(Context context, String title, String message, DialogListener listener) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void showDialog() {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .show();
    }
}

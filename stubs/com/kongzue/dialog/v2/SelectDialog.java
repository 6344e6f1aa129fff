// Stand-in for kongzue DialogV2's SelectDialog (com.kongzue.dialog.v2), written from this app's callers.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A question with an OK and a cancel button. */
public class SelectDialog {
    public static void show(Context context, String title, String message, String okText, DialogInterface.OnClickListener onOk,
                            String cancelText, DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context, DialogSettings.alertTheme())
                .setTitle(title == null || title.trim().isEmpty() ? null : title)
                .setMessage(message)
                .setPositiveButton(okText, onOk)
                .setNegativeButton(cancelText, onCancel)
                .setCancelable(false)
                .show();
    }
}

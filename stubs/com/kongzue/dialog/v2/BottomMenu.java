// Stand-in for kongzue DialogV2's BottomMenu (com.kongzue.dialog.v2), written from this app's callers.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;

import java.util.List;

/** A list of choices at the bottom of the screen, with a cancel button. */
public class BottomMenu {
    public interface OnMenuItemClickListener {
        void onClick(String text, int index);
    }

    public static void show(Context context, List<String> menuTexts, OnMenuItemClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context, DialogSettings.alertTheme())
                .setItems(menuTexts.toArray(new String[0]), (d, which) -> listener.onClick(menuTexts.get(which), which))
                .setNegativeButton("取消", null)
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}

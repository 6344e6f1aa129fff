/*
 * Shows an AlertDialog asking for usage access. Its title is the given title, or the app name when
 * that is empty, and the app icon loaded with Glide is added when a URL is given. The positive
 * button's listener is replaced after show(), so a tap runs the current callback and leaves the
 * dialog open; callers close it with dismiss(). setCallback and setMessage work while the dialog
 * is shown.
 */
package com.drabevia.sdk.mdsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 请求“查看使用情况”权限的对话框；按钮不关闭对话框，只调用当前的回调。
 */
public class PermissionDialog {
    public interface ActionCallback {
        void onAction();
    }

    private final Activity activity;
    private final String title;
    /**
     * Not final, because setMessage replaces it and also updates a dialog that is already built.
     */
    private String message;
    private ActionCallback callback;
    private AlertDialog dialog;

    public PermissionDialog(Activity activity, String title, String message, ActionCallback callback) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void setMessage(String message) {
        this.message = message;
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    public void show(String appName, String iconUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(title) ? appName : title)
                .setMessage(message)
                .setPositiveButton("去开启", null);
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageView icon = new ImageView(activity);
            Glide.with(activity).load(iconUrl).into(icon);
            builder.setView(icon);
        }
        dialog = builder.show();
        // The button exists only once the dialog is shown. A listener set this way bypasses
        // AlertDialog's automatic dismiss, so the dialog stays up after a tap.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so a setCallback after show() takes effect;
                // it must be non-null when the button is tapped.
                callback.onAction();
            }
        });
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

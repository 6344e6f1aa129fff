// Stand-in for kongzue DialogV2's CustomDialog (com.kongzue.dialog.v2), written from this app's callers.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/** A modal dialog showing the caller's own layout, which the caller binds in BindView.onBind. */
public class CustomDialog {
    private final Dialog mDialog;

    public interface BindView {
        void onBind(View rootView);
    }

    /** The other name the app uses for BindView. */
    public interface OnBindView extends BindView {
    }

    private CustomDialog(Context context, View rootView, BindView bindView) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(rootView);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(false);
        if (bindView != null) {
            bindView.onBind(rootView);
        }
    }

    /** Builds the dialog around rootView without showing it. */
    public static CustomDialog build(Context context, View rootView, BindView bindView) {
        return new CustomDialog(context, rootView, bindView);
    }

    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        CustomDialog dialog = build(context, LayoutInflater.from(context).inflate(layoutResId, null), bindView);
        dialog.mDialog.show();
        return dialog;
    }

    /** Whether back and a touch outside close the dialog; they do not by default. */
    public CustomDialog setCanCancel(boolean canCancel) {
        mDialog.setCancelable(canCancel);
        mDialog.setCanceledOnTouchOutside(canCancel);
        return this;
    }

    public void doDismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

/*
 * Shows a popup chosen by the type field of a DialogInfo; each getInstance call builds a fresh
 * helper bound to the given activity, and showIconDialog then picks the dialog. Only type 0 maps
 * to a dialog, so every other type, and a null info, shows nothing.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;

import com.hh.fanliwang.dialog.CountDownRedPackageDialog;
import com.hh.fanliwang.listener.MyOnDialogListener;
import com.hh.fanliwang.network.entity.DialogInfo;

import java.lang.ref.SoftReference;

public class DialogV2Utils {

    private Activity mActivity;

    private DialogV2Utils(Activity activity) {
        SoftReference<Activity> activitySoftReference = new SoftReference<>(activity);
        this.mActivity = activitySoftReference.get();
    }

    public static DialogV2Utils getInstance(Activity activity) {
        return new DialogV2Utils(activity);
    }


    public void showIconDialog(DialogInfo dialogInfo) {
        if (dialogInfo == null) {
            return;
        }
        CountDownRedPackageDialog countDownRedPackageDialog;
        // Type 0 opens the countdown red-package dialog through the activity's framework
        // FragmentManager under a fixed tag; its dismiss callback does nothing.
        switch (dialogInfo.type) {
            case 0:
                countDownRedPackageDialog = CountDownRedPackageDialog.newInstance(dialogInfo);
                countDownRedPackageDialog.setOnDialogDismissListener(new MyOnDialogListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
                countDownRedPackageDialog.show(mActivity.getFragmentManager(), "CountDownRedPackageDialog");
                break;
            default:
                break;
        }

    }

}

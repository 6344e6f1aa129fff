/*
 * Single no-argument callback that is notified when a dialog is dismissed.
 */
package com.hh.fanliwang.listener;

public interface OnDialogDismissListener {
    void onDismiss();
}

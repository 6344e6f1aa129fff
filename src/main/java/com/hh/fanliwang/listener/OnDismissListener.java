/*
 * Single no-argument dismiss callback, separate from the dialog listener's dismiss.
 */
package com.hh.fanliwang.listener;

public interface OnDismissListener {
    void onDismiss();
}

/*
 * Single no-argument click callback for dialogs; it carries no event data.
 */
package com.hh.fanliwang.listener;

public interface OnDialogClickListener {
    void onClick();

}

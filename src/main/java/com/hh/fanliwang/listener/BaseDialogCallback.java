/*
 * Base for dialog callbacks, with empty hooks for next, cancel, dismiss, transfer and item-click
 * events. Every method is a no-op, so subclasses override only the events they care about.
 */
package com.hh.fanliwang.listener;

import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.UserDialogBean;

public class BaseDialogCallback {
    public void next() {
    }

    public void nextGgk() {
    }

    public void transferCallback() {
    }

    public void cancel() {
    }

    public void dismiss() {
    }

    public void dismiss(UserDialogBean userDialogBean) {

    }

    public void clickMd(MdBean mdBean) {
    }
}

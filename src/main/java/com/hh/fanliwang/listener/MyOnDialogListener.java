/*
 * Abstract base giving no-op reward-close and ad-click handlers; implementors supply onDismiss
 * only.
 */
package com.hh.fanliwang.listener;

public abstract class MyOnDialogListener implements OnDialogListener{
    @Override
    public void onRewardVideoClose(String type) {

    }

    @Override
    public void onAdClick() {

    }
}

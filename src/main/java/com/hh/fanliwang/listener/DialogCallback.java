/*
 * Adds empty hooks for tree-pop clicks, reward-video closes and main-dialog dismissal. The
 * overrides of the inherited hooks only delegate to the base, so they stay no-ops unless a
 * subclass overrides them again.
 */
package com.hh.fanliwang.listener;

public class DialogCallback extends BaseDialogCallback{

    public void onTreePopClick(int latus){

    }

    public void onRewardVideoClose(String type){

    }

    public void mainDialogDismiss(){

    }

    @Override
    public void next() {
        super.next();
    }

    @Override
    public void nextGgk() {
        super.nextGgk();
    }

    @Override
    public void transferCallback() {
        super.transferCallback();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

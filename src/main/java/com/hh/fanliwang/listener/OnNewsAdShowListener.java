/*
 * Callback that receives the list position at which an ad was shown.
 */
package com.hh.fanliwang.listener;

public interface OnNewsAdShowListener {
    void onAdShow(int position);
}

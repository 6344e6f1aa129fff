/*
 * Single no-argument callback for clicking a failed load-more row.
 */
package com.hh.fanliwang.listener;

public interface OnClickLoadMoreErrorListener {
    void onClickLoadErrorMore();
}

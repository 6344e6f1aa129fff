/*
 * Callback that receives the position of the item to delete.
 */
package com.hh.fanliwang.listener;

public interface OnClickDeleteListener {
    void onClickDelete(int position);
}

/*
 * Item-click callback that receives the clicked view and its adapter position.
 */
package com.hh.fanliwang.listener;

import android.view.View;

/**
 * adapter itemClick
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

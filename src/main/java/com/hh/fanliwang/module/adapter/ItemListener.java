/*
 * Callback for a tapped item, giving its view, position and the item itself.
 */
package com.hh.fanliwang.module.adapter;

import android.view.View;

public interface ItemListener<T> {
    void onItemClick(View view, int position, T t);
}

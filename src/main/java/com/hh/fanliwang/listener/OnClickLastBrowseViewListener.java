/*
 * Callback that receives a view and its list position for last-browse clicks.
 */
package com.hh.fanliwang.listener;

import android.view.View;

public interface OnClickLastBrowseViewListener {
    void onClickLastBrowseView(View view,int position);
}

/*
 * Fills MainFolignoHolder's title, container, image and list fields from the item layout by id,
 * casting each to its field type. unbind sets every bound field back to null and forgets the
 * target, so later reads of those fields see null.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class MainFolignoHolder_ViewBinding implements Unbinder {
  private MainFolignoHolder target;

  @UiThread
  public MainFolignoHolder_ViewBinding(MainFolignoHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view is not of the requested
    // class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFolignoHolder target = this.target;
    // Guards against unbinding twice: the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRl = null;
    target.mIv = null;
    target.mRecyclerView = null;
  }
}

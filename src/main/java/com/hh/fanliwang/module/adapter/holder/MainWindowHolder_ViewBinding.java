/*
 * Attaches MainWindowHolder's three image fields to views in its layout by id and releases them on
 * unbind. Each lookup requires the id to exist in source and to be an ImageView; otherwise it
 * fails and names the field in its message.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class MainWindowHolder_ViewBinding implements Unbinder {
  private MainWindowHolder target;

  @UiThread
  public MainWindowHolder_ViewBinding(MainWindowHolder target, View source) {
    this.target = target;

    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mIvBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'mIvBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWindowHolder target = this.target;
    // unbind may run only once; the first call clears target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mIvTop = null;
    target.mIvBottom = null;
  }
}

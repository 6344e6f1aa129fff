/*
 * Connects WxRegistDialog's rl_login view to its onClick and detaches it again on unbind. The view
 * must exist in the source view, and a second unbind throws because target is already null.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class WxRegistDialog_ViewBinding implements Unbinder {
  private WxRegistDialog target;

  private View rlLoginView;

  @UiThread
  public WxRegistDialog_ViewBinding(final WxRegistDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks rl_login.
    view = Utils.findRequiredView(source, R.id.rl_login, "method 'onClick'");
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxRegistDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the listener releases the dialog reference it captured.
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
  }
}

/*
 * Binds WebVideoActivity's frame_layout to mFrameLayout, either from the window's decor view or
 * from a given root, as a required FrameLayout. unbind clears the field and throws if it is called
 * again.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class WebVideoActivity_ViewBinding implements Unbinder {
  private WebVideoActivity target;

  @UiThread
  public WebVideoActivity_ViewBinding(WebVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebVideoActivity_ViewBinding(WebVideoActivity target, View source) {
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebVideoActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
  }
}

/*
 * Looks up the Banner view by id for MainBannerHolder, casting it to Banner, and on unbind clears
 * that field and the stored target.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.ms.banner.Banner;

public class MainBannerHolder_ViewBinding implements Unbinder {
  private MainBannerHolder target;

  @UiThread
  public MainBannerHolder_ViewBinding(MainBannerHolder target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBannerHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}

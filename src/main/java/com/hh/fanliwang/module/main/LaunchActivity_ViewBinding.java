/*
 * Wires LaunchActivity's fields to the views in its layout and sends clicks on the ad image and
 * the skip label to its onClick. The constructor looks up and casts all five views, and unbind
 * reverses this by nulling the fields and removing both listeners, so it can run only once.
 */
package com.hh.fanliwang.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  private View view2131296720;

  private View view2131297645;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole content view set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'mIvDefault'", ImageView.class);
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    target.mRlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'mRlAd'", RelativeLayout.class);
    // The ad image is both a bound field and a click source, so the view is kept here for unbind
    // to remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_imv, "field 'mIvAd' and method 'onClick'");
    target.mIvAd = Utils.castView(view, R.id.iv_imv, "field 'mIvAd'", ImageView.class);
    view2131296720 = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from reaching
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_skip, "field 'mTvTime'", TextView.class);
    view2131297645 = view;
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
    LaunchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDefault = null;
    target.mSplashContainer = null;
    target.mRlAd = null;
    target.mIvAd = null;
    target.mTvTime = null;

    // Removing the listeners stops them from calling back into the destroyed activity.
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
  }
}

/*
 * Connects the dialog's annotated view fields to the inflated layout and sends clicks on btn_ggk
 * and go_double to the same onClick method, which then switches on the view id. The constructor
 * looks up each required view, casts it and stores it in the target's field. unbind reverses this:
 * it nulls every field, detaches both listeners, and may be called only once.
 */
package com.hh.fanliwang.dialog;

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

public class GgkDoubleDialog_ViewBinding implements Unbinder {
  private GgkDoubleDialog target;

  /**
   * This is the btn_ggk view, kept so that unbind can remove its click listener after the target's
   * fields have been cleared.
   */
  private View view2131296401;

  /**
   * This is the go_double view, kept for the same reason.
   */
  private View view2131296597;

  @UiThread
  public GgkDoubleDialog_ViewBinding(final GgkDoubleDialog target, View source) {
    this.target = target;

    View view;
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_titile, "field 'mTvAdTitle'", TextView.class);
    target.mTvAdType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvAdType'", TextView.class);
    target.mTvAdSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvAdSource'", TextView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mIvAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvAdIcon'", ImageView.class);
    target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'mLayoutAd'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ggk, "field 'mTvGgk' and method 'onClick'");
    target.mTvGgk = Utils.castView(view, R.id.btn_ggk, "field 'mTvGgk'", TextView.class);
    view2131296401 = view;
    // The debouncing listener drops a second click that arrives in the same frame, so a double tap
    // cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_double, "field 'mTvGoDouble' and method 'onClick'");
    target.mTvGoDouble = Utils.castView(view, R.id.go_double, "field 'mTvGoDouble'", TextView.class);
    view2131296597 = view;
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
    GgkDoubleDialog target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any callback in the dialog that still runs sees null views, so such code must
    // check before using them.
    target.mTvGold = null;
    target.mTvAdTitle = null;
    target.mTvAdType = null;
    target.mTvAdSource = null;
    target.mIvAd = null;
    target.mIvAdIcon = null;
    target.mLayoutAd = null;
    target.mFrameLayout = null;
    target.mTvGgk = null;
    target.mTvGoDouble = null;

    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
  }
}

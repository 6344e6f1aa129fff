/*
 * Connects GoldDoubleDialog to its layout. The constructor looks up each view by id in source,
 * casts it and stores it in the dialog's fields. It also wires the three clickable views to the
 * dialog's onClick through DebouncingOnClickListener. unbind reverses this by clearing the fields
 * and detaching the listeners; it works once, and a second call throws IllegalStateException.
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

public class GoldDoubleDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated call is detected.
   */
  private GoldDoubleDialog target;

  /**
   * These three fields keep the clickable views so that unbind can detach their listeners.
   */
  private View view2131296597;

  private View view2131296689;

  private View view2131297501;

  @UiThread
  public GoldDoubleDialog_ViewBinding(final GoldDoubleDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain every one of these ids.
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_titile, "field 'mTvAdTitle'", TextView.class);
    target.mTvAdType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvAdType'", TextView.class);
    target.mTvAdSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvAdSource'", TextView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mIvAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvAdIcon'", ImageView.class);
    target.mIvDouble = Utils.findRequiredViewAsType(source, R.id.iv_double, "field 'mIvDouble'", ImageView.class);
    target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'mLayoutAd'", RelativeLayout.class);
    target.mRlDouble = Utils.findRequiredViewAsType(source, R.id.rl_double, "field 'mRlDouble'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    // tv_dismiss is both a field and a click target, so it is found once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'mTvDismiss' and method 'onClick'");
    target.mTvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'mTvDismiss'", TextView.class);
    view2131297501 = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClick, on top of the
    // dialog's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlDismiss = Utils.findRequiredViewAsType(source, R.id.rl_dismiss, "field 'mFlDismiss'", FrameLayout.class);
    // go_double and iv_dismiss have no field in the dialog; only their click listeners are set.
    view = Utils.findRequiredView(source, R.id.go_double, "method 'onClick'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onClick'");
    view2131296689 = view;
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
    GoldDoubleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once.
    this.target = null;

    target.mTvGold = null;
    target.mTvContent = null;
    target.mTvAdTitle = null;
    target.mTvAdType = null;
    target.mTvAdSource = null;
    target.mIvAd = null;
    target.mIvAdIcon = null;
    target.mIvDouble = null;
    target.mLayoutAd = null;
    target.mRlDouble = null;
    target.mFrameLayout = null;
    target.mTvDismiss = null;
    target.mFlDismiss = null;

    // Removing the listeners drops their references to the dialog.
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
  }
}

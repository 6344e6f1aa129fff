/*
 * Connects SignSuccessGoldDialog to its inflated layout. The constructor looks up each annotated
 * view by id, assigns it to the dialog's field, and routes taps on tv_dismiss and go_double to the
 * dialog's onClick. unbind reverses this by clearing the fields and both click listeners, and it
 * may run only once.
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
import com.hh.fanliwang.widget.SignCheckView;

public class SignSuccessGoldDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private SignSuccessGoldDialog target;

  /**
   * Held only so unbind can remove the click listener from tv_dismiss.
   */
  private View view2131297501;

  /**
   * go_double has no field in the dialog, so this is the only reference kept for clearing its
   * listener.
   */
  private View view2131296597;

  @UiThread
  public SignSuccessGoldDialog_ViewBinding(SignSuccessGoldDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from the layout or the view has another type.
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGold'", TextView.class);
    target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_titile, "field 'mTvAdTitle'", TextView.class);
    target.mTvAdType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvAdType'", TextView.class);
    target.mTvAdSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvAdSource'", TextView.class);
    target.mTvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'mTvDec'", TextView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mIvAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvAdIcon'", ImageView.class);
    target.mIvDouble = Utils.findRequiredViewAsType(source, R.id.iv_double, "field 'mIvDouble'", ImageView.class);
    target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'mLayoutAd'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mSignCheckView = Utils.findRequiredViewAsType(source, R.id.view_sign_check, "field 'mSignCheckView'", SignCheckView.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'mTvDismiss' and method 'onClick'");
    // tv_dismiss is used twice: castView stores it as the field, and the same view receives the
    // click listener.
    target.mTvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'mTvDismiss'", TextView.class);
    view2131297501 = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick, which then
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_double, "method 'onClick'");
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
    SignSuccessGoldDialog target = this.target;
    // Calling unbind a second time throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGold = null;
    target.mTvAdTitle = null;
    target.mTvAdType = null;
    target.mTvAdSource = null;
    target.mTvDec = null;
    target.mIvAd = null;
    target.mIvAdIcon = null;
    target.mIvDouble = null;
    target.mLayoutAd = null;
    target.mFrameLayout = null;
    target.mSignCheckView = null;
    target.mTvDismiss = null;

    // The listeners are removed so these views no longer call into the dialog after unbinding.
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
  }
}

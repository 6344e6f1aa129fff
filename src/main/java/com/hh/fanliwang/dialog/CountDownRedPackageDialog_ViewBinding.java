/*
 * Connects the countdown red package layout's views to CountDownRedPackageDialog's fields and
 * forwards clicks on the dismiss label and the double button to its onClick. The constructor
 * requires every view to exist with the expected type. It keeps the two clickable views so unbind
 * can remove their listeners. unbind nulls all eleven view fields on the dialog, which is why the
 * dialog's delayed runnable checks mTvDismiss for null; a second unbind throws.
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

public class CountDownRedPackageDialog_ViewBinding implements Unbinder {
  private CountDownRedPackageDialog target;

  /**
   * Dismiss label, kept so unbind can detach its listener.
   */
  private View view2131297501;

  /**
   * Double button; it has no field on the dialog, so only this reference holds it.
   */
  private View view2131296597;

  @UiThread
  public CountDownRedPackageDialog_ViewBinding(CountDownRedPackageDialog target, View source) {
    this.target = target;

    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGold'", TextView.class);
    target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_titile, "field 'mTvAdTitle'", TextView.class);
    target.mTvAdType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvAdType'", TextView.class);
    target.mTvAdSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvAdSource'", TextView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mIvAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvAdIcon'", ImageView.class);
    target.mIvDouble = Utils.findRequiredViewAsType(source, R.id.iv_double, "field 'mIvDouble'", ImageView.class);
    target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'mLayoutAd'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mLayoutDouble = Utils.findRequiredViewAsType(source, R.id.layuout_double, "field 'mLayoutDouble'", FrameLayout.class);
    View view;
    // The dismiss label is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'mTvDismiss' and method 'onClick'");
    target.mTvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'mTvDismiss'", TextView.class);
    view2131297501 = view;
    // Debounced listeners ignore quick repeat taps and hand the view to onClick, which switches on
    // its id.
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
    CountDownRedPackageDialog target = this.target;
    // Guards against clearing twice, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGold = null;
    target.mTvAdTitle = null;
    target.mTvAdType = null;
    target.mTvAdSource = null;
    target.mIvAd = null;
    target.mIvAdIcon = null;
    target.mIvDouble = null;
    target.mLayoutAd = null;
    target.mFrameLayout = null;
    target.mLayoutDouble = null;
    target.mTvDismiss = null;

    // Listeners are removed so the views stop calling into the dialog after unbinding.
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
  }
}

/*
 * Connects H5GoldDialog's annotated fields and its close-icon click to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each required view, assigns it to
 * the matching field and wraps the close icon's click in a debouncing listener that forwards to
 * the dialog's onClick.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class H5GoldDialog_ViewBinding implements Unbinder {
  private H5GoldDialog target;

  /**
   * Holds the close icon so unbind can remove its click listener.
   */
  private View view2131296690;

  @UiThread
  public H5GoldDialog_ViewBinding(H5GoldDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has a different type, so
    // layout and fields must stay in step.
    target.mIvRote = Utils.findRequiredViewAsType(source, R.id.iv_rote, "field 'mIvRote'", ImageView.class);
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'mLayoutAd'", LinearLayout.class);
    target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_titile, "field 'mTvAdTitle'", TextView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dissmiss, "method 'onClick'");
    view2131296690 = view;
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
    H5GoldDialog target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRote = null;
    target.mTvGold = null;
    target.mLayoutAd = null;
    target.mTvAdTitle = null;
    target.mIvAd = null;
    target.mFrameLayout = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
  }
}

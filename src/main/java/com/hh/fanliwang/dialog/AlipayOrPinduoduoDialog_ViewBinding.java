/*
 * Connects the dialog's view fields to views in the inflated layout and sends taps on the cancel
 * and confirm buttons to target.onClick. Debouncing listeners wrap the taps so that rapid repeated
 * taps are dropped. unbind() reverses this: it nulls the fields, removes both listeners, and
 * throws if it is called a second time.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class AlipayOrPinduoduoDialog_ViewBinding implements Unbinder {
  private AlipayOrPinduoduoDialog target;

  /**
   * This reference is kept only so unbind can remove the confirm button's listener.
   */
  private View view2131296592;

  /**
   * This reference is kept only so unbind can remove the cancel button's listener.
   */
  private View view2131296589;

  @UiThread
  public AlipayOrPinduoduoDialog_ViewBinding(AlipayOrPinduoduoDialog target, View source) {
    this.target = target;

    View view;
    target.mIvRedPackage = Utils.findRequiredViewAsType(source, R.id.iv_red_package, "field 'mIvRedPackage'", ImageView.class);
    target.mTvRewardInfo = Utils.findRequiredViewAsType(source, R.id.tv_reward_info, "field 'mTvRewardInfo'", TextView.class);
    // go_cancel is looked up once and serves both as the mGoCancel field and as a click source.
    view = Utils.findRequiredView(source, R.id.go_cancel, "field 'mGoCancel' and method 'onClick'");
    target.mGoCancel = Utils.castView(view, R.id.go_cancel, "field 'mGoCancel'", TextView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_confirm, "method 'onClick'");
    view2131296592 = view;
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
    AlipayOrPinduoduoDialog target = this.target;
    // target becomes null after the first unbind, so a repeated call fails here instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRedPackage = null;
    target.mTvRewardInfo = null;
    target.mGoCancel = null;

    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}

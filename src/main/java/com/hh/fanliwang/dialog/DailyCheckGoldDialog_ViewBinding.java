/*
 * Connects a DailyCheckGoldDialog to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the dialog's fields, and routes clicks on the go_double
 * and iv_dissmiss views to the dialog's onClick. unbind reverses this by clearing the fields and
 * detaching both listeners, and it may run only once per instance.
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
import com.hh.fanliwang.widget.news.read_reward.ReadCoinView;

public class DailyCheckGoldDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how a second unbind call is detected.
   */
  private DailyCheckGoldDialog target;

  /**
   * Kept only so unbind can remove the listener set on the go_double view.
   */
  private View view2131296597;

  private View view2131296690;

  @UiThread
  public DailyCheckGoldDialog_ViewBinding(DailyCheckGoldDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field name in its message, if the id is missing
    // from the layout or the view has another type, so the layout must contain every one of these
    // ids.
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_double, "field 'mGoDouble' and method 'onClick'");
    target.mGoDouble = Utils.castView(view, R.id.go_double, "field 'mGoDouble'", TextView.class);
    view2131296597 = view;
    // Both listeners forward to the same onClick, which tells the buttons apart by view id; the
    // debouncing base class filters repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_titile, "field 'mTvAdTitle'", TextView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mIvDouble = Utils.findRequiredViewAsType(source, R.id.iv_double, "field 'mIvDouble'", ImageView.class);
    target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'mLayoutAd'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mReadCoinView = Utils.findRequiredViewAsType(source, R.id.read_coin_view, "field 'mReadCoinView'", ReadCoinView.class);
    target.mIvRote = Utils.findRequiredViewAsType(source, R.id.iv_rote, "field 'mIvRote'", ImageView.class);
    // iv_dissmiss is bound for its click only; the dialog keeps no field for it.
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
    DailyCheckGoldDialog target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGold = null;
    target.mGoDouble = null;
    target.mTvAdTitle = null;
    target.mIvAd = null;
    target.mIvDouble = null;
    target.mLayoutAd = null;
    target.mFrameLayout = null;
    target.mReadCoinView = null;
    target.mIvRote = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
  }
}

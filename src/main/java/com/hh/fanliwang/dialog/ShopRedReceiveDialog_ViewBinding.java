/*
 * Connects a ShopRedReceiveDialog to its layout. The constructor fills the background, coin, hour,
 * minute and second fields and sends clicks on rl_content to the dialog's onClick. unbind nulls
 * those fields and detaches the listener, and it throws if it is called a second time.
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

public class ShopRedReceiveDialog_ViewBinding implements Unbinder {
  private ShopRedReceiveDialog target;

  private View view2131297080;

  @UiThread
  public ShopRedReceiveDialog_ViewBinding(ShopRedReceiveDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, so a layout without
    // these ids fails on bind.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    // rl_content has no field on the dialog; its reference is kept here only so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'onClick'");
    view2131297080 = view;
    // The debouncing listener filters rapid repeated clicks before doClick forwards the view to
    // the dialog.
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
    ShopRedReceiveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing mTvHour here is what the countdown's null check relies on to skip updates after the
    // view is gone.
    target.mIvBg = null;
    target.mTvCoin = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;

    view2131297080.setOnClickListener(null);
    view2131297080 = null;
  }
}

/*
 * Binds LuckyBagDialog's annotated views and routes clicks on the shopping button and the close
 * icon to its onClick, which tells them apart by view id. The constructor looks up each view by id
 * and checks its type, and unbind reverses this once.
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
import com.hh.fanliwang.widget.SquareImageView;

public class LuckyBagDialog_ViewBinding implements Unbinder {
  private LuckyBagDialog target;

  /**
   * Holds the shopping button view, which is both a bound field and a click source, so unbind can
   * detach its listener.
   */
  private View view2131296607;

  /**
   * Holds the close icon so its click listener can be removed on unbind.
   */
  private View view2131296690;

  @UiThread
  public LuckyBagDialog_ViewBinding(LuckyBagDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent from the layout or the view has another type,
    // so layout ids and field types must match.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'mTvTitle'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImg'", SquareImageView.class);
    target.mIvRote = Utils.findRequiredViewAsType(source, R.id.iv_rote, "field 'mIvRote'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'mTvBuyNum'", TextView.class);
    target.mTvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'mTvCouponPrice'", TextView.class);
    // The shopping button is looked up once and then cast to TextView for the field, so a single
    // view serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.go_shoping, "field 'mGoShoping' and method 'onClick'");
    target.mGoShoping = Utils.castView(view, R.id.go_shoping, "field 'mGoShoping'", TextView.class);
    view2131296607 = view;
    // Clicks pass through a debouncing wrapper that filters rapid repeats before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    LuckyBagDialog target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImg = null;
    target.mIvRote = null;
    target.mTvPrice = null;
    target.mTvBuyNum = null;
    target.mTvCouponPrice = null;
    target.mGoShoping = null;

    // Detaching the listeners removes the anonymous classes' references to the dialog.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
  }
}

/*
 * Connects the coin exchange layout's views to CoinExchangeDialog's fields and routes clicks on
 * the exchange button and the close icon to its onClick. The constructor looks up each view by id,
 * failing if it is missing or of the wrong type. It keeps both clickable views so unbind can
 * detach their listeners. unbind clears the target's view fields and can run only once.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class CoinExchangeDialog_ViewBinding implements Unbinder {
  private CoinExchangeDialog target;

  /**
   * Exchange button, kept so unbind can remove its listener.
   */
  private View view2131296598;

  /**
   * Close icon; it has no field on the dialog, so this is the only reference that lets unbind
   * detach it.
   */
  private View view2131296690;

  @UiThread
  public CoinExchangeDialog_ViewBinding(CoinExchangeDialog target, View source) {
    this.target = target;

    target.gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'gold'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRlRoot'", LinearLayout.class);
    target.goldExchange = Utils.findRequiredViewAsType(source, R.id.tv_gold_exchange, "field 'goldExchange'", TextView.class);
    target.proportionInfo = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'proportionInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_exchange, "field 'goExchange' and method 'onClick'");
    target.goExchange = Utils.castView(view, R.id.go_exchange, "field 'goExchange'", TextView.class);
    view2131296598 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the dialog's single
    // onClick, which switches on the view id.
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
    CoinExchangeDialog target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gold = null;
    target.mRlRoot = null;
    target.goldExchange = null;
    target.proportionInfo = null;
    target.goExchange = null;

    // Listeners are removed so the views stop calling into the dialog after unbinding.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
  }
}

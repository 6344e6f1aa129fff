/*
 * Connects ProDetailActivity's annotated fields and its doClick handler to the views under a
 * source view, which is the window's decor view when only the activity is passed. The constructor
 * finds each view by id and casts it to the field's type. For the buynow, share and ticket_layout
 * views it also installs a DebouncingOnClickListener that forwards to target.doClick. It keeps the
 * target and those three clickable views so that unbind can null every field and remove the
 * listeners.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class ProDetailActivity_ViewBinding implements Unbinder {
  private ProDetailActivity target;

  /**
   * view2131230804, view2131231120 and view2131231206 hold the buynow, share and ticket_layout
   * views in that order, kept so unbind can detach their listeners.
   */
  private View view2131230804;

  private View view2131231206;

  private View view2131231120;

  @UiThread
  public ProDetailActivity_ViewBinding(ProDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProDetailActivity_ViewBinding(final ProDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type, so layout ids and field types must stay in step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'tvProName'", TextView.class);
    target.tvZkPrice = Utils.findRequiredViewAsType(source, R.id.zk_price, "field 'tvZkPrice'", TextView.class);
    target.tvTbPrice = Utils.findRequiredViewAsType(source, R.id.tb_price, "field 'tvTbPrice'", TextView.class);
    target.tvSellAmount = Utils.findRequiredViewAsType(source, R.id.sell_amount, "field 'tvSellAmount'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A clickable view is found once, cast for its field, stored, and given a listener; the
    // description string names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.buynow, "field 'btnBuy' and method 'doClick'");
    target.btnBuy = Utils.castView(view, R.id.buynow, "field 'btnBuy'", Button.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'btnShare' and method 'doClick'");
    target.btnShare = Utils.castView(view, R.id.share, "field 'btnShare'", Button.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ticketValue = Utils.findRequiredViewAsType(source, R.id.ticket_value, "field 'ticketValue'", TextView.class);
    target.brokerage = Utils.findRequiredViewAsType(source, R.id.brokerage, "field 'brokerage'", TextView.class);
    target.couponEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'couponEndTime'", TextView.class);
    target.priceType = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'priceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ticket_layout, "field 'ticketLayout' and method 'doClick'");
    target.ticketLayout = Utils.castView(view, R.id.ticket_layout, "field 'ticketLayout'", LinearLayout.class);
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvProName = null;
    target.tvZkPrice = null;
    target.tvTbPrice = null;
    target.tvSellAmount = null;
    target.toolbar = null;
    target.btnBuy = null;
    target.btnShare = null;
    target.images = null;
    target.nestedScrollView = null;
    target.ticketValue = null;
    target.brokerage = null;
    target.couponEndTime = null;
    target.priceType = null;
    target.ticketLayout = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity through
    // the captured target.
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
  }
}

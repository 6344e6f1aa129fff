/*
 * Wires the OrderDetailActivity fields to views found by id under a root view: the toolbar, the
 * two order sections, the product text and image, the status dots and lines, the commission text,
 * the fan photo and the name. The push_to_tb row is bound to the field pushtoTb. Its debouncing
 * click listener forwards to the activity's doClick, and its view is held here so unbind can
 * detach the listener. unbind clears every bound field and the held view. It may run only once; a
 * second call throws IllegalStateException.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.GlideImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View pushToTbView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the window's decor view, which must already hold the content view set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or the wrong view type fails with the quoted
    // field name in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myOrderLayout = Utils.findRequiredViewAsType(source, R.id.my_order_layout, "field 'myOrderLayout'", LinearLayout.class);
    target.fansOrderLayout = Utils.findRequiredViewAsType(source, R.id.fans_order_layout, "field 'fansOrderLayout'", LinearLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.proImg = Utils.findRequiredViewAsType(source, R.id.pro_img, "field 'proImg'", GlideImageView.class);
    target.oval3 = Utils.findRequiredViewAsType(source, R.id.oval3, "field 'oval3'", ImageView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImageView.class);
    target.welfare = Utils.findRequiredViewAsType(source, R.id.welfare, "field 'welfare'", TextView.class);
    target.fansPhoto = Utils.findRequiredViewAsType(source, R.id.fans_photo, "field 'fansPhoto'", GlideImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.oval1 = Utils.findRequiredViewAsType(source, R.id.oval1, "field 'oval1'", ImageView.class);
    target.oval2 = Utils.findRequiredViewAsType(source, R.id.oval2, "field 'oval2'", ImageView.class);
    // Fetched as a plain View first so the same object can get the listener and be kept for
    // unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.push_to_tb, "field 'pushtoTb' and method 'doClick'");
    target.pushtoTb = Utils.castView(view, R.id.push_to_tb, "field 'pushtoTb'", LinearLayout.class);
    pushToTbView = view;
    // Debounced: a second tap right after the first is dropped before it reaches doClick.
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
    OrderDetailActivity target = this.target;
    // target is cleared next, so its nullness records that unbinding has already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means later code that touches them, such as a late network callback
    // calling loadData, meets null views.
    target.toolbar = null;
    target.myOrderLayout = null;
    target.fansOrderLayout = null;
    target.productName = null;
    target.proImg = null;
    target.oval3 = null;
    target.line2 = null;
    target.line1 = null;
    target.welfare = null;
    target.fansPhoto = null;
    target.name = null;
    target.oval1 = null;
    target.oval2 = null;
    target.pushtoTb = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    pushToTbView.setOnClickListener(null);
    pushToTbView = null;
  }
}

/*
 * Wires ProfitActivity's view fields to views in its layout and routes clicks on three of those
 * views to the activity's doClick. unbind undoes all of it. The constructor looks up each view by
 * id under the given root and casts it to the field's type. It also keeps the three clickable
 * views in its own fields, so unbind can detach their listeners after clearing the activity's
 * fields. Every lookup is required, so the layout must contain each id when the binding is built,
 * and unbind may run only once.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfitActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards marks the binding as cleared, which is what the check
   * in unbind tests.
   */
  private ProfitActivity target;

  /**
   * One of three clickable views kept here so unbind can remove its listener; the activity's own
   * references are cleared separately.
   */
  private View view2131231176;

  private View view2131231028;

  private View view2131231177;

  @UiThread
  public ProfitActivity_ViewBinding(ProfitActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitActivity_ViewBinding(final ProfitActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", TextView.class);
    // The untyped lookup is used because the same view is both cast into a field and given a
    // listener. The description string names both for the error a missing id produces.
    view = Utils.findRequiredView(source, R.id.take_cash, "field 'take' and method 'doClick'");
    target.take = Utils.castView(view, R.id.take_cash, "field 'take'", Button.class);
    view2131231176 = view;
    // The debouncing wrapper passes the clicked view through as p0, so doClick can tell the three
    // sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.monthIncome = Utils.findRequiredViewAsType(source, R.id.month_income, "field 'monthIncome'", TextView.class);
    target.predict = Utils.findRequiredViewAsType(source, R.id.predict, "field 'predict'", TextView.class);
    target.previousIncome = Utils.findRequiredViewAsType(source, R.id.previous_income, "field 'previousIncome'", TextView.class);
    target.orderNums = Utils.findRequiredViewAsType(source, R.id.order_nums, "field 'orderNums'", TextView.class);
    target.otherIncome = Utils.findRequiredViewAsType(source, R.id.other_income, "field 'otherIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orders_layout, "field 'ordersLayout' and method 'doClick'");
    target.ordersLayout = Utils.castView(view, R.id.orders_layout, "field 'ordersLayout'", RelativeLayout.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_cash_detail, "field 'takeDetail' and method 'doClick'");
    target.takeDetail = Utils.castView(view, R.id.take_cash_detail, "field 'takeDetail'", RelativeLayout.class);
    view2131231177 = view;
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
    ProfitActivity target = this.target;
    // A second unbind fails here rather than dereferencing the view fields below, which the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.yue = null;
    target.take = null;
    target.monthIncome = null;
    target.predict = null;
    target.previousIncome = null;
    target.orderNums = null;
    target.otherIncome = null;
    target.ordersLayout = null;
    target.takeDetail = null;

    // Removing the listeners means the anonymous classes, which capture the activity, are no
    // longer reachable from these views.
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
  }
}

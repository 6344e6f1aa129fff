/*
 * Binds ForgetPassActivity's toolbar, inputs, title and two buttons by id, with the window's decor
 * view as the default source. The send-code and Next views each get a debouncing listener that
 * calls the activity's doClick with the clicked view, which is how that method tells them apart.
 * unbind clears all six fields and both listeners, and throws IllegalStateException on a second
 * call.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  /**
   * Holds the send-code view, and the field below holds the Next view, so unbind can detach their
   * listeners.
   */
  private View view2131231118;

  private View view2131231001;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Found as a plain View and cast separately, because the same object also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.send_yzm, "field 'sendYzm' and method 'doClick'");
    target.sendYzm = Utils.castView(view, R.id.send_yzm, "field 'sendYzm'", TextView.class);
    view2131231118 = view;
    // Passes the clicked view through unchanged, and doClick compares it with sendYzm and next.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    // Each required lookup throws if its id is missing or the view has another type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.text_input_number, "field 'phone'", TextInputEditText.class);
    target.yzm = Utils.findRequiredViewAsType(source, R.id.text_input_yzm, "field 'yzm'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'doClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind stops at the check above instead of reaching the
    // already-cleared listener views.
    this.target = null;

    target.toolbar = null;
    target.sendYzm = null;
    target.phone = null;
    target.yzm = null;
    target.next = null;
    target.title = null;

    // Listeners are removed through the stored views, because the matching activity fields were
    // nulled just above.
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
  }
}

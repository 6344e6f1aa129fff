/*
 * Wires BindNumActivity's views for ButterKnife. It assigns the code-send label, the phone and
 * code inputs, the submit button and the toolbar found under the source view. The send label and
 * submit button get debouncing click listeners that forward to the activity's doClick. Those two
 * views are also kept here so unbind can detach their listeners after clearing the activity's
 * fields.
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

public class BindNumActivity_ViewBinding implements Unbinder {
  private BindNumActivity target;

  /**
   * Held separately from the activity's fields because unbind nulls those first and still needs
   * these views to remove their listeners.
   */
  private View sendYzmView;

  private View submitView;

  @UiThread
  public BindNumActivity_ViewBinding(BindNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNumActivity_ViewBinding(final BindNumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send_yzm, "field 'sendYzm' and method 'doClick'");
    target.sendYzm = Utils.castView(view, R.id.send_yzm, "field 'sendYzm'", TextView.class);
    sendYzmView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.text_input_number, "field 'phone'", TextInputEditText.class);
    target.yzm = Utils.findRequiredViewAsType(source, R.id.text_input_yzm, "field 'yzm'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'doClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendYzm = null;
    target.phone = null;
    target.yzm = null;
    target.submit = null;
    target.toolbar = null;

    // Removing the listeners drops the view's reference, through the anonymous listener, to the
    // activity.
    sendYzmView.setOnClickListener(null);
    sendYzmView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

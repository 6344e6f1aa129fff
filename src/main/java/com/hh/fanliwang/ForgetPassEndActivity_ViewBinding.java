/*
 * Connects ForgetPassEndActivity's annotated fields to views found by id and sends submit-button
 * clicks to its doClick through a debouncing listener. unbind clears those fields and detaches the
 * listener.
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

public class ForgetPassEndActivity_ViewBinding implements Unbinder {
  private ForgetPassEndActivity target;

  /**
   * Holds the submit button so unbind can remove the click listener after the activity's fields
   * are cleared.
   */
  private View view7f0801b9;

  @UiThread
  public ForgetPassEndActivity_ViewBinding(ForgetPassEndActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassEndActivity_ViewBinding(final ForgetPassEndActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.text_input_password, "field 'pass'", TextInputEditText.class);
    target.repass = Utils.findRequiredViewAsType(source, R.id.text_input_repassword, "field 'repass'", TextInputEditText.class);
    // The submit button is both a field and a click target, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit' and method 'doClick'");
    target.submit = Utils.castView(view, R.id.submit_btn, "field 'submit'", Button.class);
    view7f0801b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassEndActivity target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pass = null;
    target.repass = null;
    target.submit = null;
    target.title = null;

    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
  }
}

/*
 * Connects RegActivity's input, checkbox, toolbar and link fields to their views by id. Clicks on
 * the login link, the send-code link and the register button go to the activity's doClick. The
 * three clickable views are kept in this object's own fields, so unbind can detach their listeners
 * after it nulls the activity's fields. The register button gets a listener but has no field on
 * the activity. unbind throws if it is called a second time.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegActivity_ViewBinding implements Unbinder {
  private RegActivity target;

  private View view2131231235;

  private View view2131231118;

  private View view2131231079;

  @UiThread
  public RegActivity_ViewBinding(RegActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'textInputLayout'", TextInputLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone'", TextInputEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.text_input_password, "field 'password'", TextInputEditText.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.text_input_invite, "field 'invite'", TextInputEditText.class);
    target.yzm = Utils.findRequiredViewAsType(source, R.id.text_input_yzm, "field 'yzm'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvlogin, "field 'tvLogin' and method 'doClick'");
    target.tvLogin = Utils.castView(view, R.id.tvlogin, "field 'tvLogin'", TextView.class);
    view2131231235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.agree = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'agree'", CheckBox.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.send_yzm, "field 'sendYzm' and method 'doClick'");
    target.sendYzm = Utils.castView(view, R.id.send_yzm, "field 'sendYzm'", TextView.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Only a listener is bound here, so the lookup text names just the method.
    view = Utils.findRequiredView(source, R.id.reg_btn, "method 'doClick'");
    view2131231079 = view;
    // The debouncing wrapper passes p0 on, and doClick switches on its id to tell the three
    // sources apart.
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
    RegActivity target = this.target;
    // target is nulled before the field clears, so this check stops a second run from touching the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLayout = null;
    target.phone = null;
    target.password = null;
    target.invite = null;
    target.yzm = null;
    target.tvLogin = null;
    target.agree = null;
    target.toolbar = null;
    target.sendYzm = null;

    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    // The register button's listener is removed like the others, even though the activity never
    // held a reference to that view.
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}

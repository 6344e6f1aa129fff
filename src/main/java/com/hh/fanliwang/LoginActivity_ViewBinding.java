/*
 * Connects LoginActivity's two input fields, its toolbar and its three clickable views. Clicks on
 * the login button, the login-type switch and the forgot-password link are routed to the
 * activity's doClick. The constructor must run after the layout is set. unbind is allowed once; it
 * nulls all six fields and detaches the three listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds the login-type switch so its listener can be detached on unbind.
   */
  private View view2131230816;

  /**
   * Holds the login button for the same reason.
   */
  private View view2131230967;

  /**
   * Holds the forgot-password link for the same reason.
   */
  private View view2131230910;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.text_input_number, "field 'phone'", TextInputEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.text_input_password, "field 'password'", TextInputEditText.class);
    // The description names both the field and the method, so a missing view's exception shows
    // what needed it.
    view = Utils.findRequiredView(source, R.id.change_login_type, "field 'changeLoginType' and method 'doClick'");
    target.changeLoginType = Utils.castView(view, R.id.change_login_type, "field 'changeLoginType'", TextView.class);
    view2131230816 = view;
    // Clicks that arrive in quick succession are filtered before the view reaches the activity's
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'doClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The toolbar is only assigned; it gets no listener here because LoginActivity installs its
    // own navigation handler.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.forgetpass, "field 'forgetPass' and method 'doClick'");
    target.forgetPass = Utils.castView(view, R.id.forgetpass, "field 'forgetPass'", TextView.class);
    view2131230910 = view;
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
    LoginActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.password = null;
    target.changeLoginType = null;
    target.loginBtn = null;
    target.toolbar = null;
    target.forgetPass = null;

    // Detaching the listeners releases the references they hold to the activity.
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}

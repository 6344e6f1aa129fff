/*
 * Connects LoginByYzmActivity's three input fields, its toolbar and its three clickable views.
 * Clicks on the login-type switch, the send-code view and the login button go through debouncing
 * listeners to the activity's doClick. The constructor searches a given root, or the window's
 * decor view, and throws if any required view is missing or has the wrong type. unbind may be
 * called once; it nulls all seven fields and detaches the three listeners.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginByYzmActivity_ViewBinding implements Unbinder {
  private LoginByYzmActivity target;

  /**
   * Holds the login-type switch so its listener can be removed on unbind.
   */
  private View view2131230816;

  /**
   * Holds the send-code view for the same reason.
   */
  private View view2131231118;

  /**
   * Holds the login button for the same reason.
   */
  private View view2131230967;

  @UiThread
  public LoginByYzmActivity_ViewBinding(LoginByYzmActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByYzmActivity_ViewBinding(final LoginByYzmActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as a plain View first, so one reference is both cast for the field
    // and stored for listener removal.
    view = Utils.findRequiredView(source, R.id.change_login_type, "field 'changeLoginType' and method 'doClick'");
    target.changeLoginType = Utils.castView(view, R.id.change_login_type, "field 'changeLoginType'", TextView.class);
    view2131230816 = view;
    // Clicks that arrive in quick succession are filtered before the view is handed to the
    // activity's doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_yzm, "field 'sendYzm' and method 'doClick'");
    target.sendYzm = Utils.castView(view, R.id.send_yzm, "field 'sendYzm'", TextView.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Fields without a click handler need only the typed lookup and no stored reference.
    target.yzm = Utils.findRequiredViewAsType(source, R.id.text_input_yzm, "field 'yzm'", EditText.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.text_input_invite, "field 'inviteCode'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.text_input_number, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'doClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131230967 = view;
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
    LoginByYzmActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeLoginType = null;
    target.sendYzm = null;
    target.yzm = null;
    target.inviteCode = null;
    target.phone = null;
    target.loginBtn = null;
    target.toolbar = null;

    // Detaching each listener releases the reference it holds to the activity.
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
  }
}

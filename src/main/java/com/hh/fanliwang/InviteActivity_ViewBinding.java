/*
 * Connects InviteActivity's input field and its two buttons to the activity, and routes clicks on
 * both buttons to the activity's doClick. The two clickable views are also kept here, so unbind
 * can detach their listeners as well as null the activity's fields. unbind may run only once.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Holds the submit button so its click listener can be removed on unbind.
   */
  private View view2131231161;

  /**
   * Holds the finish button for the same reason.
   */
  private View view2131230903;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.invitecode = Utils.findRequiredViewAsType(source, R.id.text_input_invite, "field 'invitecode'", TextInputEditText.class);
    // The button is first found as a plain View, so the same reference can be cast for the field
    // and stored for listener removal.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'doClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131231161 = view;
    // The debouncing listener filters clicks that arrive in quick succession before it passes the
    // clicked view to the activity's doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_btn, "field 'finishBtn' and method 'doClick'");
    target.finishBtn = Utils.castView(view, R.id.finish_btn, "field 'finishBtn'", Button.class);
    view2131230903 = view;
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
    InviteActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitecode = null;
    target.submitBtn = null;
    target.finishBtn = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}

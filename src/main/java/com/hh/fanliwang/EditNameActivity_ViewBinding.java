/*
 * Connects EditNameActivity's name input, submit label, toolbar and close icon to views under the
 * source view. Submit and close get debouncing listeners that both call the activity's doClick,
 * where the clicked view decides the action. unbind may run only once: it clears the activity's
 * four fields, then removes the two listeners through the views kept here, and it throws if called
 * again.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  /**
   * Kept so unbind can still reach these views after the activity's submit and close fields are
   * nulled.
   */
  private View submitView;

  private View closeView;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // This uses the window's decor view, so the layout must already be set; the activity calls
    // ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.etname, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'doClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'doClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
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
    EditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.submit = null;
    target.toolbar = null;
    target.close = null;

    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

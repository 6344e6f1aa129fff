/*
 * Binds AdviceActivity's four annotated fields by id from a source view and wires the send
 * button's clicks to doClick. unbind clears the fields and that one listener, and may run only
 * once.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  private View view2131230801;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // When only the activity is given, the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has a different type, so the layout
    // must contain all four ids.
    target.feedback = Utils.findRequiredViewAsType(source, R.id.etfeedback, "field 'feedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnsend, "field 'send' and method 'doClick'");
    target.send = Utils.castView(view, R.id.btnsend, "field 'send'", Button.class);
    // Only the send button gets a listener, so only its view is kept for unbind to detach.
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.window = Utils.findRequiredViewAsType(source, R.id.window, "field 'window'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceActivity target = this.target;
    // target is nulled just below, so any later call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedback = null;
    target.send = null;
    target.window = null;
    target.toolbar = null;

    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}

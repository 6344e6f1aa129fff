/*
 * Wires NoticeActivity's msg, sure and cancel fields to views found by id under a root view. It
 * gives sure and cancel debouncing click listeners that forward to the activity's doClick. The
 * clicked views are also held here so unbind can detach their listeners. unbind clears the
 * activity's fields and the held views and may run only once.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View sureView;
  private View cancelView;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Uses the window's decor view as the search root, so it needs the activity's content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field when the id is absent or the view has
    // the wrong type.
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'doClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    // Kept so unbind can remove the listener without touching the activity's field.
    sureView = view;
    // The debouncing listener drops a rapid repeat click before it reaches doClick, so one tap
    // cannot run the logout path twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'doClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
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
    NoticeActivity target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg = null;
    target.sure = null;
    target.cancel = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

/*
 * Connects FreeTakeActivity's annotated fields to views found by id and sends invite-button clicks
 * to its doClick through a debouncing listener. unbind reverses this, and a second call fails.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.view.CountDownView;

public class FreeTakeActivity_ViewBinding implements Unbinder {
  private FreeTakeActivity target;

  /**
   * Keeps the invite button so its click listener can be removed in unbind, after the activity's
   * own fields are set to null.
   */
  private View view7f0800da;

  @UiThread
  public FreeTakeActivity_ViewBinding(FreeTakeActivity target) {
    // The decor view of the activity's window is the root for all lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeTakeActivity_ViewBinding(final FreeTakeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cutInfo = Utils.findRequiredViewAsType(source, R.id.cut_info, "field 'cutInfo'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.counttimer, "field 'countDownView'", CountDownView.class);
    // The invite button is both a bound field and a click source, so it is found once, cast, and
    // stored.
    view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'doClick'");
    target.invite = Utils.castView(view, R.id.invite, "field 'invite'", Button.class);
    view7f0800da = view;
    // Clicks go through DebouncingOnClickListener before reaching target.doClick, so the
    // activity's handler receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cutJoins, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTakeActivity target = this.target;
    // The target is cleared first, so calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cutInfo = null;
    target.progressBar = null;
    target.countDownView = null;
    target.invite = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view7f0800da.setOnClickListener(null);
    view7f0800da = null;
  }
}

/*
 * Attaches debouncing click listeners to btn_cancel and btn_sure that forward to
 * SearchFinishDialog.onClick, and removes them again in unbind. It binds no view fields.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class SearchFinishDialog_ViewBinding implements Unbinder {
  private SearchFinishDialog target;

  /**
   * Holds the btn_cancel view, and view2131296417 holds the btn_sure view, so unbind can clear
   * their listeners without looking them up again.
   */
  private View view2131296392;

  private View view2131296417;

  @UiThread
  public SearchFinishDialog_ViewBinding(final SearchFinishDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFinishDialog target = this.target;
    // The first unbind sets target to null, so any later call throws here before it touches the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}

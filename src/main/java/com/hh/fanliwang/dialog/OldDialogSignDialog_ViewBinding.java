/*
 * Wires the close icon and the button of OldDialogSignDialog to its onClick through debouncing
 * listeners, and keeps both views so unbind can detach them. unbind may run once, and a second
 * call throws.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class OldDialogSignDialog_ViewBinding implements Unbinder {
  private OldDialogSignDialog target;

  /**
   * Holds the close icon so unbind can remove its listener.
   */
  private View view2131296689;

  private View view2131296385;

  @UiThread
  public OldDialogSignDialog_ViewBinding(OldDialogSignDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so both ids must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onClick'");
    view2131296689 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    view2131296385 = view;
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
    // target doubles as the bound flag, so null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous listeners' references to the dialog.
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}

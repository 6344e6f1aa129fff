/*
 * Binds TakeCashEndActivity's sureBtn to the view with id sure, found under the window's decor
 * view unless another source is given. unbind clears that field and the held target.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TakeCashEndActivity_ViewBinding implements Unbinder {
  private TakeCashEndActivity target;

  @UiThread
  public TakeCashEndActivity_ViewBinding(TakeCashEndActivity target) {
    // The one-argument form searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeCashEndActivity_ViewBinding(TakeCashEndActivity target, View source) {
    this.target = target;

    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sureBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeCashEndActivity target = this.target;
    // Clearing the target makes this method single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureBtn = null;
  }
}

/*
 * Binds NewUserRedPacketDialog's imageView to the gif1 view as an ImageView and clears it again in
 * unbind. No click handler is attached here, because the dialog sets its own listener once the
 * animation ends. A second unbind throws IllegalStateException.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class NewUserRedPacketDialog_ViewBinding implements Unbinder {
  private NewUserRedPacketDialog target;

  @UiThread
  public NewUserRedPacketDialog_ViewBinding(NewUserRedPacketDialog target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.gif1, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserRedPacketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}

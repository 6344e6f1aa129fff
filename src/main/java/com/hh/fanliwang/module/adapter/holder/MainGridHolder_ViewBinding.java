/*
 * Looks up MainGridHolder's icon and text views by id, casting each to its field type, and on
 * unbind nulls both fields and the target reference. A missing id or a view of the wrong type
 * makes the lookup fail with the quoted field name in its message.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class MainGridHolder_ViewBinding implements Unbinder {
  private MainGridHolder target;

  @UiThread
  public MainGridHolder_ViewBinding(MainGridHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.img, "field 'mIcon'", ImageView.class);
    target.mFunc = Utils.findRequiredViewAsType(source, R.id.text, "field 'mFunc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGridHolder target = this.target;
    // unbind works only once; after target is null, a further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mFunc = null;
  }
}

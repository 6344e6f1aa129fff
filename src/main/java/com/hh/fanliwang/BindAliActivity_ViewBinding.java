/*
 * Binds BindAliActivity's two TextInputEditText fields, its submit button and its toolbar to views
 * found under a source view, and clears those fields again on unbind. The one-argument constructor
 * uses the activity's decor view as the source. Each lookup fails at bind time if the view is
 * missing or has another type, and unbind may run only once.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BindAliActivity_ViewBinding implements Unbinder {
  private BindAliActivity target;

  @UiThread
  public BindAliActivity_ViewBinding(BindAliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAliActivity_ViewBinding(BindAliActivity target, View source) {
    this.target = target;

    target.zfbName = Utils.findRequiredViewAsType(source, R.id.text_input_zfb_username, "field 'zfbName'", TextInputEditText.class);
    target.zfbAccount = Utils.findRequiredViewAsType(source, R.id.text_input_zfb, "field 'zfbAccount'", TextInputEditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAliActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binder no longer holds the activity once unbind has
    // run.
    this.target = null;

    target.zfbName = null;
    target.zfbAccount = null;
    target.submit = null;
    target.toolbar = null;
  }
}

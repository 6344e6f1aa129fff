/*
 * Attaches PosterActivity's five annotated fields to views under a root view, throwing if any id
 * is absent or of the wrong type, and clears them again in unbind, which may run only once.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sunfusheng.GlideImageView;

public class PosterActivity_ViewBinding implements Unbinder {
  private PosterActivity target;

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target) {
    // Searches the window's decor view, so the content view must be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target, View source) {
    this.target = target;

    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", GlideImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.name, "field 'textName'", TextView.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invitecode, "field 'inviteCode'", TextView.class);
    target.avartar = Utils.findRequiredViewAsType(source, R.id.avartar, "field 'avartar'", GlideImageView.class);
    target.window = Utils.findRequiredViewAsType(source, R.id.window, "field 'window'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterActivity target = this.target;
    // Null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcode = null;
    target.textName = null;
    target.inviteCode = null;
    target.avartar = null;
    target.window = null;
  }
}

/*
 * Binds SettingUpdataDialog's title, tip and button views and forwards button clicks through a
 * debouncing listener to target.onClick. unbind clears the fields and the listener. Ids come from
 * two R classes, so each lookup depends on which class its id is written against.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevia.sdk.mdsdk.R;

/**
 * The imported R is com.drabevia.sdk.mdsdk.R. Bare R.id therefore refers to that library's ids, which
 * is why the app ids are written in full.
 */
public class SettingUpdataDialog_ViewBinding implements Unbinder {
  private SettingUpdataDialog target;

  private View view2131296385;

  @UiThread
  public SettingUpdataDialog_ViewBinding(final SettingUpdataDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // btn is both the mBtn field and the click target. castView checks its type before the
    // listener is attached, and view2131296385 keeps the view for unbind.
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, com.hh.fanliwang.R.id.btn, "field 'mBtn'", TextView.class);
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
    SettingUpdataDialog target = this.target;
    // target is set to null on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTip = null;
    target.mBtn = null;

    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}

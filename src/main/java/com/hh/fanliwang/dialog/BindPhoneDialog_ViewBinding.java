/*
 * Attaches the bind-phone dialog's two text fields to the layout and routes taps on its cancel and
 * bind buttons to target.onClick through debouncing listeners. unbind() clears the fields and
 * listeners and rejects a second call.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class BindPhoneDialog_ViewBinding implements Unbinder {
  private BindPhoneDialog target;

  private View view2131297444;

  private View view2131297455;

  @UiThread
  public BindPhoneDialog_ViewBinding(BindPhoneDialog target, View source) {
    this.target = target;

    View view;
    // tv_cancel is both a field and a click source, while tv_bind below is only a click source.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onClick'");
    view2131297444 = view;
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
    BindPhoneDialog target = this.target;
    // A second unbind throws because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvContent = null;

    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;
  }
}

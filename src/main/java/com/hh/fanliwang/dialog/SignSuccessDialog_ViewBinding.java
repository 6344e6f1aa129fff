/*
 * Connects a SignSuccessDialog to its layout. Three text views are stored in the dialog's fields,
 * and clicks on iv_dismiss and on btn both go to the same onClick, which tells them apart by id.
 * unbind clears the fields and detaches both listeners, and it throws on a second call.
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

public class SignSuccessDialog_ViewBinding implements Unbinder {
  private SignSuccessDialog target;

  private View view2131296689;

  private View view2131296385;

  @UiThread
  public SignSuccessDialog_ViewBinding(SignSuccessDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw while the dialog is being bound.
    target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onClick'");
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused here, so view2131296385 keeps btn for unbind after the iv_dismiss
    // reference in view has been overwritten.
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
    SignSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoldNum = null;
    target.mTvContent = null;
    target.mTvTicket = null;

    // Each listener is detached before its reference is dropped, so later taps cannot reach the
    // released dialog.
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}

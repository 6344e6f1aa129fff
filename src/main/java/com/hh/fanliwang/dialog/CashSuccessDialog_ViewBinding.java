/*
 * Attaches the tip text field and routes taps on the single button, found by a literal id, to
 * target.onClick through a debouncing listener. unbind() clears both and throws if it is called
 * twice.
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

public class CashSuccessDialog_ViewBinding implements Unbinder {
  private CashSuccessDialog target;

  private View view2131296393;

  @UiThread
  public CashSuccessDialog_ViewBinding(CashSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // Uses the same literal id that onClick switches on, so changing one requires changing the
    // other.
    view = Utils.findRequiredView(source, 2131296393, "method 'onClick'");
    view2131296393 = view;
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
    CashSuccessDialog target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;

    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}

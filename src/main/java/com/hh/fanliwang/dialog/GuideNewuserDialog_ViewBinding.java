/*
 * Binds the three views of GuideNewuserDialog by id and routes go_next clicks to its onClick
 * through a debouncing listener. unbind clears the fields and that listener, and throws
 * IllegalStateException if called a second time.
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
import com.hh.fanliwang.widget.SignCheckView;

public class GuideNewuserDialog_ViewBinding implements Unbinder {
  private GuideNewuserDialog target;

  /**
   * Kept so that unbind can remove the go_next listener.
   */
  private View view2131296601;

  @UiThread
  public GuideNewuserDialog_ViewBinding(final GuideNewuserDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw, naming the field, so the layout
    // must hold all three ids.
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'mTvDec'", TextView.class);
    target.mSignCheckView = Utils.findRequiredViewAsType(source, R.id.view_sign_check, "field 'mSignCheckView'", SignCheckView.class);
    view = Utils.findRequiredView(source, R.id.go_next, "method 'onClick'");
    view2131296601 = view;
    // Rapid repeat clicks are filtered here before the dialog's own isFastClick check.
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
    GuideNewuserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind is detected and fails.
    this.target = null;

    target.mTvGold = null;
    target.mTvDec = null;
    target.mSignCheckView = null;

    view2131296601.setOnClickListener(null);
    view2131296601 = null;
  }
}

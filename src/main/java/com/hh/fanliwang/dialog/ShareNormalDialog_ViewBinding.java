/*
 * Binds ShareNormalDialog's content text view and attaches debouncing click listeners to the three
 * share buttons, each forwarding to target.onClick. The button views are held in fields so unbind
 * can detach every listener and clear the bound field.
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

public class ShareNormalDialog_ViewBinding implements Unbinder {
  private ShareNormalDialog target;

  /**
   * Holds share_wx; the next two fields hold share_qq and share_friend, in the order the
   * constructor binds them.
   */
  private View view2131297164;

  private View view2131297166;

  private View view2131297172;

  @UiThread
  public ShareNormalDialog_ViewBinding(final ShareNormalDialog target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'onClick'");
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friend, "method 'onClick'");
    view2131297172 = view;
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
    ShareNormalDialog target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    // Removing each listener also drops that anonymous class's reference to target.
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
  }
}

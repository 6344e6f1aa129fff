/*
 * Connects SignZeroDialog to its layout. The constructor fills mTvGoldNum and mRecyclerView and
 * routes taps on iv_dismiss and tv_more to the dialog's onClick. unbind clears both fields and
 * both listeners, and throws if called twice.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class SignZeroDialog_ViewBinding implements Unbinder {
  private SignZeroDialog target;

  /**
   * Kept only so unbind can detach the listener from iv_dismiss; the tv_more view below is kept
   * the same way.
   */
  private View view2131296689;

  private View view2131297577;

  @UiThread
  public SignZeroDialog_ViewBinding(SignZeroDialog target, View source) {
    this.target = target;

    View view;
    target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onClick'");
    view2131296689 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap doesn't open the link
    // or dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view2131297577 = view;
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
    SignZeroDialog target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoldNum = null;
    target.mRecyclerView = null;

    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
  }
}

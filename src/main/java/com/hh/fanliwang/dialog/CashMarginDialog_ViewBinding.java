/*
 * Attaches the cash-margin dialog's title, list, content and header views to the layout, and
 * routes taps on the close and main buttons to target.onClick through debouncing listeners.
 * unbind() nulls the four fields, removes both listeners, and throws on a repeated call.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevia.sdk.mdsdk.R;

public class CashMarginDialog_ViewBinding implements Unbinder {
  private CashMarginDialog target;

  /**
   * Kept so unbind can remove the main button's listener.
   */
  private View view2131296385;

  /**
   * Kept so unbind can remove the close button's listener.
   */
  private View view2131296690;

  @UiThread
  public CashMarginDialog_ViewBinding(CashMarginDialog target, View source) {
    this.target = target;

    View view;
    // tv_title resolves through the imported R class, while the other ids are qualified with
    // com.hh.fanliwang.R, so changing either class changes which id is looked up.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    // iv_dissmiss and btn are click sources only, with no fields on the dialog.
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.iv_dissmiss, "method 'onClick'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.btn, "method 'onClick'");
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
    CashMarginDialog target = this.target;
    // target is null after the first unbind, so a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mLlContent = null;
    target.mRlHead = null;

    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}

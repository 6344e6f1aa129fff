/*
 * Binds TaoCouponTwoFragment's list and refresh layout and forwards clicks on the retry button to
 * its onClick. unbind nulls those fields and removes the listener, and throws
 * IllegalStateException if called a second time.
 */
package com.hh.fanliwang.module.taocoupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaoCouponTwoFragment_ViewBinding implements Unbinder {
  private TaoCouponTwoFragment target;

  /**
   * The retry view is kept only so that unbind can detach its listener; the fragment has no field
   * for it.
   */
  private View clickView;

  @UiThread
  public TaoCouponTwoFragment_ViewBinding(final TaoCouponTwoFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoCouponTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Clearing the listener also drops the listener's reference to the fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}

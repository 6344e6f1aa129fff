/*
 * Links BalanceOrderFragment to its layout by filling its three view fields and routing clicks on
 * the refresh button to its onClick method. The constructor looks up each view by id and fails if
 * a view is missing or has the wrong type. It also keeps the button so that unbind can remove its
 * listener. unbind clears the fields and the listener and may run only once.
 */
package com.hh.fanliwang.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceOrderFragment_ViewBinding implements Unbinder {
  private BalanceOrderFragment target;

  /**
   * Holds the refresh button so that unbind can detach the click listener it set.
   */
  private View view2131297616;

  @UiThread
  public BalanceOrderFragment_ViewBinding(final BalanceOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'mLlNetworkError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    view2131297616 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a burst of taps
    // results in one refresh.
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
    BalanceOrderFragment target = this.target;
    // The first call sets target to null, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlNetworkError = null;

    view2131297616.setOnClickListener(null);
    view2131297616 = null;
  }
}

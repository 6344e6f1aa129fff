/*
 * Binds MainCommodityFragment's views. The constructor fills the fragment's list, refresh and
 * error-layout fields from the source view, and sends clicks on tv_try to the fragment's onClick
 * through a DebouncingOnClickListener. unbind clears those fields and removes that listener.
 */
package com.hh.fanliwang.module.taocoupon.fragment;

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

public class MainCommodityFragment_ViewBinding implements Unbinder {
  private MainCommodityFragment target;

  /**
   * Keeps the retry view so unbind can remove its click listener.
   */
  private View view2131297616;

  @UiThread
  public MainCommodityFragment_ViewBinding(final MainCommodityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or has the wrong type, so the layout
    // must contain all three.
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'mNetworkErrorLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_try, "method 'onClick'");
    view2131297616 = view;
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
    MainCommodityFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkErrorLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    view2131297616.setOnClickListener(null);
    view2131297616 = null;
  }
}

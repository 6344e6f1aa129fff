/*
 * Connects RefreshFragment's two @BindView fields, smartRefreshLayout and orderList, to views in
 * the inflated layout and clears them in unbind.
 */
package com.hh.fanliwang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshFragment_ViewBinding implements Unbinder {
  private RefreshFragment target;

  @UiThread
  public RefreshFragment_ViewBinding(RefreshFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'orderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.orderList = null;
  }
}

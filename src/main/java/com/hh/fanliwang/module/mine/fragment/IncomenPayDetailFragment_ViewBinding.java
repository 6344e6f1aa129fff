/*
 * Binds IncomenPayDetailFragment's RecyclerView and SmartRefreshLayout fields to views in its root
 * and clears them on unbind; it sets no listeners, so unbind has nothing to detach.
 */
package com.hh.fanliwang.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomenPayDetailFragment_ViewBinding implements Unbinder {
  private IncomenPayDetailFragment target;

  @UiThread
  public IncomenPayDetailFragment_ViewBinding(IncomenPayDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws while binding if the id is missing or holds a different view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297061, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131297063, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomenPayDetailFragment target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

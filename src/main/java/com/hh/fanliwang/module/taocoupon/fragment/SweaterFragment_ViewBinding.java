/*
 * Connects SweaterFragment's view fields and its reload click to an inflated layout, and later
 * disconnects them. The constructor looks up the three views and the reload view, failing if any
 * id is missing, and sends reload clicks through a debouncing listener to the fragment's onClick.
 * unbind sets the same fields to null and removes the listener; a second call throws
 * IllegalStateException.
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

public class SweaterFragment_ViewBinding implements Unbinder {
  private SweaterFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View view2131297616;

  @UiThread
  public SweaterFragment_ViewBinding(final SweaterFragment target, View source) {
    this.target = target;

    View view;
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'mNetworkErrorLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_reload, "method 'onClick'");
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
    SweaterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkErrorLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    view2131297616.setOnClickListener(null);
    view2131297616 = null;
  }
}

/*
 * Injects MsgCenterActivity's five views for ButterKnife. The one-argument constructor searches
 * the window's decor view; the two-argument one looks up each id in the given source and assigns
 * the matching field, with findRequiredViewAsType checking that the view is present and of the
 * right type. unbind resets each field and the target reference to null.
 */
package com.hh.fanliwang.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity target;

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
    // Uses the whole window as the search root, so every id must be in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target, View source) {
    this.target = target;

    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_network_error_layout, "field 'mNetworkErrorLayout'", LinearLayout.class);
    target.mTvNetErrorRefresh = Utils.findRequiredViewAsType(source, R.id.tv_net_error_refresh, "field 'mTvNetErrorRefresh'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hot_article, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity target = this.target;
    // A repeat call throws, because the first one nulled the target, so bindings are released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkErrorLayout = null;
    target.mTvNetErrorRefresh = null;
    target.mTitleView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}

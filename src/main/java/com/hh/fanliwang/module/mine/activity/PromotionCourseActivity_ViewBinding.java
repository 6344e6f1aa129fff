/*
 * Binds the views of PromotionCourseActivity's layout to its annotated fields and releases them
 * again. Construction looks up each view by id in the given root and assigns it to the matching
 * field. unbind nulls those fields and detaches the target, so it can run only once per binding.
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

public class PromotionCourseActivity_ViewBinding implements Unbinder {
  private PromotionCourseActivity target;

  @UiThread
  public PromotionCourseActivity_ViewBinding(PromotionCourseActivity target) {
    // With no explicit root, views are searched for in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionCourseActivity_ViewBinding(PromotionCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain all five views.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mLlNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'mLlNetworkError'", LinearLayout.class);
    target.mTvNetErrorRefresh = Utils.findRequiredViewAsType(source, R.id.tv_net_error_refresh, "field 'mTvNetErrorRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionCourseActivity target = this.target;
    // The target is detached before the fields are cleared, so a second unbind call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitleView = null;
    target.mLlNetworkError = null;
    target.mTvNetErrorRefresh = null;
  }
}

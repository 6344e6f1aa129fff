/*
 * Injects MdAdActivity's five views for ButterKnife. The one-argument constructor searches the
 * window's decor view; the two-argument constructor looks up each id in the given source and
 * assigns the matching field, with findRequiredViewAsType checking that it is present and of the
 * right type. unbind nulls the fields and the target reference.
 */
package com.hh.fanliwang.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.TitleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MdAdActivity_ViewBinding implements Unbinder {
  private MdAdActivity target;

  @UiThread
  public MdAdActivity_ViewBinding(MdAdActivity target) {
    // Uses the whole window as the search root, so every id must be in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MdAdActivity_ViewBinding(MdAdActivity target, View source) {
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mFrameLayout'", FrameLayout.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MdAdActivity target = this.target;
    // A second unbind throws, because the target reference is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.mIvTop = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTitleView = null;
  }
}

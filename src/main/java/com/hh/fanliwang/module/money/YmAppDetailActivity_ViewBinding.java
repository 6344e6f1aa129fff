/*
 * Binds YmAppDetailActivity's annotated view fields and its two click targets to views in a
 * layout, and undoes that in unbind. The constructor looks up each view by id, failing if a view
 * is missing or has the wrong type. Both clicks go to the activity's single onClick, which tells
 * them apart by view id. The clicked views are kept so unbind can detach their listeners; unbind
 * then clears every bound field, after which the activity's null check in setData skips updates.
 */
package com.hh.fanliwang.module.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.widget.EllipsisTextView;
import com.drabevia.sdk.mdsdk.R;

public class YmAppDetailActivity_ViewBinding implements Unbinder {
  private YmAppDetailActivity target;

  private View viewIvBack;

  private View viewTvAppLaunch;

  @UiThread
  public YmAppDetailActivity_ViewBinding(YmAppDetailActivity target) {
    // With no root given, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YmAppDetailActivity_ViewBinding(final YmAppDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvAppDetailCoin = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_coin_detail, "field 'mTvAppDetailCoin'", TextView.class);
    target.mTvPackageSize = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_app_package_size, "field 'mTvPackageSize'", TextView.class);
    target.mTvMoreInfo = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_more_info, "field 'mTvMoreInfo'", TextView.class);
    target.mTvAppInfo = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_app_info, "field 'mTvAppInfo'", EllipsisTextView.class);
    target.mRvYmStep = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.list_ym_step, "field 'mRvYmStep'", RecyclerView.class);
    target.mLaunchView = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.launch_view, "field 'mLaunchView'", LinearLayout.class);
    view = Utils.findRequiredView(source, iwangzha.com.novel.R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener drops a click that arrives while another click from such a listener
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.tv_app_launch, "method 'onClick'");
    viewTvAppLaunch = view;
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
    YmAppDetailActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvAppIcon = null;
    target.mTvAppName = null;
    target.mTvAppDetailCoin = null;
    target.mTvPackageSize = null;
    target.mTvMoreInfo = null;
    target.mTvAppInfo = null;
    target.mRvYmStep = null;
    target.mLaunchView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAppLaunch.setOnClickListener(null);
    viewTvAppLaunch = null;
  }
}

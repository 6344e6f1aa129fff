/*
 * Binds GoldCoinActivity's title, notice, record list, network error layout and refresh layout
 * fields to views found under a source view. It also sends clicks on the back view and the refresh
 * view to the activity's onClick, each through a debouncing listener. The one-argument constructor
 * searches the window's decor view. unbind nulls the fields and removes both listeners, and it can
 * succeed only once per binding.
 */
package com.hh.fanliwang.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.widget.MarqueeHoriView;
import com.drabevia.sdk.mdsdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoldCoinActivity_ViewBinding implements Unbinder {
  private GoldCoinActivity target;

  /**
   * Both clickable views are kept in fields so that unbind can detach their listeners.
   */
  private View view2131296672;

  private View view2131297616;

  @UiThread
  public GoldCoinActivity_ViewBinding(GoldCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldCoinActivity_ViewBinding(final GoldCoinActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mNoticeView = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_notice, "field 'mNoticeView'", MarqueeHoriView.class);
    target.mRvDetail = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.list_detail, "field 'mRvDetail'", RecyclerView.class);
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.ll_network_error_layout, "field 'mNetworkErrorLayout'", LinearLayout.class);
    // Each required lookup throws if the view is missing or has another type. The strings name the
    // field or method in that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, iwangzha.com.novel.R.id.iv_back, "method 'onClick'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh view shares the activity's onClick, which tells the two clicks apart by view id.
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.tv_refresh, "method 'onClick'");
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
    GoldCoinActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mNoticeView = null;
    target.mRvDetail = null;
    target.mNetworkErrorLayout = null;
    target.mRefreshLayout = null;

    // Detaching the listeners stops clicks from reaching the activity after it is released.
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
  }
}

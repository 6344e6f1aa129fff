/*
 * Binds CashActivity's tab bar, pager, title view, three amount labels and network-error layout
 * from a root view. It forwards clicks on the cashing-tip label and the refresh button to the
 * activity's onClick through debouncing listeners. Each lookup fails when the view is missing or
 * has the wrong type. Both clickable views are kept only so unbind can remove their listeners, and
 * unbind clears the activity's fields and throws if called a second time.
 */
package com.hh.fanliwang.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.TitleView;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  private View mTvCashingTipView;
  private View mRefreshView;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    // When no root is given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, 2131297231, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131297018, "field 'mViewPager'", ViewPager.class);
    target.mTvExtract = Utils.findRequiredViewAsType(source, R.id.tv_extract, "field 'mTvExtract'", TextView.class);
    target.mTvExtracting = Utils.findRequiredViewAsType(source, R.id.tv_extracting, "field 'mTvExtracting'", TextView.class);
    target.mTvExtracted = Utils.findRequiredViewAsType(source, R.id.tv_extracted, "field 'mTvExtracted'", TextView.class);
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'mNetworkErrorLayout'", LinearLayout.class);
    // Neither clickable view is stored on the activity, so these locals are the only references
    // unbind has for detaching the listeners.
    view = Utils.findRequiredView(source, R.id.tv_cashing_tip, "method 'onClick'");
    mTvCashingTipView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on refresh does
    // not start the reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    mRefreshView = view;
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
    CashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call throw instead of nulling the fields again.
    this.target = null;

    target.mTabLayout = null;
    target.mTitleView = null;
    target.mViewPager = null;
    target.mTvExtract = null;
    target.mTvExtracting = null;
    target.mTvExtracted = null;
    target.mNetworkErrorLayout = null;

    mTvCashingTipView.setOnClickListener(null);
    mTvCashingTipView = null;
    mRefreshView.setOnClickListener(null);
    mRefreshView = null;
  }
}

/*
 * Binds the balance-detail screen's views to fields of a BalanceDetailActivity and routes clicks
 * on the find-order button and the back icon to the activity's onClick through debouncing
 * listeners. The constructor looks up each view under the given root, and each lookup fails when a
 * required view is missing or has the wrong type. It keeps both clicked views so unbind can detach
 * their listeners. unbind clears the activity's fields and listeners once, and a second call
 * throws.
 */
package com.hh.fanliwang.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;

public class BalanceDetailActivity_ViewBinding implements Unbinder {
  private BalanceDetailActivity target;

  private View mBtnFindOrderView;
  private View mIvBackView;

  @UiThread
  public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target) {
    // With only an activity, the search root is the window's decor view, so the whole view
    // hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailActivity_ViewBinding(final BalanceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mFlTitle'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is fetched untyped first so it can be cast into the activity's field and also kept
    // in mBtnFindOrderView for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.bnt_find_order, "field 'mBtnFindOrder' and method 'onClick'");
    target.mBtnFindOrder = Utils.castView(view, R.id.bnt_find_order, "field 'mBtnFindOrder'", TextView.class);
    mBtnFindOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick receives the clicked view itself, so both sources share one
        // handler and are told apart by id.
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, 2131297231, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131297018, "field 'mViewPager'", ViewPager.class);
    // The back icon gets a listener but no field on the activity, so mIvBackView is the only
    // reference unbind can use to clear it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    mIvBackView = view;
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
    BalanceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a repeated unbind fail the check above instead
    // of running twice.
    this.target = null;

    target.mFlTitle = null;
    target.mTvTitle = null;
    target.mBtnFindOrder = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    mBtnFindOrderView.setOnClickListener(null);
    mBtnFindOrderView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}

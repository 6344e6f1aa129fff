/*
 * Connects MainEventFragment's view fields to layout views and routes clicks on four views to the
 * fragment's single onClick: the right button, the sign icon, the duration layout and the search
 * bar. onClick must tell them apart by the view passed in. Each clickable view is also kept in a
 * field here, so unbind can detach its listener after the fragment's own fields are nulled.
 */
package com.hh.fanliwang.module.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.MarqueeView;

public class MainEventFragment_ViewBinding implements Unbinder {
  private MainEventFragment target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View mBtnRightView;

  private View mBtnSignView;

  private View mDurationLayoutView;

  private View mSearchView;

  @UiThread
  public MainEventFragment_ViewBinding(final MainEventFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // findRequiredView followed by castView is used here because the same view must both fill the
    // field and receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", ImageView.class);
    mBtnRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches the fragment's
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'mBtnSign' and method 'onClick'");
    target.mBtnSign = Utils.castView(view, R.id.iv_sign, "field 'mBtnSign'", ImageView.class);
    mBtnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", FrameLayout.class);
    target.mIvSuspension = Utils.findRequiredViewAsType(source, R.id.iv_suspension, "field 'mIvSuspension'", ImageView.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.hot_marquee, "field 'mMarqueeView'", MarqueeView.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'mRightLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_duration, "field 'mDurationLayout' and method 'onClick'");
    target.mDurationLayout = Utils.castView(view, R.id.layout_duration, "field 'mDurationLayout'", FrameLayout.class);
    mDurationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    // The search bar has no field in the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    mSearchView = view;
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
    MainEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the null check instead of clearing the
    // fields twice.
    this.target = null;

    target.mTabLayout = null;
    target.mVp = null;
    target.mBtnRight = null;
    target.mBtnSign = null;
    target.title_bar = null;
    target.mIvSuspension = null;
    target.mMarqueeView = null;
    target.mRightLayout = null;
    target.mDurationLayout = null;
    target.mTvDuration = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // fragment, once unbinding is done.
    mBtnRightView.setOnClickListener(null);
    mBtnRightView = null;
    mBtnSignView.setOnClickListener(null);
    mBtnSignView = null;
    mDurationLayoutView.setOnClickListener(null);
    mDurationLayoutView = null;
    mSearchView.setOnClickListener(null);
    mSearchView = null;
  }
}

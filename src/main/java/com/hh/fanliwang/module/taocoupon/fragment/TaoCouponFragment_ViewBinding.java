/*
 * Wires a TaoCouponFragment to its inflated layout with ButterKnife. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches a debouncing click
 * listener that forwards to the fragment's onClick; unbind reverses all of it. The eight clickable
 * image views are also kept in this object's own fields, because unbind needs them to detach the
 * listeners after the fragment's fields have been nulled. The constructor must run on the UI
 * thread with the fragment's root view as source. unbind may run only once per binding, and a
 * second call throws IllegalStateException.
 */
package com.hh.fanliwang.module.taocoupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.NoScrollViewPager;
import com.hh.fanliwang.widget.ShopRedView;
import com.ms.banner.Banner;

public class TaoCouponFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TaoCouponFragment target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener;
   * the fragment never sees them.
   */
  private View ivThreeOneView;

  private View ivThreeTwoView;

  private View ivThreeThreeView;

  private View ivFourOneView;

  private View ivFourTwoView;

  private View ivFourThreeView;

  private View ivFourFourView;

  private View ivFourHeadView;

  @UiThread
  public TaoCouponFragment_ViewBinding(final TaoCouponFragment target, View source) {
    this.target = target;

    View view;
    target.mFuncRecycler = Utils.findRequiredViewAsType(source, R.id.func_recycler, "field 'mFuncRecycler'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    target.mWindowLayout = Utils.findRequiredViewAsType(source, R.id.layout_window, "field 'mWindowLayout'", FrameLayout.class);
    target.mWindowThree = Utils.findRequiredViewAsType(source, R.id.window_three, "field 'mWindowThree'", LinearLayout.class);
    // Clickable views are bound in two steps with the same id: findRequiredView fetches the
    // untyped view for the listener, then castView checks and casts it for the field.
    view = Utils.findRequiredView(source, R.id.iv_three_one, "field 'mIvThreeOne' and method 'onClick'");
    target.mIvThreeOne = Utils.castView(view, R.id.iv_three_one, "field 'mIvThreeOne'", ImageView.class);
    ivThreeOneView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled. Every image below passes the clicked View to the same target.onClick, which
    // has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_two, "field 'mIvThreeTwo' and method 'onClick'");
    target.mIvThreeTwo = Utils.castView(view, R.id.iv_three_two, "field 'mIvThreeTwo'", ImageView.class);
    ivThreeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_three, "field 'mIvThreeThree' and method 'onClick'");
    target.mIvThreeThree = Utils.castView(view, R.id.iv_three_three, "field 'mIvThreeThree'", ImageView.class);
    ivThreeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mWindowFour = Utils.findRequiredViewAsType(source, R.id.window_four, "field 'mWindowFour'", LinearLayout.class);
    target.mWindowFourBg = Utils.findRequiredViewAsType(source, R.id.window_four_bg, "field 'mWindowFourBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_four_one, "field 'mIvFourOne' and method 'onClick'");
    target.mIvFourOne = Utils.castView(view, R.id.iv_four_one, "field 'mIvFourOne'", ImageView.class);
    ivFourOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_two, "field 'mIvFourTwo' and method 'onClick'");
    target.mIvFourTwo = Utils.castView(view, R.id.iv_four_two, "field 'mIvFourTwo'", ImageView.class);
    ivFourTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_three, "field 'mIvFourThree' and method 'onClick'");
    target.mIvFourThree = Utils.castView(view, R.id.iv_four_three, "field 'mIvFourThree'", ImageView.class);
    ivFourThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_four, "field 'mIvFourFour' and method 'onClick'");
    target.mIvFourFour = Utils.castView(view, R.id.iv_four_four, "field 'mIvFourFour'", ImageView.class);
    ivFourFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_head, "field 'mIvFourHead' and method 'onClick'");
    target.mIvFourHead = Utils.castView(view, R.id.iv_four_head, "field 'mIvFourHead'", ImageView.class);
    ivFourHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // mShopRedView and mIconBanner get no listeners, so unbind only nulls them.
    target.mShopRedView = Utils.findRequiredViewAsType(source, R.id.shop_red, "field 'mShopRedView'", ShopRedView.class);
    target.mIconBanner = Utils.findRequiredViewAsType(source, R.id.ll_icon_banner, "field 'mIconBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method can still
    // reach the fragment while any later unbind sees null and throws.
    TaoCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the view hierarchy from the fragment; fragment code that runs
    // after unbind finds them null.
    target.mFuncRecycler = null;
    target.mBanner = null;
    target.mTabLayout = null;
    target.mVp = null;
    target.mLlHeader = null;
    target.mWindowLayout = null;
    target.mWindowThree = null;
    target.mIvThreeOne = null;
    target.mIvThreeTwo = null;
    target.mIvThreeThree = null;
    target.mWindowFour = null;
    target.mWindowFourBg = null;
    target.mIvFourOne = null;
    target.mIvFourTwo = null;
    target.mIvFourThree = null;
    target.mIvFourFour = null;
    target.mIvFourHead = null;
    target.mShopRedView = null;
    target.mIconBanner = null;

    // Listeners are removed through the stored views because the fragment's fields are already
    // null here. Setting the listener to null also drops the anonymous listener's reference to
    // target.
    ivThreeOneView.setOnClickListener(null);
    ivThreeOneView = null;
    ivThreeTwoView.setOnClickListener(null);
    ivThreeTwoView = null;
    ivThreeThreeView.setOnClickListener(null);
    ivThreeThreeView = null;
    ivFourOneView.setOnClickListener(null);
    ivFourOneView = null;
    ivFourTwoView.setOnClickListener(null);
    ivFourTwoView = null;
    ivFourThreeView.setOnClickListener(null);
    ivFourThreeView = null;
    ivFourFourView.setOnClickListener(null);
    ivFourFourView = null;
    ivFourHeadView.setOnClickListener(null);
    ivFourHeadView = null;
  }
}

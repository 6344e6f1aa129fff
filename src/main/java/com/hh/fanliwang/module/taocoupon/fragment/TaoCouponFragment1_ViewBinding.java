/*
 * Connects TaoCouponFragment1 to its inflated layout. The constructor finds each bound view by
 * resource id and stores it in the fragment's field, failing if a required view is missing or has
 * the wrong type. The eight window images also get a debouncing click listener that forwards to
 * the fragment's onClick, and each of these views is kept in a field of its own. unbind detaches
 * those listeners, clears every fragment field and this binding's target, and may run only once.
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
import com.ms.banner.Banner;

public class TaoCouponFragment1_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private TaoCouponFragment1 target;

  /**
   * The eight View fields hold the clickable images in the order they are bound, so unbind can
   * remove their listeners after the fragment's own fields have been cleared.
   */
  private View view7f0904e5;

  private View view7f0904e7;

  private View view7f0904e6;

  private View view7f090493;

  private View view7f090495;

  private View view7f090494;

  private View view7f090491;

  private View view7f090492;

  @UiThread
  public TaoCouponFragment1_ViewBinding(final TaoCouponFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view is not a RecyclerView.
    target.mFuncRecycler = Utils.findRequiredViewAsType(source, R.id.func_recycler, "field 'mFuncRecycler'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    target.mWindowLayout = Utils.findRequiredViewAsType(source, R.id.layout_window, "field 'mWindowLayout'", FrameLayout.class);
    target.mWindowThree = Utils.findRequiredViewAsType(source, R.id.window_three, "field 'mWindowThree'", LinearLayout.class);
    // A clickable view is found untyped first, with a description naming both the field and
    // onClick for the error message, and is then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_three_one, "field 'mIvThreeOne' and method 'onClick'");
    target.mIvThreeOne = Utils.castView(view, R.id.iv_three_one, "field 'mIvThreeOne'", ImageView.class);
    // Kept here because unbind clears the fragment field before it removes this view's listener.
    view7f0904e5 = view;
    // The debouncing listener ignores rapid repeated taps and passes the tapped view to onClick,
    // which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_two, "field 'mIvThreeTwo' and method 'onClick'");
    target.mIvThreeTwo = Utils.castView(view, R.id.iv_three_two, "field 'mIvThreeTwo'", ImageView.class);
    view7f0904e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_three, "field 'mIvThreeThree' and method 'onClick'");
    target.mIvThreeThree = Utils.castView(view, R.id.iv_three_three, "field 'mIvThreeThree'", ImageView.class);
    view7f0904e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Background and container layouts are plain bindings with no click handler.
    target.mWindowFour = Utils.findRequiredViewAsType(source, R.id.window_four, "field 'mWindowFour'", LinearLayout.class);
    target.mWindowFourBg = Utils.findRequiredViewAsType(source, R.id.window_four_bg, "field 'mWindowFourBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_four_one, "field 'mIvFourOne' and method 'onClick'");
    target.mIvFourOne = Utils.castView(view, R.id.iv_four_one, "field 'mIvFourOne'", ImageView.class);
    view7f090493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_two, "field 'mIvFourTwo' and method 'onClick'");
    target.mIvFourTwo = Utils.castView(view, R.id.iv_four_two, "field 'mIvFourTwo'", ImageView.class);
    view7f090495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_three, "field 'mIvFourThree' and method 'onClick'");
    target.mIvFourThree = Utils.castView(view, R.id.iv_four_three, "field 'mIvFourThree'", ImageView.class);
    view7f090494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_four, "field 'mIvFourFour' and method 'onClick'");
    target.mIvFourFour = Utils.castView(view, R.id.iv_four_four, "field 'mIvFourFour'", ImageView.class);
    view7f090491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_head, "field 'mIvFourHead' and method 'onClick'");
    target.mIvFourHead = Utils.castView(view, R.id.iv_four_head, "field 'mIvFourHead'", ImageView.class);
    view7f090492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called only once; a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaoCouponFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the fragment.
    this.target = null;

    // Nulling these fields drops the fragment's references to views of a layout that is being torn
    // down.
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

    // Each retained view has its listener removed so it no longer holds the anonymous listener
    // and, through it, the fragment.
    view7f0904e5.setOnClickListener(null);
    view7f0904e5 = null;
    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
    view7f0904e6.setOnClickListener(null);
    view7f0904e6 = null;
    view7f090493.setOnClickListener(null);
    view7f090493 = null;
    view7f090495.setOnClickListener(null);
    view7f090495 = null;
    view7f090494.setOnClickListener(null);
    view7f090494 = null;
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f090492.setOnClickListener(null);
    view7f090492 = null;
  }
}

/*
 * Connects MainTaoFragmentV2 to its layout: the constructor resolves 34 required views into the
 * fragment's fields and puts a debounced click listener on 15 views, each passing the tapped view
 * to target.onClick; unbind clears both. Because one method serves all fifteen, onClick can only
 * tell them apart by the view it receives. Every lookup throws if its id is missing from source or
 * has the wrong type, so renaming an id or changing a view's class in the layout must be matched
 * here. The private view fields are unbind's only handles for removing the listeners.
 */
package com.hh.fanliwang.module.taocoupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.ShopRedView;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the home tab's annotated fields to the views of fragment_main_tao_v2 and routes the annotated clicks to target.onClick.
 */
public class MainTaoFragmentV2_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind; a null here means the bindings are gone, and
   * a second unbind throws.
   */
  private MainTaoFragmentV2 target;

  /**
   * Each of the fifteen fields from here down holds one view that got a listener and is kept only
   * so unbind can remove it. Five of them, the two search layouts, the two message layouts and
   * video_guide, have no counterpart field on the fragment.
   */
  private View viewLayoutSearchNormal;

  private View viewLayoutSearchFold;

  private View viewIvSignFold;

  private View viewIvSignNormal;

  private View viewIvFourHead;

  private View viewIvThreeOne;

  private View viewIvThreeTwo;

  private View viewIvThreeThree;

  private View viewIvFourOne;

  private View viewIvFourTwo;

  private View viewIvFourThree;

  private View viewIvFourFour;

  private View viewLayoutMessageNormal;

  private View viewLayoutMessageFold;

  private View viewVideoGuide;

  /**
   * source must be the inflated layout of the fragment. Lookups run in order and the first failure
   * throws, which leaves the fields of target that were bound before it already set.
   */
  @UiThread
  public MainTaoFragmentV2_ViewBinding(final MainTaoFragmentV2 target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable view: find it, cast it into the fragment field
    // if there is one, store it in the private field, then attach the listener.
    View view;
    target.mFuncRecycler = Utils.findRequiredViewAsType(source, R.id.func_recycler, "field 'mFuncRecycler'", RecyclerView.class);
    // The message names both the field and the method, so a missing-view error says what depends
    // on iv_sign_normal.
    view = Utils.findRequiredView(source, R.id.iv_sign_normal, "field 'mIvSignNormal' and method 'onClick'");
    target.mIvSignNormal = Utils.castView(view, R.id.iv_sign_normal, "field 'mIvSignNormal'", GifImageView.class);
    viewIvSignNormal = view;
    // DebouncingOnClickListener drops a tap that arrives before its re-enable has been posted back
    // on the main thread. That gate is shared by every such listener, so two of these views cannot
    // both fire within that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class captures the final target, so while the listener stays on the view,
        // the view keeps the fragment reachable; unbind removes it to end that.
        target.onClick(p0);
      }
    });
    // Views bound only as fields, like these three, get no listener here.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // The folded title bar has its own sign view with a separate id; it and iv_sign_normal both
    // reach the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_sign_fold, "field 'mIvSignFold' and method 'onClick'");
    target.mIvSignFold = Utils.castView(view, R.id.iv_sign_fold, "field 'mIvSignFold'", GifImageView.class);
    viewIvSignFold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabBackground = Utils.findRequiredViewAsType(source, R.id.tab_background, "field 'mTabBackground'", ImageView.class);
    // The normal and folded title bars have different view types, LinearLayout and FrameLayout,
    // and must keep them in the layout or the cast fails.
    target.mTitleBarNormal = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_normal, "field 'mTitleBarNormal'", LinearLayout.class);
    target.mTitleBarFold = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_fold, "field 'mTitleBarFold'", FrameLayout.class);
    target.mTvMessageNormal = Utils.findRequiredViewAsType(source, R.id.tv_message_normal, "field 'mTvMessageNormal'", TextView.class);
    target.mTvMessageFold = Utils.findRequiredViewAsType(source, R.id.tv_message_fold, "field 'mTvMessageFold'", TextView.class);
    target.mShopRedView = Utils.findRequiredViewAsType(source, R.id.shop_red, "field 'mShopRedView'", ShopRedView.class);
    target.mIvSuspension = Utils.findRequiredViewAsType(source, R.id.iv_suspension, "field 'mIvSuspension'", ImageView.class);
    target.mTimeBuyLayout = Utils.findRequiredViewAsType(source, R.id.layout_time_limit_buy, "field 'mTimeBuyLayout'", RelativeLayout.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mRvTimeBuyTab = Utils.findRequiredViewAsType(source, R.id.rv_time_limit_tab, "field 'mRvTimeBuyTab'", RecyclerView.class);
    target.mRvTimeBuyGoods = Utils.findRequiredViewAsType(source, R.id.rv_time_limit_goods, "field 'mRvTimeBuyGoods'", RecyclerView.class);
    target.mWindowLayout = Utils.findRequiredViewAsType(source, R.id.layout_window, "field 'mWindowLayout'", FrameLayout.class);
    target.mWindowThree = Utils.findRequiredViewAsType(source, R.id.window_three, "field 'mWindowThree'", LinearLayout.class);
    // The three images of window_three, and later the five of window_four (four plus the head),
    // each get a field and a listener, all sharing onClick.
    view = Utils.findRequiredView(source, R.id.iv_three_one, "field 'mIvThreeOne' and method 'onClick'");
    target.mIvThreeOne = Utils.castView(view, R.id.iv_three_one, "field 'mIvThreeOne'", ImageView.class);
    viewIvThreeOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_two, "field 'mIvThreeTwo' and method 'onClick'");
    target.mIvThreeTwo = Utils.castView(view, R.id.iv_three_two, "field 'mIvThreeTwo'", ImageView.class);
    viewIvThreeTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_three, "field 'mIvThreeThree' and method 'onClick'");
    target.mIvThreeThree = Utils.castView(view, R.id.iv_three_three, "field 'mIvThreeThree'", ImageView.class);
    viewIvThreeThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWindowFour = Utils.findRequiredViewAsType(source, R.id.window_four, "field 'mWindowFour'", LinearLayout.class);
    target.mWindowFourBg = Utils.findRequiredViewAsType(source, R.id.window_four_bg, "field 'mWindowFourBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_four_one, "field 'mIvFourOne' and method 'onClick'");
    target.mIvFourOne = Utils.castView(view, R.id.iv_four_one, "field 'mIvFourOne'", ImageView.class);
    viewIvFourOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_four_head is bound after iv_four_one, out of name order; the order only decides which
    // missing id is reported first.
    view = Utils.findRequiredView(source, R.id.iv_four_head, "field 'mIvFourHead' and method 'onClick'");
    target.mIvFourHead = Utils.castView(view, R.id.iv_four_head, "field 'mIvFourHead'", ImageView.class);
    viewIvFourHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_two, "field 'mIvFourTwo' and method 'onClick'");
    target.mIvFourTwo = Utils.castView(view, R.id.iv_four_two, "field 'mIvFourTwo'", ImageView.class);
    viewIvFourTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_three, "field 'mIvFourThree' and method 'onClick'");
    target.mIvFourThree = Utils.castView(view, R.id.iv_four_three, "field 'mIvFourThree'", ImageView.class);
    viewIvFourThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four_four, "field 'mIvFourFour' and method 'onClick'");
    target.mIvFourFour = Utils.castView(view, R.id.iv_four_four, "field 'mIvFourFour'", ImageView.class);
    viewIvFourFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end of the constructor, five views get a listener but no fragment field:
    // the search and message layouts in both title bar states, and video_guide.
    view = Utils.findRequiredView(source, R.id.layout_search_normal, "method 'onClick'");
    viewLayoutSearchNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search_fold, "method 'onClick'");
    viewLayoutSearchFold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_message_normal, "method 'onClick'");
    viewLayoutMessageNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_message_fold, "method 'onClick'");
    viewLayoutMessageFold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // video_guide must exist in the layout even though the fragment never stores it, because
    // findRequiredView throws otherwise.
    view = Utils.findRequiredView(source, R.id.video_guide, "method 'onClick'");
    viewVideoGuide = view;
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
    // Reads target into a local and clears the field before anything else, so a repeated unbind
    // stops at the check with IllegalStateException instead of touching the views again.
    MainTaoFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 34 fields the constructor set, so the fragment no longer holds the old view tree;
    // code that runs afterwards must expect these fields to be null.
    target.mFuncRecycler = null;
    target.mIvSignNormal = null;
    target.mTabLayout = null;
    target.mVp = null;
    target.mBanner = null;
    target.mIvSignFold = null;
    target.mAppBarLayout = null;
    target.mRefreshLayout = null;
    target.mToolbar = null;
    target.mTabBackground = null;
    target.mTitleBarNormal = null;
    target.mTitleBarFold = null;
    target.mTvMessageNormal = null;
    target.mTvMessageFold = null;
    target.mShopRedView = null;
    target.mIvSuspension = null;
    target.mTimeBuyLayout = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;
    target.mRvTimeBuyTab = null;
    target.mRvTimeBuyGoods = null;
    target.mWindowLayout = null;
    target.mWindowThree = null;
    target.mIvThreeOne = null;
    target.mIvThreeTwo = null;
    target.mIvThreeThree = null;
    target.mWindowFour = null;
    target.mWindowFourBg = null;
    target.mIvFourOne = null;
    target.mIvFourHead = null;
    target.mIvFourTwo = null;
    target.mIvFourThree = null;
    target.mIvFourFour = null;

    // Listeners are removed through the private fields, because the fragment fields are already
    // null and five clickable views never had one. Each view loses its listener before its handle
    // is dropped.
    viewLayoutSearchNormal.setOnClickListener(null);
    viewLayoutSearchNormal = null;
    viewLayoutSearchFold.setOnClickListener(null);
    viewLayoutSearchFold = null;
    viewIvSignFold.setOnClickListener(null);
    viewIvSignFold = null;
    viewIvSignNormal.setOnClickListener(null);
    viewIvSignNormal = null;
    viewIvFourHead.setOnClickListener(null);
    viewIvFourHead = null;
    viewIvThreeOne.setOnClickListener(null);
    viewIvThreeOne = null;
    viewIvThreeTwo.setOnClickListener(null);
    viewIvThreeTwo = null;
    viewIvThreeThree.setOnClickListener(null);
    viewIvThreeThree = null;
    viewIvFourOne.setOnClickListener(null);
    viewIvFourOne = null;
    viewIvFourTwo.setOnClickListener(null);
    viewIvFourTwo = null;
    viewIvFourThree.setOnClickListener(null);
    viewIvFourThree = null;
    viewIvFourFour.setOnClickListener(null);
    viewIvFourFour = null;
    viewLayoutMessageNormal.setOnClickListener(null);
    viewLayoutMessageNormal = null;
    viewLayoutMessageFold.setOnClickListener(null);
    viewLayoutMessageFold = null;
    // Last of the fifteen. After a constructor that completed, every private view field is
    // non-null on the first unbind, so none of these setOnClickListener calls meets a null.
    viewVideoGuide.setOnClickListener(null);
    viewVideoGuide = null;
  }
}

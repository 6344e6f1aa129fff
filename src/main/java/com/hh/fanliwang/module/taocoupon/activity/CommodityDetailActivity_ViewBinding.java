/*
 * Binds the views of the commodity detail screen to fields of a CommodityDetailActivity and routes
 * clicks from six of them to that activity's single onClick method. The constructor looks up every
 * view by resource id under a root view, stores it in the activity's fields, and attaches
 * debouncing click listeners. unbind later nulls those fields and detaches the listeners, so the
 * activity and its views stop referencing each other. Both run on the UI thread, and unbind may
 * run only once for each binding.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.utils.XwebView;
import com.hh.fanliwang.widget.ShopDescribeView;
import com.ms.banner.Banner;

import iwangzha.com.novel.R;

public class CommodityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is set to null by unbind, and unbind uses that null to detect a second
   * call.
   */
  private CommodityDetailActivity target;

  /**
   * Each of the six view fields keeps a clickable view only so that unbind can remove its
   * listener. The other bound views get no listener, so nothing is kept for them.
   */
  private View view2131296672;

  private View view2131296755;

  private View view2131297078;

  private View view2131296831;

  private View view2131296391;

  private View view2131296412;

  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The layout must therefore be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The quoted description names
    // the field and method so that the error message points to what needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'onClick'");
    // castView checks that the found view is an ImageView and reports the same field name if it is
    // not.
    target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    view2131296672 = view;
    // All six listeners call the same target.onClick, so that method must tell the clicks apart by
    // the view it receives. The debouncing base class drops a click that arrives while an earlier
    // one is still pending in the same frame, which keeps a double tap from running the action
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.iv_share, "field 'mshareIv' and method 'onClick'");
    target.mshareIv = Utils.castView(view, com.hh.fanliwang.R.id.iv_share, "field 'mshareIv'", ImageView.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check. Views bound this way have no
    // listener and need no entry in the fields above.
    target.mBanner = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.drabevia.sdk.mdsdk.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mTvBuyDetail = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_buy_detail, "field 'mTvBuyDetail'", TextView.class);
    target.mLlProfit = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.ll_profit, "field 'mLlProfit'", LinearLayout.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_old, "field 'mTvOldPrice'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvTicketValue = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.ticket_value, "field 'mTvTicketValue'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_share, "field 'mTvShare'", TextView.class);
    // The buy-ticket row is both stored in the activity and made clickable, so it takes the
    // two-step find-then-cast path like the back and share icons.
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.rl_buy_ticket, "field 'mRlLayout' and method 'onClick'");
    target.mRlLayout = Utils.castView(view, com.hh.fanliwang.R.id.rl_buy_ticket, "field 'mRlLayout'", RelativeLayout.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.layout_update_partner, "field 'mUpdatePartnerLayout' and method 'onClick'");
    target.mUpdatePartnerLayout = Utils.castView(view, com.hh.fanliwang.R.id.layout_update_partner, "field 'mUpdatePartnerLayout'", LinearLayout.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHhrReward = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_hhr_reward, "field 'mTvHhrReward'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.nestScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.rl_title, "field 'rlTitle'", FrameLayout.class);
    target.rlayout_title = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.rlayout_title, "field 'rlayout_title'", RelativeLayout.class);
    target.mTvBuyReason = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_buy_reason, "field 'mTvBuyReason'", TextView.class);
    target.mShopLayout = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.shop_layout, "field 'mShopLayout'", RelativeLayout.class);
    target.mIvShop = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.iv_shop, "field 'mIvShop'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mtvShopType = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_shop_type, "field 'mtvShopType'", TextView.class);
    target.mShopDescribeView1 = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.shop_describe_1, "field 'mShopDescribeView1'", ShopDescribeView.class);
    target.mShopDescribeView2 = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.shop_describe_2, "field 'mShopDescribeView2'", ShopDescribeView.class);
    target.mShopDescribeView3 = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.shop_describe_3, "field 'mShopDescribeView3'", ShopDescribeView.class);
    target.mWebDetail = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.web_detail, "field 'mWebDetail'", XwebView.class);
    target.mTipsFirstView = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.layout_tips_first, "field 'mTipsFirstView'", FrameLayout.class);
    // btn_buy and btn_share are bound for clicks only. The activity has no field for them, so this
    // class holds their only reference for unbind.
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.btn_buy, "method 'onClick'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.btn_share, "method 'onClick'");
    view2131296412 = view;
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
    // The target is read into a local variable and the field is cleared before any other work. A
    // repeated call then throws IllegalStateException instead of touching released views.
    CommodityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references once the binding is
    // released. Each field set in the constructor is cleared here.
    target.mBackIv = null;
    target.mshareIv = null;
    target.mBanner = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvProfit = null;
    target.mTvBuy = null;
    target.mTvBuyDetail = null;
    target.mLlProfit = null;
    target.mTvOldPrice = null;
    target.mTvEndTime = null;
    target.mTvTicketValue = null;
    target.mTvShare = null;
    target.mRlLayout = null;
    target.mUpdatePartnerLayout = null;
    target.mTvHhrReward = null;
    target.mScrollView = null;
    target.rlTitle = null;
    target.rlayout_title = null;
    target.mTvBuyReason = null;
    target.mShopLayout = null;
    target.mIvShop = null;
    target.mTvShopName = null;
    target.mtvShopType = null;
    target.mShopDescribeView1 = null;
    target.mShopDescribeView2 = null;
    target.mShopDescribeView3 = null;
    target.mWebDetail = null;
    target.mTipsFirstView = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity. A listener that is left attached would still call onClick after unbind.
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}

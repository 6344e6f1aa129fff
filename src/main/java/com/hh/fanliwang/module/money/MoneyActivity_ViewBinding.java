/*
 * Connects MoneyActivity's fields to the views in its layout and sends clicks on five views to the
 * activity's single onClick. The constructor looks up each id under a root view and casts it to
 * the field's type. It also keeps every clickable view in its own field so unbind can detach the
 * listener later. unbind undoes the work: it clears the activity's view fields and the listeners,
 * then marks this binding as spent. Call it at most once, after construction.
 */
package com.hh.fanliwang.module.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.XwebView;
import com.hh.fanliwang.widget.LockableNestedScrollView;
import com.hh.fanliwang.widget.news.read_reward.ReadCoinView;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoneyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null to detect a second call.
   */
  private MoneyActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same view is also stored on the
   * activity as mEnterReward.
   */
  private View mEnterRewardView;

  /**
   * Holds the layout_banner view, which is bound for clicks only and has no field on the activity.
   */
  private View mClickView;

  private View mBtnSignEnterView;

  private View mBtnWechatMoneyView;

  private View mBtnMoreYmView;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    // Uses the window's decor view as the lookup root, so any id anywhere in the activity's window
    // can be found. The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is absent under
    // source or the view is of another class. A layout change that removes or retypes one of these
    // ids therefore fails at bind time.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'mBackLayout'", FrameLayout.class);
    // This id comes from the iwangzha.com.novel R class rather than the app's own R; the view must
    // still be present under source.
    target.mIvBack = Utils.findRequiredViewAsType(source, iwangzha.com.novel.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mWebTree = Utils.findRequiredViewAsType(source, R.id.web_tree, "field 'mWebTree'", XwebView.class);
    target.mLayoutSign = Utils.findRequiredViewAsType(source, R.id.layout_sign_enter, "field 'mLayoutSign'", LinearLayout.class);
    target.mTvSignInfo = Utils.findRequiredViewAsType(source, R.id.tv_sign_info, "field 'mTvSignInfo'", TextView.class);
    target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
    target.mTvInfoUserOrDaily = Utils.findRequiredViewAsType(source, R.id.tv_info_newuser_or_daily, "field 'mTvInfoUserOrDaily'", TextView.class);
    target.mTvInfoNewUserLeft = Utils.findRequiredViewAsType(source, R.id.tv_new_user_info_left, "field 'mTvInfoNewUserLeft'", TextView.class);
    target.mTvInfoNewUserRight = Utils.findRequiredViewAsType(source, R.id.tv_new_user_info_right, "field 'mTvInfoNewUserRight'", TextView.class);
    target.nDailyLayout = Utils.findRequiredViewAsType(source, R.id.layout_daily, "field 'nDailyLayout'", FrameLayout.class);
    target.mTvTitleDaily = Utils.findRequiredViewAsType(source, R.id.tv_title_daily, "field 'mTvTitleDaily'", TextView.class);
    target.mTvInfoDaily = Utils.findRequiredViewAsType(source, R.id.tv_info_left_daily, "field 'mTvInfoDaily'", TextView.class);
    target.mNewUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_info_new_user, "field 'mNewUserInfoLayout'", LinearLayout.class);
    target.mRvDaily = Utils.findRequiredViewAsType(source, R.id.list_task_daily, "field 'mRvDaily'", RecyclerView.class);
    // Bound without a type argument, so this field holds a plain View.
    target.mVDailyLine = Utils.findRequiredView(source, R.id.line_daily, "field 'mVDailyLine'");
    target.mIvDailyFinish = Utils.findRequiredViewAsType(source, R.id.iv_daily_finish, "field 'mIvDailyFinish'", ImageView.class);
    target.mWechatLayout = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'mWechatLayout'", RelativeLayout.class);
    target.mTvInfoWechat = Utils.findRequiredViewAsType(source, R.id.tv_info_wechat, "field 'mTvInfoWechat'", TextView.class);
    target.mRvTaskWechat = Utils.findRequiredViewAsType(source, R.id.list_task_wechat, "field 'mRvTaskWechat'", RecyclerView.class);
    target.mYmLayout = Utils.findRequiredViewAsType(source, R.id.layout_ym, "field 'mYmLayout'", RelativeLayout.class);
    target.mTvTitleYm = Utils.findRequiredViewAsType(source, R.id.tv_title_ym, "field 'mTvTitleYm'", TextView.class);
    // mEnterReward is both a field and a click source. It is looked up once, cast for the field,
    // and the same view is reused for the listener.
    view = Utils.findRequiredView(source, R.id.enter_reward, "field 'mEnterReward' and method 'onClick'");
    target.mEnterReward = Utils.castView(view, R.id.enter_reward, "field 'mEnterReward'", LinearLayout.class);
    mEnterRewardView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on any of these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the activity must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    target.mYmTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_ym_task_title, "field 'mYmTitleLayout'", LinearLayout.class);
    target.mRvYm = Utils.findRequiredViewAsType(source, R.id.list_ym, "field 'mRvYm'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.nHighLayout = Utils.findRequiredViewAsType(source, R.id.layout_high, "field 'nHighLayout'", RelativeLayout.class);
    target.mTvTitleHigh = Utils.findRequiredViewAsType(source, R.id.tv_title_high, "field 'mTvTitleHigh'", TextView.class);
    target.mTvInfoHigh = Utils.findRequiredViewAsType(source, R.id.tv_info_high, "field 'mTvInfoHigh'", TextView.class);
    target.mRvHigh = Utils.findRequiredViewAsType(source, R.id.list_high, "field 'mRvHigh'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", LockableNestedScrollView.class);
    target.mIvSuspension = Utils.findRequiredViewAsType(source, R.id.iv_suspension, "field 'mIvSuspension'", ImageView.class);
    target.mReadCoinView = Utils.findRequiredViewAsType(source, R.id.read_coin_view, "field 'mReadCoinView'", ReadCoinView.class);
    target.mNetworkError = Utils.findRequiredViewAsType(source, R.id.include_net_work_error, "field 'mNetworkError'", LinearLayout.class);
    // Looked up only for its click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.layout_banner, "method 'onClick'");
    mClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_enter, "method 'onClick'");
    mBtnSignEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_money, "method 'onClick'");
    mBtnWechatMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_ym, "method 'onClick'");
    mBtnMoreYmView = view;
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
    MoneyActivity target = this.target;
    // A second unbind throws here instead of failing later on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as spent even if a later step throws.
    this.target = null;

    // Nulling these drops the activity's references into the view tree. Activity code that uses
    // them after unbind will see null.
    target.refresh_layout = null;
    target.mBackLayout = null;
    target.mIvBack = null;
    target.mWebTree = null;
    target.mLayoutSign = null;
    target.mTvSignInfo = null;
    target.mIvSign = null;
    target.mTvInfoUserOrDaily = null;
    target.mTvInfoNewUserLeft = null;
    target.mTvInfoNewUserRight = null;
    target.nDailyLayout = null;
    target.mTvTitleDaily = null;
    target.mTvInfoDaily = null;
    target.mNewUserInfoLayout = null;
    target.mRvDaily = null;
    target.mVDailyLine = null;
    target.mIvDailyFinish = null;
    target.mWechatLayout = null;
    target.mTvInfoWechat = null;
    target.mRvTaskWechat = null;
    target.mYmLayout = null;
    target.mTvTitleYm = null;
    target.mEnterReward = null;
    target.mYmTitleLayout = null;
    target.mRvYm = null;
    target.mBanner = null;
    target.nHighLayout = null;
    target.mTvTitleHigh = null;
    target.mTvInfoHigh = null;
    target.mRvHigh = null;
    target.mScrollView = null;
    target.mIvSuspension = null;
    target.mReadCoinView = null;
    target.mNetworkError = null;

    // Listeners are removed too, because each anonymous listener holds the activity and would
    // otherwise keep it reachable from the views.
    mEnterRewardView.setOnClickListener(null);
    mEnterRewardView = null;
    mClickView.setOnClickListener(null);
    mClickView = null;
    mBtnSignEnterView.setOnClickListener(null);
    mBtnSignEnterView = null;
    mBtnWechatMoneyView.setOnClickListener(null);
    mBtnWechatMoneyView = null;
    mBtnMoreYmView.setOnClickListener(null);
    mBtnMoreYmView = null;
  }
}

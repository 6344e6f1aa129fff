/*
 * Wires the money fragment's layout to its fields and click handling: the constructor looks up
 * each required view in the given root, stores it on the target fragment, and attaches debounced
 * listeners that all forward to the fragment's single onClick method. The binding keeps the
 * fragment and the five clickable views so that unbind can later clear both the fragment's view
 * fields and those listeners. Construction belongs on the UI thread after the layout exists, and
 * unbind may run only once; a second call throws.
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

/**
 * Serves as the Unbinder for one fragment and its views, live from construction until unbind sets
 * the target to null.
 */
public class MoneyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MoneyFragment target;

  /**
   * This and the next four fields keep the views that received click listeners, so unbind can
   * remove those listeners without looking the views up again.
   */
  private View view2131296507;

  private View view2131297616;

  private View view2131296415;

  private View view2131296423;

  private View view2131296405;

  @UiThread
  public MoneyFragment_ViewBinding(final MoneyFragment target, View source) {
    this.target = target;

    // Reused for the five clickable views, each of which is looked up and then given a listener.
    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the requested type, so a layout change fails here rather than leaving a
    // null field to crash later.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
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
    // Stored as a plain View, so no type check applies to this one.
    target.mVDailyLine = Utils.findRequiredView(source, R.id.line_daily, "field 'mVDailyLine'");
    target.mIvDailyFinish = Utils.findRequiredViewAsType(source, R.id.iv_daily_finish, "field 'mIvDailyFinish'", ImageView.class);
    target.mWechatLayout = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'mWechatLayout'", RelativeLayout.class);
    target.mTvInfoWechat = Utils.findRequiredViewAsType(source, R.id.tv_info_wechat, "field 'mTvInfoWechat'", TextView.class);
    target.mRvTaskWechat = Utils.findRequiredViewAsType(source, R.id.list_task_wechat, "field 'mRvTaskWechat'", RecyclerView.class);
    target.mYmLayout = Utils.findRequiredViewAsType(source, R.id.layout_ym, "field 'mYmLayout'", RelativeLayout.class);
    target.mTvTitleYm = Utils.findRequiredViewAsType(source, R.id.tv_title_ym, "field 'mTvTitleYm'", TextView.class);
    // This view is both a field and a click target: it is found once, cast to LinearLayout for the
    // field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.enter_reward, "field 'mEnterReward' and method 'onClick'");
    target.mEnterReward = Utils.castView(view, R.id.enter_reward, "field 'mEnterReward'", LinearLayout.class);
    // Remembered so unbind can remove the listener attached next.
    view2131296507 = view;
    // The debouncing listener drops a click that arrives before its re-enable step has run on the
    // main thread, so a quick double tap reaches onClick once; onClick gets the clicked view,
    // which is its only way to tell these five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    target.mReadCoinView = Utils.findRequiredViewAsType(source, R.id.layout_read_coin, "field 'mReadCoinView'", ReadCoinView.class);
    target.mNetworkError = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'mNetworkError'", LinearLayout.class);
    // The remaining four click targets have no field on the fragment; they are found only to
    // attach the same forwarding listener, and the lookup still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_more_task, "method 'onClick'");
    view2131297616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_enter, "method 'onClick'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_money, "method 'onClick'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_ym, "method 'onClick'");
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Releases the fragment's references to its views; because of CallSuper, any subclass override
   * must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoneyFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which marks the binding as used and drops its own reference to the fragment.
    this.target = null;

    // Nulling every bound field keeps the fragment from holding destroyed views; fragment code
    // that touches these fields after unbind will see null.
    target.refresh_layout = null;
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

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener, and then the saved view itself is released.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
  }
}

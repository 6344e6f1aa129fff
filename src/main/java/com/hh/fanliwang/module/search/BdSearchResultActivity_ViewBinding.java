/*
 * Binds the search result activity's views with ButterKnife. The constructors look up each view by
 * id inside a source view, which defaults to the window's decor view, and assign it to the
 * matching activity field. unbind clears those fields again and drops the activity reference, so
 * it can run only once per binding.
 */
package com.hh.fanliwang.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.TitleView;
import com.hh.fanliwang.widget.news.read_reward.ReadCoinView;

public class BdSearchResultActivity_ViewBinding implements Unbinder {
  private BdSearchResultActivity target;

  @UiThread
  public BdSearchResultActivity_ViewBinding(BdSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BdSearchResultActivity_ViewBinding(BdSearchResultActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, and the string names the field in the error raised when
    // the id is missing or has another type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mTvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTvTaskTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mReadCoinView = Utils.findRequiredViewAsType(source, R.id.read_coin_view, "field 'mReadCoinView'", ReadCoinView.class);
    // mView is declared as a plain View, so this lookup needs no type.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BdSearchResultActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTvTaskTitle = null;
    target.mTvTime = null;
    target.mTvTip = null;
    target.mIvRed = null;
    target.mFrameLayout = null;
    target.mReadCoinView = null;
    target.mView = null;
    target.mProgressBar = null;
  }
}

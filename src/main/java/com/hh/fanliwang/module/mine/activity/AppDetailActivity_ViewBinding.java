/*
 * Connects the app detail screen's views and click handlers to the activity. Views are found by ID
 * under the decor view, or under a given root, and stored in the activity's fields. Three of them
 * also get a debouncing listener that forwards to the activity's single onClick, which tells them
 * apart by the clicked view. Each clicked view is kept in its own field so that unbind can detach
 * its listener after clearing the view fields.
 */
package com.hh.fanliwang.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevia.sdk.mdsdk.R;

public class AppDetailActivity_ViewBinding implements Unbinder {
  private AppDetailActivity target;

  /**
   * Keeps the download progress view so unbind can remove its click listener.
   */
  private View view2131297503;

  /**
   * Keeps the right submit view for the same reason.
   */
  private View view2131297655;

  /**
   * Keeps the back button, which is bound only for its click and not stored on the activity.
   */
  private View view2131296672;

  @UiThread
  public AppDetailActivity_ViewBinding(AppDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppDetailActivity_ViewBinding(final AppDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mAppIcon = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.iv_app_icon, "field 'mAppIcon'", ImageView.class);
    target.mAppName = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_app_name, "field 'mAppName'", TextView.class);
    target.mAppFinishSum = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_finish_sum, "field 'mAppFinishSum'", TextView.class);
    target.mAppReward = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_reward, "field 'mAppReward'", TextView.class);
    target.mStatusSubmit = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_status_submit, "field 'mStatusSubmit'", TextView.class);
    target.mStatusAudit = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_status_audit, "field 'mStatusAudit'", TextView.class);
    target.mAppInfo = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_app_info, "field 'mAppInfo'", TextView.class);
    // findRequiredView followed by castView keeps the plain View for the listener and also stores
    // it typed on the activity; the description names both the field and the handler, so a missing
    // ID reports which binding failed.
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.tv_download_progress, "field 'mDowloadProgressView' and method 'onClick'");
    target.mDowloadProgressView = Utils.castView(view, com.hh.fanliwang.R.id.tv_download_progress, "field 'mDowloadProgressView'", TextView.class);
    view2131297503 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.tv_submit_right, "field 'mSubmitRightView' and method 'onClick'");
    target.mSubmitRightView = Utils.castView(view, com.hh.fanliwang.R.id.tv_submit_right, "field 'mSubmitRightView'", TextView.class);
    view2131297655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStepRecyclerView = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.list_step, "field 'mStepRecyclerView'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mBottomButtonView = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.btn_layout, "field 'mBottomButtonView'", FrameLayout.class);
    // The back button's ID comes from a different R class than the other views, but it must still
    // exist under source.
    view = Utils.findRequiredView(source, iwangzha.com.novel.R.id.iv_back, "method 'onClick'");
    view2131296672 = view;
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
    AppDetailActivity target = this.target;
    // Same once-only rule: a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mAppIcon = null;
    target.mAppName = null;
    target.mAppFinishSum = null;
    target.mAppReward = null;
    target.mStatusSubmit = null;
    target.mStatusAudit = null;
    target.mAppInfo = null;
    target.mDowloadProgressView = null;
    target.mSubmitRightView = null;
    target.mStepRecyclerView = null;
    target.mNestedScrollView = null;
    target.mBottomButtonView = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}

/*
 * Binds the views of the mine screen into the fragment's fields and releases them again. The
 * constructor looks up each view under the given root by resource ID, checks its class and stores
 * it on the target. unbind then nulls the same fields and drops the target, so the two must run in
 * that order and unbind only once.
 */
package com.hh.fanliwang.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.SmartImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value here marks the bindings
   * as already released.
   */
  private MineFragment target;

  /**
   * Must run on the UI thread with a source view that already holds the whole layout. Any ID that
   * is missing, or whose view is of another class, makes findRequiredViewAsType throw at once and
   * name the field from its description string, instead of leaving a null field behind.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'mLlNetworkError'", LinearLayout.class);
    target.mTvNetErrorRefresh = Utils.findRequiredViewAsType(source, R.id.tv_net_error_refresh, "field 'mTvNetErrorRefresh'", TextView.class);
    target.mRlHeadTitle = Utils.findRequiredViewAsType(source, R.id.rl_head_title, "field 'mRlHeadTitle'", FrameLayout.class);
    // mIvUser and mIvMsg are bound as the app's own SmartImageView, so the layout must declare
    // that class at these IDs.
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", SmartImageView.class);
    target.mTvUserNoLogin = Utils.findRequiredViewAsType(source, R.id.tv_no_login, "field 'mTvUserNoLogin'", TextView.class);
    target.mLlUserLogin = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mLlUserLogin'", LinearLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mIvUserRoles = Utils.findRequiredViewAsType(source, R.id.iv_user_roles, "field 'mIvUserRoles'", ImageView.class);
    target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
    target.mBtnCopyInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mBtnCopyInvitationCode'", TextView.class);
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mTvMsgNum'", TextView.class);
    target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", SmartImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local before nulling the field lets the method clear the views while
    // the binding already counts as released; a second call then finds null and throws.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference stops the fragment from keeping its old view hierarchy alive
    // after unbind.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlNetworkError = null;
    target.mTvNetErrorRefresh = null;
    target.mRlHeadTitle = null;
    target.mIvUser = null;
    target.mTvUserNoLogin = null;
    target.mLlUserLogin = null;
    target.mTvUserName = null;
    target.mIvUserRoles = null;
    target.mTvInvitationCode = null;
    target.mBtnCopyInvitationCode = null;
    target.mTvMsgNum = null;
    target.mIvMsg = null;
  }
}

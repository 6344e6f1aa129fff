/*
 * Connects the share-image screen's views to the activity: the constructor fills twelve of the
 * activity's view fields and attaches click listeners to ten more views, and unbind() undoes both.
 * The one-argument constructor searches the activity's whole window. The two-argument constructor
 * searches any given root view. Every listener forwards to the activity's single click(View)
 * method, so that method must tell the ten sources apart by view id. The activity field is set
 * once here and cleared by unbind(), so a second unbind() throws instead of running twice.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.ShareCommodityView;
import com.hh.fanliwang.widget.TitleView;

public class ShareImageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind(), which is how a repeated unbind() is
   * detected.
   */
  private ShareImageActivity target;

  /**
   * The clickable views are kept here only so unbind() can detach their listeners; the activity
   * has no fields for them.
   */
  private View btnCopyRecommended;

  private View btnCopyShare;

  private View btnCopyTkl;

  private View clickViewA;

  private View clickViewB;

  private View shareQq;

  private View llDownload;

  private View llAllSelect;

  private View shareSave;

  private View clickViewC;

  @UiThread
  public ShareImageActivity_ViewBinding(ShareImageActivity target) {
    // The decor view is the root of the window's full hierarchy, so every id in the activity's
    // layout can be found from it; the content view must already be set, or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareImageActivity_ViewBinding(final ShareImageActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class; the quoted text only names the field in that exception message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_share, "field 'mRecyclerView'", RecyclerView.class);
    target.window = Utils.findRequiredViewAsType(source, R.id.window, "field 'window'", RelativeLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mTvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'mTvAward'", TextView.class);
    target.mRlAward = Utils.findRequiredViewAsType(source, R.id.rl_award, "field 'mRlAward'", RelativeLayout.class);
    target.mLayoutNetworError = Utils.findRequiredViewAsType(source, R.id.ll_layout_network_error, "field 'mLayoutNetworError'", LinearLayout.class);
    target.mLlRecommended = Utils.findRequiredViewAsType(source, R.id.ll_recommended, "field 'mLlRecommended'", LinearLayout.class);
    target.mTvRecommended = Utils.findRequiredViewAsType(source, R.id.tv_recommended_content, "field 'mTvRecommended'", TextView.class);
    target.mTvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'mTvShareContent'", TextView.class);
    target.mIconCheckDownload = Utils.findRequiredViewAsType(source, R.id.icon_check_download, "field 'mIconCheckDownload'", TextView.class);
    target.mIconCheckAllSelect = Utils.findRequiredViewAsType(source, R.id.icon_all_select, "field 'mIconCheckAllSelect'", TextView.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'mShareLayout'", ShareCommodityView.class);
    // Each listener is a DebouncingOnClickListener, which drops rapid repeat taps, so click() does
    // not run twice for a double tap.
    view = Utils.findRequiredView(source, R.id.btn_copy_recommended, "method 'click'");
    btnCopyRecommended = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_share, "method 'click'");
    btnCopyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_tkl, "method 'click'");
    btnCopyTkl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'click'");
    clickViewA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_moments, "method 'click'");
    clickViewB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'click'");
    shareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'click'");
    llDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_select, "method 'click'");
    llAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_save, "method 'click'");
    shareSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The field name does not match the id: clickViewC holds tv_layout_network_reload. unbind() clears it
    // by that name.
    view = Utils.findRequiredView(source, R.id.tv_layout_network_reload, "method 'click'");
    clickViewC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled so the activity's fields can still be cleared
    // below.
    ShareImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from keeping the old view hierarchy alive after
    // unbinding.
    target.mRecyclerView = null;
    target.window = null;
    target.mTitleView = null;
    target.mTvAward = null;
    target.mRlAward = null;
    target.mLayoutNetworError = null;
    target.mLlRecommended = null;
    target.mTvRecommended = null;
    target.mTvShareContent = null;
    target.mIconCheckDownload = null;
    target.mIconCheckAllSelect = null;
    target.mShareLayout = null;

    // Each listener holds the activity, so it is detached before the reference is dropped; a view
    // that outlives the binding then no longer calls into the activity.
    btnCopyRecommended.setOnClickListener(null);
    btnCopyRecommended = null;
    btnCopyShare.setOnClickListener(null);
    btnCopyShare = null;
    btnCopyTkl.setOnClickListener(null);
    btnCopyTkl = null;
    clickViewA.setOnClickListener(null);
    clickViewA = null;
    clickViewB.setOnClickListener(null);
    clickViewB = null;
    shareQq.setOnClickListener(null);
    shareQq = null;
    llDownload.setOnClickListener(null);
    llDownload = null;
    llAllSelect.setOnClickListener(null);
    llAllSelect = null;
    shareSave.setOnClickListener(null);
    shareSave = null;
    clickViewC.setOnClickListener(null);
    clickViewC = null;
  }
}

/*
 * Binds CommWebActivity's title text, share and back icons, progress bar and web view from a root
 * view, and each lookup fails if the view is missing or has the wrong type. No clicks are bound
 * here, because the activity attaches its own listeners in init. unbind clears the five fields
 * once and throws on a second call.
 */
package com.hh.fanliwang.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.XwebView;

public class CommWebActivity_ViewBinding implements Unbinder {
  private CommWebActivity target;

  @UiThread
  public CommWebActivity_ViewBinding(CommWebActivity target) {
    // Without an explicit root, the decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommWebActivity_ViewBinding(CommWebActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", XwebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated call fail the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mIvRight = null;
    target.mIvBack = null;
    target.mProgressBar = null;
    target.mWebview = null;
  }
}

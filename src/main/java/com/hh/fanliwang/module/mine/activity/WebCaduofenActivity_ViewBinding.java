/*
 * Binds WebCaduofenActivity's web view, progress bar, back icon and title text to its fields by
 * id, and clears them on unbind. Every lookup goes through com.hh.fanliwang.R, so each id must
 * exist in the layout the activity inflates.
 */
package com.hh.fanliwang.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class WebCaduofenActivity_ViewBinding implements Unbinder {
  private WebCaduofenActivity target;

  @UiThread
  public WebCaduofenActivity_ViewBinding(WebCaduofenActivity target) {
    // The window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebCaduofenActivity_ViewBinding(WebCaduofenActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws during construction, with the field named
    // in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mIVBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIVBack'", ImageView.class);
    // This uses com.hh.fanliwang.R.id.tv_title, so it must equal the com.drabevia.sdk.mdsdk.R id named
    // in the activity's annotation.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebCaduofenActivity target = this.target;
    // Because the target is cleared first, a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.mIVBack = null;
    target.mTvTitle = null;
  }
}

/*
 * Binds a WebIssueActivity's webview and tv_title fields to views found under a root view, and
 * routes clicks on the back button to the activity's onClick. The constructors must run on the UI
 * thread. unbind undoes every binding and may be called once, because a second call finds target
 * already null and throws.
 */
package com.hh.fanliwang.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.XwebView;

public class WebIssueActivity_ViewBinding implements Unbinder {
  private WebIssueActivity target;

  /**
   * Kept only so unbind can later detach the click listener from the back button view.
   */
  private View view2131296672;

  @UiThread
  public WebIssueActivity_ViewBinding(WebIssueActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebIssueActivity_ViewBinding(final WebIssueActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", XwebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296672 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a rapid double
    // tap reaches onClick once.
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
    WebIssueActivity target = this.target;
    // Clearing target before the other steps makes a repeated unbind fail here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.tv_title = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}

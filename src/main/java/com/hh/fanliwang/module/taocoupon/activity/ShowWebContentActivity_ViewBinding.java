/*
 * Connects six view fields of the web-content screen and routes taps on tv_bottom, tv_buy and
 * tv_share to the activity's click(View), using debounced listeners that drop rapid repeat taps.
 * tv_bottom is both a field and a click source, so it is looked up once and cast into mTvSeacher.
 * unbind() nulls the fields, detaches the listeners and clears the target, so a second call
 * throws.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.TitleView;

public class ShowWebContentActivity_ViewBinding implements Unbinder {
  private ShowWebContentActivity target;

  private View tvBottom;

  private View tvBuy;

  private View tvShare;

  @UiThread
  public ShowWebContentActivity_ViewBinding(ShowWebContentActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowWebContentActivity_ViewBinding(final ShowWebContentActivity target, View source) {
    this.target = target;

    View view;
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'mTvSeacher' and method 'click'");
    // The same view instance is used for the field and the listener; the cast throws if tv_bottom
    // is not a TextView.
    target.mTvSeacher = Utils.castView(view, R.id.tv_bottom, "field 'mTvSeacher'", TextView.class);
    tvBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'mLayoutShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'click'");
    tvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'click'");
    tvShare = view;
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
    // Copied before clearing so the activity's fields can still be nulled.
    ShowWebContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.mProgressBar = null;
    target.mTitleView = null;
    target.mTvTop = null;
    target.mTvSeacher = null;
    target.mLayoutShare = null;

    // Listeners hold the activity, so they are removed before the references are dropped.
    tvBottom.setOnClickListener(null);
    tvBottom = null;
    tvBuy.setOnClickListener(null);
    tvBuy = null;
    tvShare.setOnClickListener(null);
    tvShare = null;
  }
}

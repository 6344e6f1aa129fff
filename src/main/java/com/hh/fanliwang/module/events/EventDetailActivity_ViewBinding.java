/*
 * Binds EventDetailActivity's views and clicks. Construction looks up four required views into the
 * activity's fields and puts click listeners on the two share buttons and the reload button, all
 * routed to the activity's onClick. unbind undoes all of this once.
 */
package com.hh.fanliwang.module.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.utils.XwebView;
import com.hh.fanliwang.widget.TitleView;
import com.drabevia.sdk.mdsdk.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind then throws.
   */
  private EventDetailActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View viewWeChatShare, viewCircleShare,viewReload;

  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of another type makes the lookup throw, naming the field in the
    // message.
    target.mWebView = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.web_view, "field 'mWebView'", XwebView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TitleView.class);
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.ll_network_error, "field 'mNetworkErrorLayout'", LinearLayout.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.share_layout, "field 'mShareLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.share_weChat_tv, "method 'onClick'");
    viewWeChatShare = view;
    // The debouncing listener filters rapid repeat clicks before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.share_circle_tv, "method 'onClick'");
    viewCircleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.tv_reload, "method 'onClick'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer hold the views.
    target.mWebView = null;
    target.mTitleView = null;
    target.mNetworkErrorLayout = null;
    target.mShareLayout = null;

    // Listeners are removed because each one holds the activity.
    viewWeChatShare.setOnClickListener(null);
    viewWeChatShare = null;
    viewCircleShare.setOnClickListener(null);
    viewCircleShare = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
  }
}

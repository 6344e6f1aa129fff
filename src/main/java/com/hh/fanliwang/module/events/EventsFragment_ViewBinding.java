/*
 * Binds EventsFragment's five view fields to their layout views by id and clears them again on
 * unbind. Construction fails with an error naming the field if a view is missing or has the wrong
 * type.
 */
package com.hh.fanliwang.module.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.XwebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EventsFragment_ViewBinding implements Unbinder {
  private EventsFragment target;

  @UiThread
  public EventsFragment_ViewBinding(EventsFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist in source; the quoted field name only labels the
    // error message.
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error, "field 'mNetworkErrorLayout'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.event_web_view, "field 'mWebView'", XwebView.class);
    target.gbView = Utils.findRequiredViewAsType(source, R.id.gb_icon, "field 'gbView'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsFragment target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkErrorLayout = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.gbView = null;
    target.mRefreshLayout = null;
  }
}

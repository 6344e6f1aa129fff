/*
 * Connects CommunityContentFragment to its layout. The constructor finds four required views in
 * source, stores them in the fragment's fields, and wires a debounced click on video_click to
 * target.onClick. unbind reverses this once, clearing the fields and the listener.
 */
package com.hh.fanliwang.module.community.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityContentFragment_ViewBinding implements Unbinder {
  private CommunityContentFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131297616;

  @UiThread
  public CommunityContentFragment_ViewBinding(final CommunityContentFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field for the exception Butter Knife raises when the view is
    // missing or has another type.
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'mNetworkErrorLayout'", LinearLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", RecyclerView.class);
    target.mFrameLayout1 = Utils.findRequiredViewAsType(source, R.id.frame_layout1, "field 'mFrameLayout1'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.video_click, "method 'onClick'");
    view2131297616 = view;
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
    CommunityContentFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkErrorLayout = null;
    target.refresh_layout = null;
    target.list_content = null;
    target.mFrameLayout1 = null;

    // Removing the listener drops the view's reference to the fragment that the anonymous listener
    // holds.
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
  }
}

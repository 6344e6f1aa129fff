/*
 * Connects NewUserDialog's title, time and list fields and its close-icon handler to views in the
 * inflated layout, and later releases them. The constructor looks each view up as a required view
 * of the given type. Clicks on iv_dissmiss are routed through a DebouncingOnClickListener to
 * target.onClick. unbind nulls the fields and detaches the listener.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevia.sdk.mdsdk.R;

public class NewUserDialog_ViewBinding implements Unbinder {
  private NewUserDialog target;

  private View view2131296690;

  @UiThread
  public NewUserDialog_ViewBinding(final NewUserDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.hh.fanliwang.R.id.iv_dissmiss, "method 'onClick'");
    // Kept so that unbind detaches the listener from the same view it was set on.
    view2131296690 = view;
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
    NewUserDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mRecyclerView = null;

    view2131296690.setOnClickListener(null);
    view2131296690 = null;
  }
}

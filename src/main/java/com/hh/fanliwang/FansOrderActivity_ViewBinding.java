/*
 * Binds FansOrderActivity's refresh layout, list and toolbar by id from a source view, with the
 * window's decor view as the default source. No click listeners are attached here. unbind clears
 * the three fields and throws IllegalStateException if it is called a second time.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansOrderActivity_ViewBinding implements Unbinder {
  private FansOrderActivity target;

  @UiThread
  public FansOrderActivity_ViewBinding(FansOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansOrderActivity_ViewBinding(FansOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind stops at the check above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.toolbar = null;
  }
}

/*
 * Looks up five views of HighCommissionActivity in a view hierarchy, assigns them to the
 * activity's fields, and later clears those fields again. The constructor does every lookup at
 * once, so the activity's layout must already be set when it runs. unbind may run only once, and
 * afterwards all five view fields of the activity are null.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HighCommissionActivity_ViewBinding implements Unbinder {
  private HighCommissionActivity target;

  @UiThread
  public HighCommissionActivity_ViewBinding(HighCommissionActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighCommissionActivity_ViewBinding(HighCommissionActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the hierarchy or
    // the view found has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighCommissionActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tableLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.smartRefreshLayout = null;
  }
}

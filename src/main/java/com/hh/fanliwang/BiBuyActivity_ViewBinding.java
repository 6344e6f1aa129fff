/*
 * Fills BiBuyActivity's five annotated view fields by id from a source view and clears them on
 * unbind; it attaches no click listeners.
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

public class BiBuyActivity_ViewBinding implements Unbinder {
  private BiBuyActivity target;

  @UiThread
  public BiBuyActivity_ViewBinding(BiBuyActivity target) {
    // The activity's decor view is the default root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiBuyActivity_ViewBinding(BiBuyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so the layout must
    // contain all five ids.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiBuyActivity target = this.target;
    // unbind may run only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that the check above catches any later call.
    this.target = null;

    target.banner = null;
    target.tableLayout = null;
    target.viewPager = null;
    target.smartRefreshLayout = null;
    target.toolbar = null;
  }
}

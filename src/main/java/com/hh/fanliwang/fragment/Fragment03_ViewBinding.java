/*
 * Binds Fragment03's six view fields to views in a layout and later releases them. The constructor
 * looks up each id in source and casts it to the field's type through findRequiredViewAsType.
 * unbind clears the stored target before clearing every field, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.hh.fanliwang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class Fragment03_ViewBinding implements Unbinder {
  private Fragment03 target;

  @UiThread
  public Fragment03_ViewBinding(Fragment03 target, View source) {
    this.target = target;

    // The description string names the field in the error that is raised when the id is missing or
    // the view has the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageTitle'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Fragment03 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tableLayout = null;
    target.viewPager = null;
    target.smartRefreshLayout = null;
    target.imageTitle = null;
    target.toolbar = null;
  }
}

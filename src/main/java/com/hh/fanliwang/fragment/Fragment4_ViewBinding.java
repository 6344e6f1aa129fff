/*
 * ButterKnife binder for Fragment4. The constructor finds each annotated view in the inflated
 * layout and stores it in the fragment's fields. unbind nulls those same fields and clears its own
 * reference, so it can run only once per binding.
 */
package com.hh.fanliwang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class Fragment4_ViewBinding implements Unbinder {
  private Fragment4 target;

  @UiThread
  public Fragment4_ViewBinding(Fragment4 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name is used in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageTitle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment4 target = this.target;
    // A second unbind call finds target already null and throws, instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tableLayout = null;
    target.viewPager = null;
    target.smartRefreshLayout = null;
    target.imageTitle = null;
  }
}

/*
 * Binds MainEventFragmentTemp's four view fields to layout views by id when constructed and nulls
 * them on unbind; a second unbind throws IllegalStateException.
 */
package com.hh.fanliwang.module.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;

public class MainEventFragmentTemp_ViewBinding implements Unbinder {
  private MainEventFragmentTemp target;

  @UiThread
  public MainEventFragmentTemp_ViewBinding(MainEventFragmentTemp target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and names the field in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", ImageView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainEventFragmentTemp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the null check catches a repeated call.
    this.target = null;

    target.mTabLayout = null;
    target.mVp = null;
    target.mBtnRight = null;
    target.title_bar = null;
  }
}

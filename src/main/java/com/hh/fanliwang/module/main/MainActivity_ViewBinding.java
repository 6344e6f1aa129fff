/*
 * Connects MainActivity's view fields and one click handler to the inflated layout, and releases
 * them again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any root it is given. Every lookup is required, so a missing id or a
 * view of the wrong class fails at bind time with an error naming the quoted field or method.
 */
package com.hh.fanliwang.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.hh.fanliwang.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296777;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.mLayoutTaoCoupon = Utils.findRequiredViewAsType(source, R.id.tab_tao_coupon_layout, "field 'mLayoutTaoCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tips_open_vip, "method 'onClick'");
    view2131296777 = view;
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // it, so a quick double tap on the tips view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here instead of nulling the fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.rootLayout = null;
    target.tabLayout = null;
    target.mLayoutTaoCoupon = null;

    // The listener is removed as well as the fields, so the kept view no longer holds the activity
    // through the anonymous listener.
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
  }
}

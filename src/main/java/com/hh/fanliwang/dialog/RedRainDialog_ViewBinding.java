/*
 * Connects RedRainDialog's image and countdown views to the layout and sends clicks on the
 * countdown button and the close icon to target.onClick. unbind reverses all of it. Both listeners
 * are debouncing, so rapid repeated taps are filtered before they reach onClick.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class RedRainDialog_ViewBinding implements Unbinder {
  private RedRainDialog target;

  private View view2131296690;

  private View view2131296418;

  @UiThread
  public RedRainDialog_ViewBinding(final RedRainDialog target, View source) {
    this.target = target;

    View view;
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    // btn_time is both the mTvTime field and a click target. It is fetched once, and castView
    // checks that it is a TextView before the listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.btn_time, "field 'mTvTime'", TextView.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dissmiss, "method 'onClick'");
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
    RedRainDialog target = this.target;
    // The first call sets target to null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvTime = null;

    // Detaching each listener also drops the anonymous class's reference to target.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
  }
}

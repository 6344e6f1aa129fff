/*
 * Finds the MarqueeView by id for MainMarqueueHolder, failing if it is missing or of another type,
 * and on unbind clears that field and the stored target. A second unbind throws, because target is
 * already null by then.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.MarqueeView;

public class MainMarqueueHolder_ViewBinding implements Unbinder {
  private MainMarqueueHolder target;

  @UiThread
  public MainMarqueueHolder_ViewBinding(MainMarqueueHolder target, View source) {
    this.target = target;

    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee, "field 'mMarqueeView'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMarqueueHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeView = null;
  }
}

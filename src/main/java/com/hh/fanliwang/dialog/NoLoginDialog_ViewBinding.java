/*
 * Attaches NoLoginDialog's four view fields and its two click handlers to the inflated layout. The
 * iv and tv_close views act as both fields and click targets. Each is looked up once, cast to its
 * type and given a DebouncingOnClickListener that calls target.onClick. unbind clears every field,
 * removes both listeners and releases the kept views; a second call throws IllegalStateException
 * because target is already null.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class NoLoginDialog_ViewBinding implements Unbinder {
  private NoLoginDialog target;

  private View view2131296659;

  private View view2131297464;

  @UiThread
  public NoLoginDialog_ViewBinding(final NoLoginDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the stored view and mIvAd are the same
    // object.
    view = Utils.findRequiredView(source, R.id.iv, "field 'mIvAd' and method 'onClick'");
    target.mIvAd = Utils.castView(view, R.id.iv, "field 'mIvAd'", ImageView.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are fields only and get no click handler.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", FrameLayout.class);
    target.mIvSuspension = Utils.findRequiredViewAsType(source, R.id.iv_suspension, "field 'mIvSuspension'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoLoginDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAd = null;
    target.mTvClose = null;
    target.mLlRoot = null;
    target.mIvSuspension = null;

    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
  }
}

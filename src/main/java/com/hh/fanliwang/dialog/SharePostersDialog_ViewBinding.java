/*
 * Connects SharePostersDialog's annotated fields and click handler to the views under a given
 * root. The constructor looks up the two RecyclerViews and tv_right, failing if a required view is
 * missing or has the wrong type, and sends clicks on tv_right and tv_left to target.onClick
 * through debouncing listeners. unbind clears the fields, detaches both listeners and throws if it
 * is called a second time.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class SharePostersDialog_ViewBinding implements Unbinder {
  private SharePostersDialog target;

  /**
   * Holds the tv_right view so unbind can remove its click listener.
   */
  private View view2131297621;

  /**
   * Holds the tv_left view so unbind can remove its click listener.
   */
  private View view2131297561;

  @UiThread
  public SharePostersDialog_ViewBinding(final SharePostersDialog target, View source) {
    this.target = target;

    View view;
    target.mRvPoster = Utils.findRequiredViewAsType(source, R.id.rv_poster, "field 'mRvPoster'", RecyclerView.class);
    target.mRvIndicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'mRvIndicator'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131297621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    view2131297561 = view;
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
    SharePostersDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPoster = null;
    target.mRvIndicator = null;
    target.mTvRight = null;

    view2131297621.setOnClickListener(null);
    view2131297621 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
  }
}

/*
 * Binds GoldRecordFragment's list, network error layout and refresh layout to views in its root,
 * and routes clicks on one more view, kept in no field, to the fragment's onClick. unbind, allowed
 * once, clears the three fields and detaches that listener.
 */
package com.hh.fanliwang.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoldRecordFragment_ViewBinding implements Unbinder {
  private GoldRecordFragment target;

  /**
   * The clicked view has no fragment field, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View view2131297616;

  @UiThread
  public GoldRecordFragment_ViewBinding(final GoldRecordFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.gold_record_list, "field 'mListView'", RecyclerView.class);
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, 2131296812, "field 'mNetworkErrorLayout'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131297063, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // A missing id throws while binding; the description names only the method because no field
    // receives this view.
    view = Utils.findRequiredView(source, 2131297616, "method 'onClick'");
    view2131297616 = view;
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
    GoldRecordFragment target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNetworkErrorLayout = null;
    target.mRefreshLayout = null;

    // Detaching the listener stops the view from holding the anonymous listener that captures
    // target.
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
  }
}

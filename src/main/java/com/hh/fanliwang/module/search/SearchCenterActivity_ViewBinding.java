/*
 * Attaches SearchCenterActivity's @BindView fields and its @OnClick handler to views found under a
 * root view, and detaches them in unbind. The one-argument constructor uses the window's decor
 * view as that root. Each required lookup fails if its id is missing from the layout. Five
 * clickable views get a DebouncingOnClickListener that forwards to target.onClick, and each of
 * those views is kept in a view2131… field so unbind can remove its listener.
 */
package com.hh.fanliwang.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class SearchCenterActivity_ViewBinding implements Unbinder {
  private SearchCenterActivity target;

  /**
   * These fields hold the clickable views only so that unbind can clear their listeners.
   * view2131296688 is the same view as iv_delete_keyword.
   */
  private View view2131297616;

  private View view2131297538;

  private View view2131297627;

  private View view2131296688;

  private View view2131296672;

  @UiThread
  public SearchCenterActivity_ViewBinding(SearchCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCenterActivity_ViewBinding(final SearchCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error, "field 'mNetworkErrorLayout'", LinearLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // iv_delete_keyword is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_delete_keyword, "field 'iv_delete_keyword' and method 'onClick'");
    target.iv_delete_keyword = Utils.castView(view, R.id.iv_delete_keyword, "field 'iv_delete_keyword'", ImageView.class);
    view2131296688 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlayout_input = Utils.findRequiredViewAsType(source, R.id.rlayout_input, "field 'rlayout_input'", LinearLayout.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.list_input_keyword = Utils.findRequiredViewAsType(source, R.id.list_input_keyword, "field 'list_input_keyword'", RecyclerView.class);
    target.list_recommend = Utils.findRequiredViewAsType(source, R.id.list_recommend, "field 'list_recommend'", RecyclerView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", FrameLayout.class);
    target.mRvSearchTips = Utils.findRequiredViewAsType(source, R.id.list_search_tips, "field 'mRvSearchTips'", RecyclerView.class);
    // refresh_layout, tv_guide, tv_search and iv_back are bound only for clicks and get no field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.refresh_layout, "method 'onClick'");
    view2131297616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide, "method 'onClick'");
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131297627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target reference first, so a second call throws IllegalStateException. Then every
   * bound field is nulled and every stored listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkErrorLayout = null;
    target.layout_content = null;
    target.et_search = null;
    target.iv_delete_keyword = null;
    target.rlayout_input = null;
    target.tv_clear = null;
    target.list_input_keyword = null;
    target.list_recommend = null;
    target.title_bar = null;
    target.mRvSearchTips = null;

    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131297627.setOnClickListener(null);
    view2131297627 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}

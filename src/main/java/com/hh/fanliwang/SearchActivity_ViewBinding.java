/*
 * Binds SearchActivity's annotated view fields to views found by id in a source view, and wires
 * three clickable views to the activity's doClick. Each lookup goes through
 * Utils.findRequiredView, which throws if the id is missing from the layout, so a layout change
 * that drops one of these views fails at bind time. The three clickable views are kept in fields
 * so unbind can detach their listeners. unbind then nulls every bound field and clears the target,
 * and a second unbind call throws.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held only so unbind can remove the click listener set on the delete view.
   */
  private View view2131230856;

  private View view2131230805;

  private View view2131231064;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the activity's whole window decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchView'", SearchView.class);
    target.hotFlows = Utils.findRequiredViewAsType(source, R.id.hot_flowLayout, "field 'hotFlows'", TagFlowLayout.class);
    target.hisFlows = Utils.findRequiredViewAsType(source, R.id.his_flowLayout, "field 'hisFlows'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'doClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view2131230856 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'doClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'historyLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radioButton'", RadioButton.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radioButton3'", RadioButton.class);
    target.sV = Utils.findRequiredViewAsType(source, R.id.s_v, "field 'sV'", Switch.class);
    // The same view object is stored in pushToGuide and in the listener field, so doClick's
    // identity check against pushToGuide matches this click.
    view = Utils.findRequiredView(source, R.id.push_to_guide, "field 'pushToGuide' and method 'doClick'");
    target.pushToGuide = Utils.castView(view, R.id.push_to_guide, "field 'pushToGuide'", LinearLayout.class);
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared below, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchView = null;
    target.hotFlows = null;
    target.hisFlows = null;
    target.delete = null;
    target.cancel = null;
    target.smartRefreshLayout = null;
    target.historyLayout = null;
    target.recyclerView = null;
    target.searchLayout = null;
    target.radioButton = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.sV = null;
    target.pushToGuide = null;

    // Listeners are removed before the view references are dropped so the views no longer hold the
    // activity through their listeners.
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
  }
}

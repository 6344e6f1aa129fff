/*
 * Binds FansActivity's views to its fields by looking each one up by resource id in a source view,
 * and sends clicks on the search icon to the activity's doClick method through a debouncing
 * listener. The two-argument constructor does the work, and the one-argument form uses the
 * activity window's decor view as the source. unbind clears every bound field and detaches the
 * click listener. A second call to unbind throws IllegalStateException.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  /**
   * Holds the search view so unbind can remove the click listener that the constructor attached to
   * it.
   */
  private View view2131231099;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // without one of these views fails at bind time rather than later on use.
    target.searchNum = Utils.findRequiredViewAsType(source, R.id.number_search, "field 'searchNum'", EditText.class);
    // The search view is found as a plain View and then cast, because the same object is both
    // stored in the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'doClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view2131231099 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still pending,
    // so rapid taps reach doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.directFans = Utils.findRequiredViewAsType(source, R.id.direct_fans, "field 'directFans'", TextView.class);
    target.directFans2 = Utils.findRequiredViewAsType(source, R.id.direct_fans_text, "field 'directFans2'", TextView.class);
    target.fansTofans = Utils.findRequiredViewAsType(source, R.id.fans_to_fans, "field 'fansTofans'", TextView.class);
    target.newfans = Utils.findRequiredViewAsType(source, R.id.new_fans, "field 'newfans'", TextView.class);
    target.fansList = Utils.findRequiredViewAsType(source, R.id.fansList, "field 'fansList'", RecyclerView.class);
    target.totalFans = Utils.findRequiredViewAsType(source, R.id.total_fans, "field 'totalFans'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind stops at the check above instead of reaching
    // the already-cleared listener view.
    this.target = null;

    target.searchNum = null;
    target.search = null;
    target.directFans = null;
    target.directFans2 = null;
    target.fansTofans = null;
    target.newfans = null;
    target.fansList = null;
    target.totalFans = null;
    target.toolbar = null;

    view2131231099.setOnClickListener(null);
    view2131231099 = null;
  }
}

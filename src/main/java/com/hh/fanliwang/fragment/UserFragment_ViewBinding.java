/*
 * Binds the views of a fragment's layout to the fragment's fields and sends clicks on thirteen of
 * those views to the fragment's single doClick method. The constructor looks up each id under the
 * source view and casts it to the expected widget type. For each clickable view it also keeps the
 * plain View in a private field, so that unbind can later remove the listener. unbind clears the
 * fragment's fields and detaches every listener, and it may run only once per binding: a second
 * call throws.
 */
package com.hh.fanliwang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.sunfusheng.GlideImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It becomes null as the first act of unbind, which is how a repeated
   * unbind is detected.
   */
  private UserFragment target;

  /**
   * These private View fields exist only so unbind can reach each clickable view to clear its
   * listener. Nothing else reads them.
   */
  private View avartarView;
  private View regView;
  private View loginView;
  private View settingView;
  private View typeView;
  private View allordersTitleView;
  private View allOrdersView;
  private View shareOrdersView;
  private View elseOrdersView;
  private View selfOrdersView;
  private View pushToPartnerView;
  private View incomeLayoutView;
  private View sharePostView;

  /**
   * source must contain every id listed here. If an id is missing or the view is the wrong widget
   * class, the Utils lookup throws, and the quoted field text appears in the error. A binding that
   * was constructed successfully therefore has every field set.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Scratch variable, reassigned before each clickable lookup. Each listener captures target,
    // not view, so reusing the variable does not change which fragment is called.
    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are looked up and cast in two steps. That way the same object lands both in
    // the fragment's field and in the private View field used by unbind.
    view = Utils.findRequiredView(source, R.id.avartar, "field 'avartar' and method 'doClick'");
    target.avartar = Utils.castView(view, R.id.avartar, "field 'avartar'", GlideImageView.class);
    avartarView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view forwards to this same target.doClick and passes the clicked view.
        // The fragment must tell the sources apart by the view's id, for example the tvlogin id
        // versus the tvreg id.
        target.doClick(clicked);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call. No private reference is kept for them because there is no listener to remove
    // later.
    target.defaultAvartar = Utils.findRequiredViewAsType(source, R.id.default_avartar, "field 'defaultAvartar'", GlideImageView.class);
    target.logined = Utils.findRequiredViewAsType(source, R.id.logined_layout, "field 'logined'", LinearLayout.class);
    target.no_login = Utils.findRequiredViewAsType(source, R.id.no_login_layout, "field 'no_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvreg, "field 'reg' and method 'doClick'");
    target.reg = Utils.castView(view, R.id.tvreg, "field 'reg'", TextView.class);
    regView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvlogin, "field 'login' and method 'doClick'");
    target.login = Utils.castView(view, R.id.tvlogin, "field 'login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'doClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.tvusername, "field 'username'", TextView.class);
    target.invitecode = Utils.findRequiredViewAsType(source, R.id.tvinvitecode, "field 'invitecode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvtype, "field 'type' and method 'doClick'");
    target.type = Utils.castView(view, R.id.tvtype, "field 'type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    // The orders rows below follow the same clickable pattern as the header items, each routed to
    // the shared doClick.
    view = Utils.findRequiredView(source, R.id.all_orders_title_layout, "field 'allordersTitle' and method 'doClick'");
    target.allordersTitle = Utils.castView(view, R.id.all_orders_title_layout, "field 'allordersTitle'", RelativeLayout.class);
    allordersTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_orders_layout, "field 'allOrders' and method 'doClick'");
    target.allOrders = Utils.castView(view, R.id.all_orders_layout, "field 'allOrders'", RelativeLayout.class);
    allOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_orders_layout, "field 'shareOrders' and method 'doClick'");
    target.shareOrders = Utils.castView(view, R.id.share_orders_layout, "field 'shareOrders'", RelativeLayout.class);
    shareOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.else_order_layout, "field 'elseOrders' and method 'doClick'");
    target.elseOrders = Utils.castView(view, R.id.else_order_layout, "field 'elseOrders'", RelativeLayout.class);
    elseOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_orders_layout, "field 'selfOrders' and method 'doClick'");
    target.selfOrders = Utils.castView(view, R.id.self_orders_layout, "field 'selfOrders'", RelativeLayout.class);
    selfOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_to_partner, "field 'pushToPartner' and method 'doClick'");
    target.pushToPartner = Utils.castView(view, R.id.push_to_partner, "field 'pushToPartner'", RelativeLayout.class);
    pushToPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    // partnerLayout and recyclerView are only looked up and assigned; any content or visibility
    // changes happen in the fragment.
    target.partnerLayout = Utils.findRequiredViewAsType(source, R.id.parterner_layout, "field 'partnerLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.income_layout, "field 'incomeLayout' and method 'doClick'");
    target.incomeLayout = Utils.castView(view, R.id.income_layout, "field 'incomeLayout'", RelativeLayout.class);
    incomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    // sharePost is the last clickable view; its private reference is cleared near the end of
    // unbind like the others.
    view = Utils.findRequiredView(source, R.id.share_post, "field 'sharePost' and method 'doClick'");
    target.sharePost = Utils.castView(view, R.id.share_post, "field 'sharePost'", Button.class);
    sharePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    // The outer layout and the collapsing toolbar are bound last. Neither gets a listener.
    target.window = Utils.findRequiredViewAsType(source, R.id.window, "field 'window'", CoordinatorLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local and the field is nulled before any clearing. This ordering is
    // what makes a second call reach the guard and throw instead of clearing twice.
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each fragment field to null drops the fragment's hold on the views. Fragment code
    // that reads these fields after unbind will see null.
    target.appBarLayout = null;
    target.toolbar = null;
    target.avartar = null;
    target.defaultAvartar = null;
    target.logined = null;
    target.no_login = null;
    target.reg = null;
    target.login = null;
    target.setting = null;
    target.username = null;
    target.invitecode = null;
    target.type = null;
    target.allordersTitle = null;
    target.allOrders = null;
    target.shareOrders = null;
    target.elseOrders = null;
    target.selfOrders = null;
    target.pushToPartner = null;
    target.partnerLayout = null;
    target.recyclerView = null;
    target.incomeLayout = null;
    target.sharePost = null;
    target.window = null;
    target.collapsingToolbarLayout = null;

    // Each listener is an anonymous class that holds the fragment. Clearing the listener removes
    // the view's link back to the fragment, and nulling the private field then drops the binding's
    // own reference to the view. These calls assume the constructor finished, which guarantees all
    // thirteen fields are non-null.
    avartarView.setOnClickListener(null);
    avartarView = null;
    regView.setOnClickListener(null);
    regView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    allordersTitleView.setOnClickListener(null);
    allordersTitleView = null;
    allOrdersView.setOnClickListener(null);
    allOrdersView = null;
    shareOrdersView.setOnClickListener(null);
    shareOrdersView = null;
    elseOrdersView.setOnClickListener(null);
    elseOrdersView = null;
    selfOrdersView.setOnClickListener(null);
    selfOrdersView = null;
    pushToPartnerView.setOnClickListener(null);
    pushToPartnerView = null;
    incomeLayoutView.setOnClickListener(null);
    incomeLayoutView = null;
    // Last clickable view detached. After this point the binding holds no views and no fragment.
    sharePostView.setOnClickListener(null);
    sharePostView = null;
  }
}

/*
 * Wires the views of a user-profile fragment's inflated layout into the fragment's fields, and
 * later undoes that wiring. The constructor runs first. It looks up each view by resource id under
 * the given root, checks its type and stores it on the target fragment. For 20 of those views it
 * also installs a click listener, and every one of them forwards to the same target.doClick
 * method. unbind() must be called once, after the views are no longer needed. It nulls every
 * fragment field and detaches each listener, so neither the views nor the binding keep the
 * fragment reachable.
 */
package com.hh.fanliwang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.sunfusheng.GlideImageView;

/**
 * Implements Unbinder so the fragment can hold this object and release all bindings through one
 * unbind() call.
 */
public class UserFragment_new_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until the first unbind(), which
   * uses the null value to detect a repeated call.
   */
  private UserFragment_new target;

  /**
   * Each of these 20 View fields is one clickable view whose listener must be removed in unbind().
   * They are kept here, not read back from the target, because unbind() nulls the target's fields
   * before detaching listeners.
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
  private View pushToFansView;
  private View copyView;
  private View shareUrlView;
  private View fansOrdersView;
  private View takeCashView;
  private View signBtnView;
  private View qcodeView;

  /**
   * Must run on the UI thread, and source must already contain every id listed. A missing id or a
   * view of the wrong class throws during construction, so the fragment is never left half bound.
   */
  @UiThread
  public UserFragment_new_ViewBinding(final UserFragment_new target, View source) {
    this.target = target;

    View view;
    // Non-clickable views use findRequiredViewAsType, which does the lookup and the type check in
    // one call. The quoted string only names the field in the exception message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are looked up untyped first, because the same View instance is then cast for
    // the field, stored for unbind() and given a listener. If R.id.avartar is absent, the thrown
    // message quotes "field 'avartar' and method 'doClick'".
    view = Utils.findRequiredView(source, R.id.avartar, "field 'avartar' and method 'doClick'");
    // castView fails if the view at R.id.avartar is not a GlideImageView, rather than handing back
    // a wrongly typed object.
    target.avartar = Utils.castView(view, R.id.avartar, "field 'avartar'", GlideImageView.class);
    // Holding the raw view here lets unbind() remove the listener even after target.avartar is
    // nulled.
    avartarView = view;
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself on
    // the main thread, so a quick double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click listener in this constructor calls this same method with the clicked view.
        // The fragment has to tell the sources apart, for example by v.getId().
        target.doClick(v);
      }
    });
    // Both avartar and defaultAvartar are bound, but only avartar gets a click listener.
    target.defaultAvartar = Utils.findRequiredViewAsType(source, R.id.default_avartar, "field 'defaultAvartar'", GlideImageView.class);
    target.logined = Utils.findRequiredViewAsType(source, R.id.logined_layout, "field 'logined'", LinearLayout.class);
    target.no_login = Utils.findRequiredViewAsType(source, R.id.no_login_layout, "field 'no_login'", LinearLayout.class);
    // The pattern seen for avartar repeats for reg, login, setting and type: look up the view,
    // cast it, keep the raw view, then attach a listener that forwards to doClick.
    view = Utils.findRequiredView(source, R.id.tvreg, "field 'reg' and method 'doClick'");
    target.reg = Utils.castView(view, R.id.tvreg, "field 'reg'", TextView.class);
    regView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvlogin, "field 'login' and method 'doClick'");
    target.login = Utils.castView(view, R.id.tvlogin, "field 'login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'doClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // username and invitecode are display-only text fields, so no listener and no stored View
    // field is needed for them.
    target.username = Utils.findRequiredViewAsType(source, R.id.tvusername, "field 'username'", TextView.class);
    target.invitecode = Utils.findRequiredViewAsType(source, R.id.tvinvitecode, "field 'invitecode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvtype, "field 'type' and method 'doClick'");
    target.type = Utils.castView(view, R.id.tvtype, "field 'type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The order-section rows are all typed as RelativeLayout here. If the layout changes any of
    // these ids to another container class, the castView checks below will throw.
    view = Utils.findRequiredView(source, R.id.all_orders_title_layout, "field 'allordersTitle' and method 'doClick'");
    target.allordersTitle = Utils.castView(view, R.id.all_orders_title_layout, "field 'allordersTitle'", RelativeLayout.class);
    allordersTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_orders_layout, "field 'allOrders' and method 'doClick'");
    target.allOrders = Utils.castView(view, R.id.all_orders_layout, "field 'allOrders'", RelativeLayout.class);
    allOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_orders_layout, "field 'shareOrders' and method 'doClick'");
    target.shareOrders = Utils.castView(view, R.id.share_orders_layout, "field 'shareOrders'", RelativeLayout.class);
    shareOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.else_order_layout, "field 'elseOrders' and method 'doClick'");
    target.elseOrders = Utils.castView(view, R.id.else_order_layout, "field 'elseOrders'", RelativeLayout.class);
    elseOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_orders_layout, "field 'selfOrders' and method 'doClick'");
    target.selfOrders = Utils.castView(view, R.id.self_orders_layout, "field 'selfOrders'", RelativeLayout.class);
    selfOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_to_partner, "field 'pushToPartner' and method 'doClick'");
    target.pushToPartner = Utils.castView(view, R.id.push_to_partner, "field 'pushToPartner'", RelativeLayout.class);
    pushToPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // partnerLayout and recyclerView are bound for the fragment's own use only. Adapter setup, if
    // any, is not done here.
    target.partnerLayout = Utils.findRequiredViewAsType(source, R.id.parterner_layout, "field 'partnerLayout'", LinearLayout.class);
    // Note that the resource id is recyclerview while the field is recyclerView. The quoted string
    // names the field, not the id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.income_layout, "field 'incomeLayout' and method 'doClick'");
    target.incomeLayout = Utils.castView(view, R.id.income_layout, "field 'incomeLayout'", RelativeLayout.class);
    incomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_post, "field 'sharePost' and method 'doClick'");
    target.sharePost = Utils.castView(view, R.id.share_post, "field 'sharePost'", Button.class);
    sharePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // window, nestedScrollView and fansText have no listener, so unbind() only nulls their
    // fragment fields.
    target.window = Utils.findRequiredViewAsType(source, R.id.window, "field 'window'", FrameLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.fansText = Utils.findRequiredViewAsType(source, R.id.fans_text, "field 'fansText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push_to_fans, "field 'pushToFans' and method 'doClick'");
    target.pushToFans = Utils.castView(view, R.id.push_to_fans, "field 'pushToFans'", RelativeLayout.class);
    pushToFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'doClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", ImageView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_url, "field 'shareUrl' and method 'doClick'");
    target.shareUrl = Utils.castView(view, R.id.share_url, "field 'shareUrl'", Button.class);
    shareUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // fansOrders is a LinearLayout, unlike the RelativeLayout order rows above. It still routes
    // its clicks to the same doClick.
    view = Utils.findRequiredView(source, R.id.order_fans_layout, "field 'fansOrders' and method 'doClick'");
    target.fansOrders = Utils.castView(view, R.id.order_fans_layout, "field 'fansOrders'", LinearLayout.class);
    fansOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_cash, "field 'takeCash' and method 'doClick'");
    target.takeCash = Utils.castView(view, R.id.take_cash, "field 'takeCash'", Button.class);
    takeCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The income figures (predictIncome, todayIncome, lastMonthIncome, fansOrdersText, cash) are
    // plain TextViews that the fragment fills in itself.
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", LinearLayout.class);
    target.predictIncome = Utils.findRequiredViewAsType(source, R.id.predict, "field 'predictIncome'", TextView.class);
    target.todayIncome = Utils.findRequiredViewAsType(source, R.id.today_income, "field 'todayIncome'", TextView.class);
    target.lastMonthIncome = Utils.findRequiredViewAsType(source, R.id.last_month_income, "field 'lastMonthIncome'", TextView.class);
    target.fansOrdersText = Utils.findRequiredViewAsType(source, R.id.fans_orders, "field 'fansOrdersText'", TextView.class);
    target.cash = Utils.findRequiredViewAsType(source, R.id.cash, "field 'cash'", TextView.class);
    // signBtn and qcode are the last two clickable views, which brings the total with listeners to
    // 20. That matches the 20 stored View fields.
    view = Utils.findRequiredView(source, R.id.signbtn, "field 'signBtn' and method 'doClick'");
    target.signBtn = Utils.castView(view, R.id.signbtn, "field 'signBtn'", Button.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // qcode is an ImageView that receives clicks, like copy and setting.
    view = Utils.findRequiredView(source, R.id.qcode, "field 'qcode' and method 'doClick'");
    target.qcode = Utils.castView(view, R.id.qcode, "field 'qcode'", ImageView.class);
    qcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy to a local so the field can be cleared at once while the fragment's fields are still
    // reachable for nulling.
    UserFragment_new target = this.target;
    // A second call finds target already null and throws. For example, unbind() followed by
    // unbind() fails on the second call, so callers must track that they have unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference first drops the binding's own link to the fragment before the
    // per-field cleanup.
    this.target = null;

    // These lines null all 37 view fields on the fragment, and each one is null afterwards. Code
    // in the fragment that runs after unbind() must not dereference them.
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
    target.nestedScrollView = null;
    target.fansText = null;
    target.pushToFans = null;
    target.copy = null;
    target.shareUrl = null;
    target.fansOrders = null;
    target.takeCash = null;
    target.subTitle = null;
    target.predictIncome = null;
    target.todayIncome = null;
    target.lastMonthIncome = null;
    target.fansOrdersText = null;
    target.cash = null;
    target.signBtn = null;
    target.qcode = null;

    // The anonymous listeners capture the constructor's target parameter. Removing them stops each
    // view from keeping the fragment alive after unbind().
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
    sharePostView.setOnClickListener(null);
    sharePostView = null;
    pushToFansView.setOnClickListener(null);
    pushToFansView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    shareUrlView.setOnClickListener(null);
    shareUrlView = null;
    fansOrdersView.setOnClickListener(null);
    fansOrdersView = null;
    takeCashView.setOnClickListener(null);
    takeCashView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    // qcodeView is the 20th stored view. Each stored view is cleared together with its listener,
    // so the binding keeps no references afterward.
    qcodeView.setOnClickListener(null);
    qcodeView = null;
  }
}

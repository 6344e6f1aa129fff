/*
 * Binds Fragment1's views and click handlers, and removes them again when asked. The constructor
 * looks up each view by id in the inflated root and stores ten of them in the fragment's fields.
 * It gives ten clickable views a listener that forwards to the fragment's single doClick method,
 * and five of those views have no field on the fragment. unbind must be called exactly once, after
 * the constructor. It clears the fragment's fields, detaches every listener and drops the view
 * references this class kept.
 */
package com.hh.fanliwang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class Fragment1_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to detect that the
   * bindings were already cleared.
   */
  private Fragment1 target;

  /**
   * Each of these fields keeps one clickable view, including the five with no matching field on
   * the fragment, so unbind can still reach them and detach their listeners.
   */
  private View searchView;

  private View messageView;

  private View superWelfareLayoutView;

  private View partnerView;

  private View welfareView;

  private View withoutPayingLayoutView;

  private View superTicketView;

  private View noPostfare99LayoutView;

  private View bibuyMoreView;

  private View highCommissionMoreView;

  /**
   * Each lookup searches by id inside source and fails with an error quoting the description
   * string if the id is missing or has the wrong type. A layout change must therefore keep every
   * id used here.
   */
  @UiThread
  public Fragment1_ViewBinding(final Fragment1 target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: the view is found once, cast into its
    // fragment field, stored for unbind and given a listener, all before the next lookup
    // overwrites it.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'doClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    searchView = view;
    // The debouncing listener drops rapid repeat taps and passes the clicked view to the
    // fragment's doClick; all ten listeners call that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'doClick'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.superwelfare_layout, "field 'superWelfareLayout' and method 'doClick'");
    target.superWelfareLayout = Utils.castView(view, R.id.superwelfare_layout, "field 'superWelfareLayout'", RelativeLayout.class);
    superWelfareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.partner, "field 'partner' and method 'doClick'");
    target.partner = Utils.castView(view, R.id.partner, "field 'partner'", RelativeLayout.class);
    partnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare, "field 'welfare' and method 'doClick'");
    target.welfare = Utils.castView(view, R.id.welfare, "field 'welfare'", ImageView.class);
    welfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.advertise = Utils.findRequiredViewAsType(source, R.id.advertise, "field 'advertise'", Banner.class);
    // From here on, views are bound only for clicks, so no fragment field is set and only this
    // class's own reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.without_paying_layout, "method 'doClick'");
    withoutPayingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_ticket, "method 'doClick'");
    superTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_postfare_99_layout, "method 'doClick'");
    noPostfare99LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bibuy_more, "method 'doClick'");
    bibuyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_commission_more, "method 'doClick'");
    highCommissionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Copying and clearing target before anything else makes a second call throw at once, with no
   * fields touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    Fragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree it no longer uses.
    target.banner = null;
    target.tableLayout = null;
    target.viewPager = null;
    target.search = null;
    target.smartRefreshLayout = null;
    target.message = null;
    target.superWelfareLayout = null;
    target.partner = null;
    target.welfare = null;
    target.advertise = null;

    // Each anonymous listener holds the fragment, so it is removed from its view before the view
    // reference is dropped; otherwise the views would keep the fragment reachable.
    searchView.setOnClickListener(null);
    searchView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    superWelfareLayoutView.setOnClickListener(null);
    superWelfareLayoutView = null;
    partnerView.setOnClickListener(null);
    partnerView = null;
    welfareView.setOnClickListener(null);
    welfareView = null;
    withoutPayingLayoutView.setOnClickListener(null);
    withoutPayingLayoutView = null;
    superTicketView.setOnClickListener(null);
    superTicketView = null;
    noPostfare99LayoutView.setOnClickListener(null);
    noPostfare99LayoutView = null;
    bibuyMoreView.setOnClickListener(null);
    bibuyMoreView = null;
    highCommissionMoreView.setOnClickListener(null);
    highCommissionMoreView = null;
  }
}

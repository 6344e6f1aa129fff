/*
 * Attaches ParternerActivity's annotated fields to views found under a root view, and routes
 * clicks on its five clickable views to the activity's doClick. The constructor looks up each
 * view, casts it and stores it on the target. For clickable views it also keeps its own reference
 * and sets a debouncing listener. unbind nulls every target field and removes those listeners, and
 * may run only once per binding.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.GlideImageView;

public class ParternerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ParternerActivity target;

  /**
   * These five fields each keep one clickable view so unbind can remove its listener after the
   * target's fields are nulled.
   */
  private View view2131230789;

  private View view2131231125;

  private View view2131230842;

  private View view2131231130;

  private View view2131230989;

  @UiThread
  public ParternerActivity_ViewBinding(ParternerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParternerActivity_ViewBinding(final ParternerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, and castView throws
    // when the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.be_partner, "field 'partnerBtn' and method 'doClick'");
    target.partnerBtn = Utils.castView(view, R.id.be_partner, "field 'partnerBtn'", Button.class);
    view2131230789 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap reaches
    // doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.partnerLayout = Utils.findRequiredViewAsType(source, R.id.parterner_layout, "field 'partnerLayout'", RelativeLayout.class);
    target.bePartnerLayout = Utils.findRequiredViewAsType(source, R.id.be_partner_layout, "field 'bePartnerLayout'", RelativeLayout.class);
    target.window = Utils.findRequiredViewAsType(source, R.id.window, "field 'window'", LinearLayout.class);
    target.avartar = Utils.findRequiredViewAsType(source, R.id.avartar, "field 'avartar'", GlideImageView.class);
    target.Name = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'Name'", TextView.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.tvinvite, "field 'inviteCode'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.share_post, "field 'sharePost' and method 'doClick'");
    target.sharePost = Utils.castView(view, R.id.share_post, "field 'sharePost'", Button.class);
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'doClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", Button.class);
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_url, "field 'shareUrl' and method 'doClick'");
    target.shareUrl = Utils.castView(view, R.id.share_url, "field 'shareUrl'", Button.class);
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_rule, "field 'moreRule' and method 'doClick'");
    target.moreRule = Utils.castView(view, R.id.more_rule, "field 'moreRule'", TextView.class);
    view2131230989 = view;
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
    ParternerActivity target = this.target;
    // A second unbind throws, so the owner must call it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding references to its view tree.
    target.partnerBtn = null;
    target.partnerLayout = null;
    target.bePartnerLayout = null;
    target.window = null;
    target.avartar = null;
    target.Name = null;
    target.inviteCode = null;
    target.toolbar = null;
    target.sharePost = null;
    target.copy = null;
    target.shareUrl = null;
    target.moreRule = null;

    // Listeners are removed through the saved views, since the target's fields were just cleared.
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
  }
}

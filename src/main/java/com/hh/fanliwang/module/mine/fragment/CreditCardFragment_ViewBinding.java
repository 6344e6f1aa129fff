/*
 * Binds CreditCardFragment's list, marquee, schedule layout, schedule link and spacer to views in
 * its root view, and routes clicks on the schedule link to the fragment's onClick. unbind, allowed
 * once, nulls those fields and detaches the listener.
 */
package com.hh.fanliwang.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class CreditCardFragment_ViewBinding implements Unbinder {
  private CreditCardFragment target;

  /**
   * Held only so unbind can detach the schedule link's click listener.
   */
  private View view2131297523;

  @UiThread
  public CreditCardFragment_ViewBinding(final CreditCardFragment target, View source) {
    this.target = target;

    View view;
    target.mRvCreditCard = Utils.findRequiredViewAsType(source, R.id.list_credit_card, "field 'mRvCreditCard'", RecyclerView.class);
    target.mTvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'mTvMarquee'", TextView.class);
    target.mLayoutSchedule = Utils.findRequiredViewAsType(source, R.id.ll_schedule, "field 'mLayoutSchedule'", LinearLayout.class);
    // Found once and used both for the mTvSchedule field and as the click target; a missing id or
    // a wrong view type throws while binding.
    view = Utils.findRequiredView(source, R.id.tv_go_schedule, "field 'mTvSchedule' and method 'onClick'");
    target.mTvSchedule = Utils.castView(view, R.id.tv_go_schedule, "field 'mTvSchedule'", TextView.class);
    view2131297523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mSpace is kept as a plain View, so any view type is accepted for this id.
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardFragment target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCreditCard = null;
    target.mTvMarquee = null;
    target.mLayoutSchedule = null;
    target.mTvSchedule = null;
    target.mSpace = null;

    // Detaching the listener stops the view from holding the anonymous listener that captures
    // target.
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
  }
}

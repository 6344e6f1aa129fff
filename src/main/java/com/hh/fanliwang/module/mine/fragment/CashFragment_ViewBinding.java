/*
 * Binds a CashFragment's view fields to views found in its root view, and routes clicks on two
 * text views to the fragment's onClick. The constructor does every lookup at once, so each listed
 * id must exist in the layout with the expected view type. unbind undoes this by nulling the
 * fields and detaching both click listeners, and it may run only once per binding.
 */
package com.hh.fanliwang.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class CashFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind call is detected.
   */
  private CashFragment target;

  /**
   * Kept only so unbind can detach the click listener set on the mTvCash view.
   */
  private View view2131296393;

  /**
   * Kept only so unbind can detach the click listener set on the mTvSign view.
   */
  private View view2131297642;

  @UiThread
  public CashFragment_ViewBinding(final CashFragment target, View source) {
    this.target = target;

    View view;
    target.mFastGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_fast, "field 'mFastGroup'", RadioGroup.class);
    target.mGeneralGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_general, "field 'mGeneralGroup'", RadioGroup.class);
    // Looked up as a plain View first so one reference can be cast for the field and also stored
    // for unbind; the description string goes into the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, 2131296393, "field 'mTvCash' and method 'onClick'");
    target.mTvCash = Utils.castView(view, 2131296393, "field 'mTvCash'", TextView.class);
    view2131296393 = view;
    // Both clickable views call the same target.onClick, which has to tell them apart by view id;
    // the debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onClick'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    view2131297642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTipOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'mLlTipOne'", LinearLayout.class);
    target.mLlTipTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'mLlTipTwo'", LinearLayout.class);
    target.mLlTipThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'mLlTipThree'", LinearLayout.class);
    target.mLlTopTip = Utils.findRequiredViewAsType(source, R.id.ll_tip_top_group, "field 'mLlTopTip'", LinearLayout.class);
    // The field named mLlBottomTip holds a RelativeLayout, so the layout must declare this id as
    // one, or the cast fails at bind time.
    target.mLlBottomTip = Utils.findRequiredViewAsType(source, R.id.ll_tip_bottom_group, "field 'mLlBottomTip'", RelativeLayout.class);
    target.mLlInputTop = Utils.findRequiredViewAsType(source, R.id.ll_input_top, "field 'mLlInputTop'", LinearLayout.class);
    target.mEdCash = Utils.findRequiredViewAsType(source, R.id.ed_cash, "field 'mEdCash'", EditText.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashFragment target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFastGroup = null;
    target.mGeneralGroup = null;
    target.mTvCash = null;
    target.mTvTip = null;
    target.mTvSign = null;
    target.mLlTipOne = null;
    target.mLlTipTwo = null;
    target.mLlTipThree = null;
    target.mLlTopTip = null;
    target.mLlBottomTip = null;
    target.mLlInputTop = null;
    target.mEdCash = null;
    target.mTvRule = null;

    // Removing the listeners drops the anonymous listeners, which capture target, from views that
    // may outlive this binding.
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
  }
}

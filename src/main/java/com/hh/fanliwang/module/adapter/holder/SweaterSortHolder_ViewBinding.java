/*
 * Binds SweaterSortHolder's radio group and its price button by id, casting them to RadioGroup and
 * RadioButton, and clears both plus the target on unbind.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class SweaterSortHolder_ViewBinding implements Unbinder {
  private SweaterSortHolder target;

  @UiThread
  public SweaterSortHolder_ViewBinding(SweaterSortHolder target, View source) {
    this.target = target;

    target.mGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mGroup'", RadioGroup.class);
    // Only radio3 is held as a field; the holder tells radio1 and radio2 apart only by id, through
    // the group's checked-change callback.
    target.mPriceBtn = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'mPriceBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SweaterSortHolder target = this.target;
    // Throws on a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroup = null;
    target.mPriceBtn = null;
  }
}

/*
 * Binds BiBuyFragment's list, radio group and radio button fields to views found by id in the
 * given view, and nulls them again on unbind. Each lookup is required and typed, so a missing id
 * or a view of another class fails during binding, not at a later use.
 */
package com.hh.fanliwang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class BiBuyFragment_ViewBinding implements Unbinder {
  private BiBuyFragment target;

  @UiThread
  public BiBuyFragment_ViewBinding(BiBuyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radioButton'", RadioButton.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radioButton3'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiBuyFragment target = this.target;
    // Unbinding twice is an error: the first call nulls target, so the second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.radioGroup = null;
    target.radioButton = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
  }
}

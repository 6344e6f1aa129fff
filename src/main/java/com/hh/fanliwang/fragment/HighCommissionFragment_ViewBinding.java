/*
 * Connects HighCommissionFragment's six @BindView fields to their views in the inflated layout and
 * clears them again. The constructor looks up each id in source and assigns the cast view to the
 * matching fragment field, and unbind nulls the same fields.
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

public class HighCommissionFragment_ViewBinding implements Unbinder {
  private HighCommissionFragment target;

  @UiThread
  public HighCommissionFragment_ViewBinding(HighCommissionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, so the
    // layout needs all six ids with these types.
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
    HighCommissionFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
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

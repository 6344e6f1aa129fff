/*
 * ButterKnife binder for FragmentRecyclerView. The constructor finds the recycler view and radio
 * group in the inflated layout and assigns them to the fragment's fields. unbind clears those
 * fields and its own target, so a second call throws.
 */
package com.hh.fanliwang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class FragmentRecyclerView_ViewBinding implements Unbinder {
  private FragmentRecyclerView target;

  @UiThread
  public FragmentRecyclerView_ViewBinding(FragmentRecyclerView target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view has the wrong type, naming the
    // field in the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRecyclerView target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.radioGroup = null;
  }
}

/*
 * Connects PlantTreeDialog's three view fields and its two click targets to an inflated layout,
 * and undoes that in unbind. The constructor looks up each id as a required view and assigns the
 * image and text fields directly. Clicks on iv_dismiss and btn go through debouncing listeners to
 * target.onClick.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class PlantTreeDialog_ViewBinding implements Unbinder {
  private PlantTreeDialog target;

  /**
   * Kept so unbind can detach the listener from the iv_dismiss view; view2131296385 does the same
   * for btn.
   */
  private View view2131296689;

  private View view2131296385;

  @UiThread
  public PlantTreeDialog_ViewBinding(final PlantTreeDialog target, View source) {
    this.target = target;

    View view;
    target.mIvLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'mIvLight'", ImageView.class);
    target.mTvTreeNum = Utils.findRequiredViewAsType(source, R.id.tv_tree_num, "field 'mTvTreeNum'", TextView.class);
    target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onClick'");
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantTreeDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLight = null;
    target.mTvTreeNum = null;
    target.mTvGoldNum = null;

    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}

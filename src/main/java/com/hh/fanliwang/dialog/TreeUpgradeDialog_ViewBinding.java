/*
 * Wires TreeUpgradeDialog's views into its fields and its dismiss button to onClick, and clears
 * them on unbind. Each view is looked up by id in the source view. The dismiss view is kept so
 * unbind can detach its listener. unbind works once, and a second call throws.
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

public class TreeUpgradeDialog_ViewBinding implements Unbinder {
  private TreeUpgradeDialog target;

  private View tvDismissView;

  @UiThread
  public TreeUpgradeDialog_ViewBinding(final TreeUpgradeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here rather than as a later null.
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mTvCoinLeft = Utils.findRequiredViewAsType(source, R.id.tv_coin_left, "field 'mTvCoinLeft'", TextView.class);
    target.mTvCoinRight = Utils.findRequiredViewAsType(source, R.id.tv_coin_right, "field 'mTvCoinRight'", TextView.class);
    target.mtvLevelLeft = Utils.findRequiredViewAsType(source, R.id.tv_level_left, "field 'mtvLevelLeft'", TextView.class);
    target.mtvLevelRight = Utils.findRequiredViewAsType(source, R.id.tv_level_right, "field 'mtvLevelRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onClick'");
    tvDismissView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not notify the callback twice.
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
    TreeUpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.mIvLevel = null;
    target.mTvCoinLeft = null;
    target.mTvCoinRight = null;
    target.mtvLevelLeft = null;
    target.mtvLevelRight = null;

    // Removing the listener drops the anonymous listener's reference to the dialog.
    tvDismissView.setOnClickListener(null);
    tvDismissView = null;
  }
}

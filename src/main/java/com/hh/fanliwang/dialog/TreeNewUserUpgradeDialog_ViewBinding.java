/*
 * Looks up TreeNewUserUpgradeDialog's five views in its inflated layout and fails at once if any
 * required id is missing. It wires both the dismiss text and the step-two button to the dialog's
 * onClick. unbind reverses this and may run only once.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class TreeNewUserUpgradeDialog_ViewBinding implements Unbinder {
  private TreeNewUserUpgradeDialog target;

  /**
   * Each of the two references pairs with one clickable view and is held so that unbind can remove
   * its listener.
   */
  private View view2131297501;

  private View view2131296416;

  @UiThread
  public TreeNewUserUpgradeDialog_ViewBinding(TreeNewUserUpgradeDialog target, View source) {
    this.target = target;

    View view;
    target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold_step2, "field 'mTvGold'", TextView.class);
    target.mIvTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'mIvTips'", ImageView.class);
    target.mCoinLayout = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'mCoinLayout'", LinearLayout.class);
    // The same view object serves as the mTvDismiss field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'mTvDismiss' and method 'onClick'");
    target.mTvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'mTvDismiss'", TextView.class);
    view2131297501 = view;
    // Both listeners lead to the same onClick, which treats the two views alike.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step2, "field 'mIvDismiss' and method 'onClick'");
    // castView checks that the view is a TextView and throws otherwise.
    target.mIvDismiss = Utils.castView(view, R.id.btn_step2, "field 'mIvDismiss'", TextView.class);
    view2131296416 = view;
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
    TreeNewUserUpgradeDialog target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGold = null;
    target.mIvTips = null;
    target.mCoinLayout = null;
    target.mTvDismiss = null;
    target.mIvDismiss = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the cleared dialog.
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}

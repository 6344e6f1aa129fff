/*
 * Wires NewUserLoginCancelDialog's gif image field and both of its click targets to the inflated
 * layout. iv_back and v_login each get a DebouncingOnClickListener that calls target.onClick,
 * which tells the two apart by view id. unbind clears the field, removes both listeners and drops
 * the stored views. A second call throws IllegalStateException.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class NewUserLoginCancelDialog_ViewBinding implements Unbinder {
  private NewUserLoginCancelDialog target;

  private View view2131296672;

  private View view2131297737;

  @UiThread
  public NewUserLoginCancelDialog_ViewBinding(final NewUserLoginCancelDialog target, View source) {
    this.target = target;

    View view;
    target.mGifIv = Utils.findRequiredViewAsType(source, R.id.gif, "field 'mGifIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Stored views let unbind remove exactly the listeners set here.
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_login, "method 'onClick'");
    view2131297737 = view;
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
    NewUserLoginCancelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast at the check above.
    this.target = null;

    target.mGifIv = null;

    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131297737.setOnClickListener(null);
    view2131297737 = null;
  }
}

/*
 * Connects a ShowImageDialog to its layout. The iv_bg view is stored in mIvImg, and clicks on
 * iv_dismiss go to the dialog's onClick. unbind clears the field, removes the listener, and throws
 * if the binding was already cleared.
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

public class ShowImageDialog_ViewBinding implements Unbinder {
  private ShowImageDialog target;

  private View view2131296689;

  @UiThread
  public ShowImageDialog_ViewBinding(ShowImageDialog target, View source) {
    this.target = target;

    View view;
    // The field mIvImg is bound to the id iv_bg, not to an id named after the field.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onClick'");
    // Kept so that unbind can detach the click listener after the constructor's local view goes
    // out of scope.
    view2131296689 = view;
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
    ShowImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;

    view2131296689.setOnClickListener(null);
    view2131296689 = null;
  }
}

/*
 * Binds TklTextDialog's image field and sends taps on the image and on the close icon to its
 * single onClick, which tells them apart by view id. unbind clears the field and both listeners,
 * and throws if called twice.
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

public class TklTextDialog_ViewBinding implements Unbinder {
  private TklTextDialog target;

  /**
   * Both view references are held only so that unbind can detach their listeners; the close icon
   * has no field in the dialog.
   */
  private View view2131296675;

  private View view2131296690;

  @UiThread
  public TklTextDialog_ViewBinding(TklTextDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without this id fails right here.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'mIvImg' and method 'onClick'");
    target.mIvImg = Utils.castView(view, R.id.iv_bg, "field 'mIvImg'", ImageView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for clicks; the dialog keeps no field for the close icon.
    view = Utils.findRequiredView(source, R.id.iv_dissmiss, "method 'onClick'");
    view2131296690 = view;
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
    TklTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;

    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
  }
}

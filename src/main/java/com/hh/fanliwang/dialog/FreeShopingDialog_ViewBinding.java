/*
 * Connects a FreeShopingDialog to its layout. The GIF, frame and countdown text views are stored
 * in the dialog, and the image and close views are stored and also forwarded to its onClick.
 * unbind clears all five fields and both listeners; calling it a second time throws
 * IllegalStateException.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

import pl.droidsonroids.gif.GifImageView;

public class FreeShopingDialog_ViewBinding implements Unbinder {
  private FreeShopingDialog target;

  /**
   * Held only so unbind can detach the image and close listeners.
   */
  private View view2131296717;

  private View view2131296690;

  @UiThread
  public FreeShopingDialog_ViewBinding(FreeShopingDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view type makes the lookup throw, naming the field in its
    // message.
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onClick'");
    target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    view2131296717 = view;
    // Forwards to onClick, which uses the view id to choose between image and close handling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.free_view, "field 'mFrameLayout'", FrameLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dissmiss, "field 'mIvdissmiss' and method 'onClick'");
    target.mIvdissmiss = Utils.castView(view, R.id.iv_dissmiss, "field 'mIvdissmiss'", ImageView.class);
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
    FreeShopingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the null check above.
    this.target = null;

    target.mIvGif = null;
    target.mIvImg = null;
    target.mFrameLayout = null;
    target.mTvTime = null;
    target.mIvdissmiss = null;

    // Detaching both listeners drops their references to the dialog.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
  }
}

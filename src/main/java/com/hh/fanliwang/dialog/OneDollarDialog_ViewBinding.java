/*
 * Binds OneDollarDialog's image, three layouts and two text inputs into its fields, and routes
 * taps on the image, the close icon and the submit button to its onClick. The image view is both a
 * field and a click target. Views with listeners are also kept here so unbind can detach them.
 * unbind then nulls every bound field of the dialog, and a second unbind throws.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class OneDollarDialog_ViewBinding implements Unbinder {
  private OneDollarDialog target;

  /**
   * Holds the image, close icon and submit button in turn, each kept only so unbind can remove its
   * listener.
   */
  private View view2131296675;

  private View view2131296690;

  private View view2131296393;

  @UiThread
  public OneDollarDialog_ViewBinding(OneDollarDialog target, View source) {
    this.target = target;

    View view;
    // The image is looked up once, then cast and given the listener, because it serves as both
    // field and button.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'mIvImg' and method 'onClick'");
    target.mIvImg = Utils.castView(view, R.id.iv_bg, "field 'mIvImg'", ImageView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws at bind time if the id is missing or the view has another type,
    // so changes to these ids fail at once rather than as a later null.
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRlLayout'", RelativeLayout.class);
    target.mRlBasic = Utils.findRequiredViewAsType(source, R.id.rl_basic, "field 'mRlBasic'", RelativeLayout.class);
    target.mRlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'mRlInput'", LinearLayout.class);
    target.etAlipayName = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'etAlipayName'", EditText.class);
    target.etAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etAlipayAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_dissmiss, "method 'onClick'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button leads to the input check and the two chained requests in onClick.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131296393 = view;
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
    // The local copy keeps the dialog reachable for clearing its fields after this.target is
    // nulled to mark the binding as cleared.
    OneDollarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a late network success sees mIvImg as null, and the dialog's null check skips
    // hiding the keyboard.
    target.mIvImg = null;
    target.mRlLayout = null;
    target.mRlBasic = null;
    target.mRlInput = null;
    target.etAlipayName = null;
    target.etAlipayAccount = null;

    // Removing the listeners drops their references to the dialog, so taps after unbind do
    // nothing.
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}

/*
 * Binds InputWechatNumberDialog's input field and routes clicks on the close icon and the save
 * button to its onClick, which tells them apart by view id. unbind clears the field and both
 * listeners, and only one unbind is allowed.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class InputWechatNumberDialog_ViewBinding implements Unbinder {
  private InputWechatNumberDialog target;

  /**
   * Both click views are kept so unbind can detach their listeners.
   */
  private View view2131296689;

  private View view2131297625;

  @UiThread
  public InputWechatNumberDialog_ViewBinding(InputWechatNumberDialog target, View source) {
    this.target = target;

    View view;
    target.mEtWechatNum = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEtWechatNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onClick'");
    view2131296689 = view;
    // The debouncing wrapper filters rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131297625 = view;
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
    InputWechatNumberDialog target = this.target;
    // Throws on a second call, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWechatNum = null;

    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131297625.setOnClickListener(null);
    view2131297625 = null;
  }
}

/*
 * Attaches TbAuthorizeResultActivity's three view fields to the layout and detaches them on
 * unbind. Binding searches the window's decor view unless another root is given. Each lookup is
 * required, so a missing id or a wrong view class fails at bind time with an error naming the
 * field.
 */
package com.hh.fanliwang.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.TitleView;

public class TbAuthorizeResultActivity_ViewBinding implements Unbinder {
  private TbAuthorizeResultActivity target;

  @UiThread
  public TbAuthorizeResultActivity_ViewBinding(TbAuthorizeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TbAuthorizeResultActivity_ViewBinding(TbAuthorizeResultActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tb_auth_result, "field 'mTitleView'", TitleView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mTvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbAuthorizeResultActivity target = this.target;
    // A second unbind throws instead of running again; clearing target first marks the binding as
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTvReason = null;
    target.mTvBack = null;
  }
}

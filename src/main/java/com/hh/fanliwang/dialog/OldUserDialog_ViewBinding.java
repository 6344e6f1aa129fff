/*
 * Binds OldUserDialog's background image, two text views and content layout into its fields, and
 * routes taps on the background and the close icon to its onClick. Views that carry listeners are
 * kept in fields so unbind can detach them. unbind also nulls the dialog's view fields and throws
 * if called a second time.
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

public class OldUserDialog_ViewBinding implements Unbinder {
  private OldUserDialog target;

  private View view2131296675;

  private View view2131296690;

  @UiThread
  public OldUserDialog_ViewBinding(OldUserDialog target, View source) {
    this.target = target;

    View view;
    // The background is both a field and a click target, so it is looked up once, cast, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'mIvImg' and method 'onClick'");
    // castView throws if the view found under this id is not an ImageView.
    target.mIvImg = Utils.castView(view, R.id.iv_bg, "field 'mIvImg'", ImageView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws at bind time if the id is missing from the layout or the view is
    // of another type.
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_tv_content, "field 'mLlLayout'", LinearLayout.class);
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
    // The local copy keeps the dialog reachable for clearing its fields after this.target is
    // nulled to mark the binding as cleared.
    OldUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvSecond = null;
    target.mTvReward = null;
    target.mLlLayout = null;

    // Detaching the listeners removes their references to the dialog.
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
  }
}

/*
 * Connects a ShareSinglePosterDialog to its inflated layout. The constructor looks up each
 * required view in source, casts it and stores it in the dialog's fields, and it sends clicks on
 * tv_right and tv_left to the dialog's onClick through debouncing listeners. unbind reverses this:
 * it nulls the dialog's fields and detaches both listeners, and it can succeed only once for each
 * binding.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class ShareSinglePosterDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind runs; null afterwards marks the binding as cleared, so a second
   * unbind throws.
   */
  private ShareSinglePosterDialog target;

  private View view2131297621;

  private View view2131297561;

  @UiThread
  public ShareSinglePosterDialog_ViewBinding(ShareSinglePosterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout without these ids fails when the dialog is bound.
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'mShareView'", RelativeLayout.class);
    // tv_right is both a field and a click target, so it is found once as a plain View and then
    // cast; the reference is kept in view2131297621 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131297621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'mIvPoster'", ImageView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrcode'", ImageView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
    target.mTvInfoMoney = Utils.findRequiredViewAsType(source, R.id.tv_info_money, "field 'mTvInfoMoney'", TextView.class);
    target.mTvInfoCoin = Utils.findRequiredViewAsType(source, R.id.tv_info_coin, "field 'mTvInfoCoin'", TextView.class);
    target.mIvInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'mIvInfo'", ImageView.class);
    // tv_left is only a click target, and no field on the dialog holds it.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    view2131297561 = view;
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
    ShareSinglePosterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareView = null;
    target.mTvRight = null;
    target.mIvPoster = null;
    target.mIvQrcode = null;
    target.mLayoutInfo = null;
    target.mTvInfoMoney = null;
    target.mTvInfoCoin = null;
    target.mIvInfo = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the released dialog.
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
  }
}

/*
 * Connects a DownloadAppDialog to its layout. Five display views are looked up by id and stored in
 * the dialog, and the change, detail and dismiss views are wired to the dialog's single onClick.
 * unbind clears those fields and listeners and may run once; a second call throws
 * IllegalStateException.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class DownloadAppDialog_ViewBinding implements Unbinder {
  private DownloadAppDialog target;

  /**
   * References to the three clickable views, kept only so unbind can detach their listeners.
   */
  private View view2131297461;

  private View view2131296595;

  private View view2131296596;

  @UiThread
  public DownloadAppDialog_ViewBinding(DownloadAppDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is not of the requested type.
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
    view2131297461 = view;
    // Each listener passes the clicked view to onClick, which dispatches on its id; the debouncing
    // base class drops repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_detail, "method 'onClick'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_dismiss, "method 'onClick'");
    view2131296596 = view;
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
    DownloadAppDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAppIcon = null;
    target.mTvAppName = null;
    target.mTvPeopleNum = null;
    target.mTvCoin = null;
    target.mTvContent = null;

    // Detaching the listeners drops the anonymous classes' references to the dialog.
    view2131297461.setOnClickListener(null);
    view2131297461 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}

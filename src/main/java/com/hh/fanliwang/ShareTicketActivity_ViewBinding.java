/*
 * Connects ShareTicketActivity's annotated fields to views in its layout and wires its two
 * clickable views to doClick. The constructor looks up each view by id and routes both clicks
 * through debouncing listeners. unbind clears the fields and removes those listeners, and can run
 * only once.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.GlideImageView;

public class ShareTicketActivity_ViewBinding implements Unbinder {
  private ShareTicketActivity target;

  /**
   * Kept so unbind can remove the share_picture listener.
   */
  private View view2131231124;

  /**
   * Kept so unbind can remove the copy_share_text listener.
   */
  private View view2131230843;

  @UiThread
  public ShareTicketActivity_ViewBinding(ShareTicketActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTicketActivity_ViewBinding(final ShareTicketActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'tvCopy'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", GlideImageView.class);
    target.photoList = Utils.findRequiredViewAsType(source, R.id.photo_list, "field 'photoList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share_picture, "field 'share' and method 'doClick'");
    target.share = Utils.castView(view, R.id.share_picture, "field 'share'", TextView.class);
    view2131231124 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so doClick cannot open two popups from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_share_text, "field 'copy' and method 'doClick'");
    target.copy = Utils.castView(view, R.id.copy_share_text, "field 'copy'", TextView.class);
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.window = Utils.findRequiredViewAsType(source, R.id.window, "field 'window'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.welfare = Utils.findRequiredViewAsType(source, R.id.tvwelfare, "field 'welfare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTicketActivity target = this.target;
    // A second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvCopy = null;
    target.banner = null;
    target.photoList = null;
    target.share = null;
    target.copy = null;
    target.window = null;
    target.toolbar = null;
    target.welfare = null;

    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}

/*
 * Binds UserInfoActivity's toolbar, avatar image, two clickable rows and name text, and sends
 * clicks on the change_photo and change_name rows to the activity's doClick. The two row views are
 * also kept in fields of the binding, so unbind can remove their click listeners after nulling the
 * activity's fields. Those listeners capture target, and removing them lets go of the activity.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.GlideImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Kept only so unbind can take off the click listener set on this view.
   */
  private View changePhotoView;

  private View changeNameView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.avartar = Utils.findRequiredViewAsType(source, R.id.avartar, "field 'avartar'", GlideImageView.class);
    // Found first as a plain View because it both gets a click listener and is stored; castView
    // then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.change_photo, "field 'change_photo' and method 'doClick'");
    target.change_photo = Utils.castView(view, R.id.change_photo, "field 'change_photo'", RelativeLayout.class);
    changePhotoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // fast double tap reaches doClick once. Both rows call the same target.doClick, which tells
    // them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_name, "field 'change_name' and method 'doClick'");
    target.change_name = Utils.castView(view, R.id.change_name, "field 'change_name'", RelativeLayout.class);
    changeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.avartar = null;
    target.change_photo = null;
    target.change_name = null;
    target.name = null;

    // Removing the listeners drops their reference to the activity. The views were set in the
    // constructor, so they are not null here.
    changePhotoView.setOnClickListener(null);
    changePhotoView = null;
    changeNameView.setOnClickListener(null);
    changeNameView = null;
  }
}

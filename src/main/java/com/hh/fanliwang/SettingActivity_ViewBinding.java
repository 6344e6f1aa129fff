/*
 * Wires SettingActivity's annotated fields to views found by id in a source view, which defaults
 * to the window's decor view. Each lookup checks that the view exists and has the expected type.
 * Six clickable views get listeners that forward to target.doClick, and those views are remembered
 * here so unbind can detach them. unbind nulls every field and listener and may run only once.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the binding as already cleared.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View loginOutView;
  private View cleanMemoryView;
  private View aboutView;
  private View resetPassView;
  private View adviceLayoutView;
  private View checkVersionView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searching the decor view covers the whole window content, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error built from this description if the layout lacks the id, so a missing
    // view surfaces at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginout' and method 'doClick'");
    // Fails naming the field if the found view is not a Button.
    target.loginout = Utils.castView(view, R.id.login_out, "field 'loginout'", Button.class);
    loginOutView = view;
    // Filters rapid repeat clicks before forwarding to the activity's handler, which branches on
    // which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in a single call, and no
    // reference to them is kept here.
    target.window = Utils.findRequiredViewAsType(source, R.id.window, "field 'window'", LinearLayout.class);
    target.filesize = Utils.findRequiredViewAsType(source, R.id.total_size, "field 'filesize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_memory, "field 'cleanMemory' and method 'doClick'");
    target.cleanMemory = Utils.castView(view, R.id.clean_memory, "field 'cleanMemory'", RelativeLayout.class);
    cleanMemoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'doClick'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_pass, "field 'resetPass' and method 'doClick'");
    target.resetPass = Utils.castView(view, R.id.reset_pass, "field 'resetPass'", RelativeLayout.class);
    resetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.advice_layout, "field 'adviceLayout' and method 'doClick'");
    target.adviceLayout = Utils.castView(view, R.id.advice_layout, "field 'adviceLayout'", RelativeLayout.class);
    adviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The switch has no click binding here; onCreate attaches its checked-change listener.
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.s_v, "field 'aSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.check_version, "field 'checkVersion' and method 'doClick'");
    target.checkVersion = Utils.castView(view, R.id.check_version, "field 'checkVersion'", RelativeLayout.class);
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view hierarchy.
    target.loginout = null;
    target.window = null;
    target.filesize = null;
    target.cleanMemory = null;
    target.about = null;
    target.resetPass = null;
    target.toolbar = null;
    target.adviceLayout = null;
    target.aSwitch = null;
    target.checkVersion = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous forwarding class.
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    cleanMemoryView.setOnClickListener(null);
    cleanMemoryView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    resetPassView.setOnClickListener(null);
    resetPassView = null;
    adviceLayoutView.setOnClickListener(null);
    adviceLayoutView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
  }
}

/*
 * Connects TaskSuccessDialog's annotated fields to the views of its inflated layout and routes
 * taps on tv_btn to its onClick; unbind undoes both. Each lookup is required, so a layout missing
 * one of these ids fails in the constructor instead of leaving a null field.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.hh.fanliwang.R;

import pl.droidsonroids.gif.GifImageView;

public class TaskSuccessDialog_ViewBinding implements Unbinder {
  private TaskSuccessDialog target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View view2131297449;

  @UiThread
  public TaskSuccessDialog_ViewBinding(TaskSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", GifImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tips_tree_status, "field 'mTvTip'", TextView.class);
    target.mTvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTvTaskTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", TextView.class);
    // Looked up once and used both for the mTvBtn field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'onClick'");
    target.mTvBtn = Utils.castView(view, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
    view2131297449 = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSuccessDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog's null checks in the countdown and GIF callbacks see that
    // the views are gone.
    target.tabLayout = null;
    target.mIvGif = null;
    target.mTvTip = null;
    target.mTvTaskTitle = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mTvGoldNum = null;
    target.mTvBtn = null;
    target.mLlContent = null;

    view2131297449.setOnClickListener(null);
    view2131297449 = null;
  }
}

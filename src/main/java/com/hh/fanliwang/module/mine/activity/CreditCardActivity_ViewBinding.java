/*
 * Binds a CreditCardActivity's title text, sliding tab layout and view pager fields to views found
 * under a source view, and sends clicks on the back view to the activity's onClick through a
 * debouncing listener. The one-argument constructor uses the window's decor view as that source.
 * unbind clears the fields and detaches the click listener, and it can succeed only once per
 * binding.
 */
package com.hh.fanliwang.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.drabevia.sdk.mdsdk.R;

public class CreditCardActivity_ViewBinding implements Unbinder {
  private CreditCardActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener after the target is released.
   */
  private View view2131296672;

  @UiThread
  public CreditCardActivity_ViewBinding(CreditCardActivity target) {
    // The decor view covers the whole window, so every lookup searches the activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCardActivity_ViewBinding(final CreditCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.tab_card, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.view_pager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, iwangzha.com.novel.R.id.iv_back, "method 'onClick'");
    view2131296672 = view;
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
    CreditCardActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mPager = null;

    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}

/*
 * The constructor sets the fragment's 15 view fields from source and puts listeners on four views:
 * the three tap targets that have fields, plus iv_sign, which has none. Unbind nulls those fields
 * and detaches the listeners. Each lookup throws if its id is absent or its view is of another
 * type, so the layout and these ids must change together. One binding serves one bind and one
 * unbind.
 */
package com.hh.fanliwang.module.taocoupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.SmartImageView;
import com.hh.fanliwang.widget.refresh.TwoLeverClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

/**
 * Binds the fragment's annotated fields to the views of fragment_tao_main_counpon and routes the annotated clicks to target.onClick.
 */
public class MainTaoCouponFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the already-cleared flag checked at the top of unbind.
   */
  private MainTaoCouponFragment target;

  /**
   * These four fields hold the views that got a listener. They are set only in the constructor and
   * kept so unbind can detach the listeners after the fragment's own fields are gone.
   */
  private View viewTvSearch;

  private View viewIvEnterTxc;

  private View viewIvSign;

  private View viewRlAuthorize;

  @UiThread
  public MainTaoCouponFragment_ViewBinding(final MainTaoCouponFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: find it, cast it into the fragment field if there is one,
    // remember it in a private field, then attach the listener.
    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", FrameLayout.class);
    target.mLlLayoutTab = Utils.findRequiredViewAsType(source, R.id.ll_layout_tab, "field 'mLlLayoutTab'", LinearLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", TwoLevelHeader.class);
    // Plain findRequiredView with no cast, so the view under second_floor is not type-checked,
    // only required to exist.
    target.mSecondContentView = Utils.findRequiredView(source, R.id.second_floor, "field 'mSecondContentView'");
    target.mSecondContent = Utils.findRequiredViewAsType(source, R.id.second_floor_content, "field 'mSecondContent'", FrameLayout.class);
    target.mRefshHeader = Utils.findRequiredViewAsType(source, R.id.classics, "field 'mRefshHeader'", TwoLeverClassicsHeader.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", LinearLayout.class);
    // The message names both the field and the method, so a missing-view error says what depends
    // on iv_enter_txc.
    view = Utils.findRequiredView(source, R.id.iv_enter_txc, "field 'mIvTxcEnter' and method 'onClick'");
    target.mIvTxcEnter = Utils.castView(view, R.id.iv_enter_txc, "field 'mIvTxcEnter'", SmartImageView.class);
    viewIvEnterTxc = view;
    // The anonymous listener captures the final target, so while it stays on the view, the view
    // keeps the fragment reachable; unbind removes it to end that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_authorize, "field 'mRlAuthorize' and method 'onClick'");
    target.mRlAuthorize = Utils.castView(view, R.id.rl_authorize, "field 'mRlAuthorize'", RelativeLayout.class);
    viewRlAuthorize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAuthorize = Utils.findRequiredViewAsType(source, R.id.tv_authorize, "field 'mTvAuthorize'", TextView.class);
    target.mIvSuspension = Utils.findRequiredViewAsType(source, R.id.iv_suspension, "field 'mIvSuspension'", ImageView.class);
    // iv_sign gets a listener but no fragment field, so viewIvSign is the only handle unbind has
    // on it.
    view = Utils.findRequiredView(source, R.id.iv_sign, "method 'onClick'");
    viewIvSign = view;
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
    MainTaoCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the old view tree; code running after unbind must expect
    // these fields to be null.
    target.mTabLayout = null;
    target.mLayoutTab = null;
    target.mLlLayoutTab = null;
    target.mVp = null;
    target.mSmartRefreshLayout = null;
    target.mHeader = null;
    target.mSecondContentView = null;
    target.mSecondContent = null;
    target.mRefshHeader = null;
    target.title_bar = null;
    target.mIvTxcEnter = null;
    target.tvSearch = null;
    target.mRlAuthorize = null;
    target.mTvAuthorize = null;
    target.mIvSuspension = null;

    // Listeners are removed through the private fields, since the fragment fields above are
    // already null and iv_sign never had one.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvEnterTxc.setOnClickListener(null);
    viewIvEnterTxc = null;
    viewIvSign.setOnClickListener(null);
    viewIvSign = null;
    viewRlAuthorize.setOnClickListener(null);
    viewRlAuthorize = null;
  }
}

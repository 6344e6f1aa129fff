/*
 * Shows an order list screen with one tab per order status, each tab a BalanceOrderFragment for
 * the order type read from the launching intent. getIntent must run before init, because init uses
 * that type to pick the title and to decide whether the find-order button shows.
 */
package com.hh.fanliwang.module.mine.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.module.mine.fragment.BalanceOrderFragment;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;

import java.util.ArrayList;

public class BalanceDetailActivity extends BaseActivity {

  @BindView(R.id.tab_layout)
  SlidingTabLayout mTabLayout;
  @BindView(R.id.title_layout)
  FrameLayout mFlTitle;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.bnt_find_order)
  TextView mBtnFindOrder;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;
  /**
   * Parallel to mStatusList: the tab at index i queries status mStatusList[i], so "入账中" maps to
   * "2". Both arrays must keep the same length and order.
   */
  private String[] mTitleList = {"全部", "入账中", "已入账", "已失效"};
  private String[] mStatusList = {"0", "2", "3", "4"};
  private ArrayList<Fragment> mFragmentList;
  private String mOrderType = "";

  @Override
  protected void getIntent(Intent intent) {
    mOrderType = intent.getStringExtra("order_type");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_balance_detail;
  }

  @Override
  protected void init() {
    // Top padding equal to the status bar height keeps the title clear of the status bar.
    mFlTitle.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
    mTvTitle.setText("我的订单");
    // Order type "1" hides the find-order button and retitles the screen as fans' orders; any
    // other value keeps the defaults.
    if (mOrderType.equals("1")) {
      mBtnFindOrder.setVisibility(View.GONE);
      mTvTitle.setText("粉丝订单");
    }

    mFragmentList = new ArrayList<>();
    for (int i = 0; i < mTitleList.length; i++) {
      mFragmentList.add(BalanceOrderFragment.newInstance(mOrderType, mStatusList[i]));
    }
    // The tab layout builds the pager from the fragments and titles together, so list index and
    // tab index line up.
    mTabLayout.setViewPager(mViewPager, mTitleList, this, mFragmentList);
  }

  @OnClick({R.id.iv_back, R.id.bnt_find_order})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressedSupport();
        break;
      case R.id.bnt_find_order:
        // Opens the order recovery web page.
        Skip.skipOrderRecoverWeb(this);
        break;
    }
  }
}

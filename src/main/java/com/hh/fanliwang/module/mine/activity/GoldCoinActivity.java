/*
 * Shows the user's gold coin balance in a list header and a paged coin record list, and runs a
 * coin exchange through a dialog. refresh() resets paging and asks the presenter for account info
 * and page 1, and the presenter answers through getAccountInfo and showGoldCoinRecordData. The
 * load-more callback requests the next page with isRefresh false, and showGoldCoinRecordData reads
 * that shared flag to choose between replacing and appending records. The header's exchange button
 * calls checkExchange, whose result opens the dialog. Confirming there calls getCoinExchangeInfo,
 * and its result refreshes the screen and shows a toast.
 */
package com.hh.fanliwang.module.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.module.adapter.GoldCoinRecordAdapter;
import com.hh.fanliwang.module.mine.contract.GoldIconContract;
import com.hh.fanliwang.module.mine.presenter.GoldCoinPresenter;
import com.hh.fanliwang.network.entity.GoldCoinRecordBean;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;
import com.hh.fanliwang.network.entity.mine.CoinExchangeInfo;
import com.hh.fanliwang.utils.PriceUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.CoinToast;
import com.hh.fanliwang.widget.MarqueeHoriView;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class GoldCoinActivity extends BaseMvpActivity<GoldCoinPresenter> implements GoldIconContract.View,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(2131296812)
    LinearLayout mNetworkErrorLayout;
    @BindView(R.id.list_detail)
    RecyclerView mRvDetail;
    @BindView(R.id.tv_notice)
    MarqueeHoriView mNoticeView;
    @BindView(com.drabevia.sdk.mdsdk.R.id.tv_title)
    TextView mTitleView;
    @BindView(2131297063)
    SmartRefreshLayout mRefreshLayout;
    private TextView mGoldInfo;
    private TextView mGoldTotal;
    private TextView mGold;
    private TextView mAlreadyCash;
    private GoldCoinRecordAdapter mGoldCoinRecordAdapter;
    private AccountInfoBean accountInfo;
    private CustomDialog exchangeDialog;
    private CustomDialog guideTipsDialog;
    /**
     * True while the pending record request is a refresh of page 1, false during a load-more
     * request.
     */
    private boolean isRefresh = true;
    /**
     * Next page to request; it is reset to 1 by refresh and increased after each record callback.
     */
    private int pageNo = 1;
    private boolean flag = true;
    /**
     * Footer shown under the header when a refresh returns no records.
     */
    private View emptyView;

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_coin;
    }

    @Override
    protected void init() {
        mTitleView.setText("金币收益");

        // The refresh layout only handles pull-to-refresh, and paging comes from the adapter's
        // load-more listener, which is onLoadMoreRequested.
        mRefreshLayout.setEnableLoadMore(false);
        mRvDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvDetail.setNestedScrollingEnabled(false);
        mGoldCoinRecordAdapter = new GoldCoinRecordAdapter();
        mRvDetail.setAdapter(mGoldCoinRecordAdapter);

        mGoldCoinRecordAdapter.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener((v) -> {
            refresh();
        });
        // The header view fills the balance text fields, so it must be built here before any
        // getAccountInfo callback writes to them.
        mGoldCoinRecordAdapter.setHeaderView(initHeaderView());

        // Inflated against the list's parent for layout params but not attached;
        // showGoldCoinRecordData adds it as a footer when needed.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_gold, (ViewGroup) mRvDetail.getParent(), false);
        emptyView.findViewById(R.id.tv_btn).setOnClickListener((view) -> {
            Skip.skipMoney(this, false);
        });
    }

    private View initHeaderView() {
        LogUtils.dTag("GoldCoinActivity", "initHeaderView");
        View headerView = getLayoutInflater().inflate(R.layout.header_gold_coin, null, false);
        headerView.findViewById(R.id.ll_gold_coin_header);
        mGoldInfo = headerView.findViewById(R.id.tv_gold_info);
        mGoldTotal = headerView.findViewById(R.id.tv_gold_total);
        mGold = headerView.findViewById(R.id.tv_gold);
        mAlreadyCash = headerView.findViewById(R.id.tv_already_cash);
        headerView.findViewById(R.id.go_exchange).setOnClickListener((v) -> {
            // checkExchange runs only when Utils.isFastClick() returns true.
            if (Utils.isFastClick()) {
                mPresenter.checkExchange();
            }
        });
        return headerView;
    }

    @Override
    public void requestData() {
        // Pressing back while the wait dialog shows finishes the activity; getAccountInfo or
        // showError dismisses the dialog.
        WaitDialog.show(this, "正在加载中").setOnBackPressListener((v) -> {
            finish();
        });
        refresh();
    }

    @Override
    public void showNetworkErrorView() {

    }

    private void refresh() {
        // The flag and page are set before the requests, so the record callback replaces the list
        // rather than appending to it.
        isRefresh = true;
        pageNo = 1;
        mPresenter.getAccountInfo(this);
        mPresenter.getGoldCoinData(pageNo);
    }


    @Override
    protected GoldCoinPresenter createPresenter() {
        return new GoldCoinPresenter();
    }


    @Override
    public void getAccountInfo(AccountInfoBean accountInfo) {
        // The loading states end and the error layout hides before the null check, so a null
        // result still stops the spinner.
        mRefreshLayout.finishRefresh();
        mNetworkErrorLayout.setVisibility(View.GONE);
        WaitDialog.dismiss();
        if (accountInfo == null) {
            return;
        }
        this.accountInfo = accountInfo;
        mNoticeView.setText(accountInfo.tempMsg);
        mGoldTotal.setText(String.valueOf(accountInfo.getUsableCoin()));

        // The money estimate is usable coins divided by the exchange rate, e.g. 5000 coins at rate
        // 1000 gives 5, then formatted by PriceUtils.formatDecimal.
        mGoldInfo.setText(String.format("我的金币(约%s元)", String.valueOf(PriceUtils.formatDecimal(accountInfo.getUsableCoin() / accountInfo.getCoinExchangeRate()))));
        mGold.setText(String.valueOf(accountInfo.getGrandTotalCoin()));
        mAlreadyCash.setText(String.valueOf(accountInfo.getExchangeCoin()));

        LogUtils.dTag("111", mGold.getText());
    }


    /**
     * 金币明细的数据
     *
     * @param goldCoinRecordBean
     */
    @Override
    public void showGoldCoinRecordData(List<GoldCoinRecordBean> goldCoinRecordBean) {
        // pageNo goes up on every callback, including a refresh: after page 1 arrives it becomes
        // 2, so the next load more asks for page 2, even if page 1 was empty.
        pageNo++;
        int size = 0;
        if (goldCoinRecordBean != null && !goldCoinRecordBean.isEmpty()) {
            size = goldCoinRecordBean.size();
        }
        // On refresh, an empty result clears the data and adds the empty footer only if no footer
        // is present, so repeated empty refreshes don't stack footers; a non-empty result removes
        // the footer and replaces the data.
        if (isRefresh) {
            if (size == 0) {
                mGoldCoinRecordAdapter.setNewData(null);
                if (mGoldCoinRecordAdapter.getFooterLayoutCount() == 0) {
                    mGoldCoinRecordAdapter.addFooterView(emptyView);
                }
            } else {
                mGoldCoinRecordAdapter.removeAllFooterView();
                mGoldCoinRecordAdapter.setNewData(goldCoinRecordBean);
            }
        } else {
            if (size > 0) {
                mGoldCoinRecordAdapter.addData(goldCoinRecordBean);
            }
            // A page is taken as full at 10 items: 7 items end load more, while exactly 10 mark it
            // complete so another page can be requested. isRefresh is always false in this branch.
            if (size < 10) {
                mGoldCoinRecordAdapter.loadMoreEnd(isRefresh);
            } else {
                mGoldCoinRecordAdapter.loadMoreComplete();
            }
        }
        mGoldCoinRecordAdapter.checkFullPage(mRvDetail);
    }

    @Override
    public void showCoinExchangeInfo(CoinExchangeInfo coinExchangeInfo) {
        if (coinExchangeInfo == null) {
            return;
        }
        // A successful exchange reloads the balance and page 1 before the toast; a null result
        // does nothing.
        refresh();
        CoinToast.showShort(coinExchangeInfo.exchangeAmountDesc, "零钱兑换成功", R.drawable.icon_coin_exchange);
    }

    @Override
    public void checkExchangeResult(boolean result) {
        showExchangeDialog(result);
    }

    @Override
    public void showError(String message, boolean networkError) {
        // Only network errors show the error layout. Other errors just end the loading states,
        // and the message is not shown.
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        // Load more is marked failed only when the failed request was a load more, not a refresh.
        if (!isRefresh) {
            mGoldCoinRecordAdapter.loadMoreFail();
        }
        if (networkError) {
            mNetworkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showExchangeDialog(boolean result) {
        exchangeDialog = CustomDialog.show(this, R.layout.dialog_coin_exchange, new CustomDialog.BindView() {
            @Override
            public void onBind(View v) {

                // Without loaded account info the dialog still opens, but its texts and button
                // listener stay unset.
                if (accountInfo == null) {
                    return;
                }
                TextView mGoldArea = v.findViewById(R.id.tv_gold);
                TextView mExchangeArea = v.findViewById(R.id.tv_gold_exchange);
                TextView mProportionArea = v.findViewById(R.id.tv_proportion);
                ImageView ivGuideExchange = v.findViewById(R.id.iv_guide_exchange);
                ImageView ivDissmiss = v.findViewById(R.id.iv_dissmiss);
                mGoldArea.setText(String.valueOf(accountInfo.getUsableCoin()));
                mExchangeArea.setText(String.valueOf(PriceUtils.formatDecimal(accountInfo.getUsableCoin() / accountInfo.getCoinExchangeRate())));
                // The rate is cast to int for display, e.g. 1000.0 shows as 1000.
                mProportionArea.setText(String.format("金币支持兑换%s的倍数,每日兑换1次", (int) accountInfo.getCoinExchangeRate()));
                TextView mBtnArea = v.findViewById(R.id.go_exchange);
                // When the check passes, the label depends on the balance: 800 coins at rate 1000
                // shows the inadequate label. A failed check shows the success label.
                if (result) {
                    mBtnArea.setText(accountInfo.getUsableCoin() < accountInfo.getCoinExchangeRate() ? R.string.coin_exchange_inadequate : R.string.coin_exchange);
                } else {
                    mBtnArea.setText(R.string.coin_exchange_success);
                }

                mBtnArea.setOnClickListener((v1) -> {
                    // The action is chosen by comparing the shown label with the coin_exchange
                    // string. Only that label starts an exchange; the other two labels open the
                    // money page. The dialog is dismissed in either case.
                    if (mBtnArea.getText().toString().equals(getResources().getString(R.string.coin_exchange))) {
                        mPresenter.getCoinExchangeInfo(GoldCoinActivity.this);
                    } else {
                        Skip.skipMoney(GoldCoinActivity.this, false);
                    }
                    exchangeDialog.doDismiss();
                });

                ivDissmiss.setOnClickListener((view) -> {
                    exchangeDialog.doDismiss();
                });

                // This dialog always shows the close icon and hides the guide image.
                ivDissmiss.setVisibility(View.VISIBLE);
                ivGuideExchange.setVisibility(View.GONE);

            }

        });
    }

    @OnClick({R.id.iv_back, R.id.tv_refresh})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressedSupport();
        } else if (id == R.id.tv_refresh) {
            refresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Clearing the flag before the request makes the record callback append; pageNo already
        // points at the next page.
        isRefresh = false;
        mPresenter.getGoldCoinData(pageNo);
    }
}

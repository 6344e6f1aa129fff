/*
 * Shows the user's usable coin balance, the amount it converts to at the account's exchange rate,
 * and one action button whose label decides what a click does. newInstance packs the account bean
 * and an exchange-allowed flag into the arguments. initData reads them back, and initView, which
 * needs accountInfo already set, fills the texts and picks the button label. A click compares the
 * button text with the coin_exchange string: a match sends the exchange request, and any other
 * label opens the money screen. A successful exchange posts REFRESH_USER_DATA on EventBus, shows a
 * coin toast and dismisses.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.hazz.baselibs.utils.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;
import com.hh.fanliwang.network.entity.mine.CoinExchangeInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.PriceUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.widget.CoinToast;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class CoinExchangeDialog extends BaseDialogFragment {

    @BindView(R.id.tv_proportion)
    TextView proportionInfo;

    @BindView(R.id.tv_gold_exchange)
    TextView goldExchange;

    @BindView(R.id.tv_gold)
    TextView gold;

    @BindView(R.id.content_view)
    LinearLayout mRlRoot;

    @BindView(R.id.go_exchange)
    TextView goExchange;

    /**
     * Read from the "bean" argument in initData; initView dismisses at once when it is null.
     */
    private AccountInfoBean accountInfo;
    /**
     * False makes initView show the coin_exchange_success label, so a click navigates instead of
     * exchanging.
     */
    private boolean isCanExchange;

    /**
     * The keys "bean" and "isExchange" must match the ones initData reads.
     */
    public static CoinExchangeDialog newInstance(AccountInfoBean bean, boolean isExchange) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putBoolean("isExchange", isExchange);
        CoinExchangeDialog fragment = new CoinExchangeDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_coin_exchange;
    }

    @Override
    public void initData() {
        accountInfo = (AccountInfoBean) getArguments().get("bean");
        isCanExchange = getArguments().getBoolean("isExchange");
    }

    @Override
    public void initView(View view) {
        // Without an account there is nothing to display, and the text setters below would
        // dereference null.
        if (accountInfo == null) {
            dismiss();
            return;
        }
        setMarginParams(mRlRoot);
        gold.setText(String.valueOf(accountInfo.getUsableCoin()));
        // The converted amount is the usable coins divided by the rate, formatted for display by
        // PriceUtils.
        goldExchange.setText(String.valueOf(PriceUtils.formatDecimal(accountInfo.getUsableCoin() / accountInfo.getCoinExchangeRate())));
        proportionInfo.setText(String.format("金币支持兑换%s的倍数,每日兑换1次", (int) accountInfo.getCoinExchangeRate()));
        // This label is the state the click handler branches on: for example, 500 coins at a rate
        // of 1000 gives 500 < 1000, so the inadequate label is shown and a click leads to the
        // money screen rather than a request.
        if (isCanExchange) {
            goExchange.setText(accountInfo.getUsableCoin() < accountInfo.getCoinExchangeRate() ? R.string.coin_exchange_inadequate : R.string.coin_exchange);
        } else {
            goExchange.setText(R.string.coin_exchange_success);
        }
    }

    //设置边距
    private void setMarginParams(View view) {
        // The cast requires the content view's parent in the layout to be a RelativeLayout; any
        // other parent makes it throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(SizeUtils.dp2px(25), 0, SizeUtils.dp2px(25), 0);
        view.setLayoutParams(params);
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }


    @OnClick({R.id.go_exchange, R.id.iv_dissmiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dissmiss:
                dismiss();
                break;
            case R.id.go_exchange:
                // Only the exact coin_exchange label triggers the request; both the inadequate and
                // success labels fall through to the money screen.
                if (goExchange.getText().toString().equals(getResources().getString(R.string.coin_exchange))) {
                    requestExchange();
                } else {
                    Skip.skipMoney(getActivity(), false);
                    this.dismiss();
                }
                break;
        }
    }

    public void requestExchange() {
        // The request is tied to DESTROY_VIEW, so it is disposed if the dialog's view goes away
        // first. Work runs on the io scheduler and callbacks return on the main thread, where the
        // dialog is touched.
        RetrofitUtils.getHttpService()
                .getCoinExchangeInfo()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserBaseObserver<CoinExchangeInfo>(getActivity()) {
                    @Override
                    public void onSuccess(CoinExchangeInfo exchangeInfo) {
                        // A null body returns without dismissing, leaving the dialog open.
                        if (exchangeInfo == null) return;
                        // Posted before the toast and dismiss, so subscribers for REFRESH_USER_DATA hear
                        // about a successful exchange.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_USER_DATA));
                        CoinToast.showShort(exchangeInfo.exchangeAmountDesc, "零钱兑换成功", R.drawable.icon_coin_exchange);
                        CoinExchangeDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(String msg, boolean showMsg) {
                        // The message is toasted whatever showMsg says, and the dialog closes in
                        // either case.
                        ToastUtils.showShort(msg);
                        CoinExchangeDialog.this.dismiss();
                    }
                });

    }
}

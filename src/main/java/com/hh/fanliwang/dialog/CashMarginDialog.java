/*
 * Loads random goods for a money amount from the arguments and shows a title built from the
 * response's content above a list of those goods. Tapping an item opens its commodity detail, and
 * the main button opens the response's redirectUrl; both then dismiss. The request is tied to the
 * view lifecycle. A wait dialog covers the request until it succeeds or fails, and a failure also
 * closes this dialog.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.CashMarginAdapter;
import com.hh.fanliwang.network.BaseObserverNoView;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.entity.mine.CashDialogBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.Skip;
import com.kongzue.dialog.v2.WaitDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class CashMarginDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    /**
     * Created in initView before the request starts, so onSuccess can fill it.
     */
    private CashMarginAdapter mAdapter;
    /**
     * Stays null until a successful response, so a button press before that passes null to
     * skipBannerWeb.
     */
    private String redirectUrl;
    /**
     * Read in initData, which the base calls before initView, so requestData sees the passed
     * amount.
     */
    private long money;


    public static CashMarginDialog newInstance(long money) {
        CashMarginDialog fragment = new CashMarginDialog();
        Bundle args = new Bundle();
        args.putLong("money", money);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        mAdapter = new CashMarginAdapter(R.layout.adapter_dialog_cash_margin);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view12, position) -> {
            // The tapped item is passed with the constant 2.
            Skip.skipCommodityDetail(getActivity(), mAdapter.getItem(position), 2);
            dismiss();
        });
        // The request starts from initView, so each view creation fetches again.
        requestData();
    }

    private void requestData() {

        WaitDialog.show(getActivity(), "正在加载中");
        // bindUntilEvent(DESTROY_VIEW) disposes the subscription when the view is destroyed, so no
        // callback touches unbound views afterwards.
        RetrofitUtils.getHttpService()
                .getRandGoods(HttpMap.setRandGoodsParams(money))
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserverNoView<CashDialogBean>() {

                    @Override
                    public void onSuccess(CashDialogBean cashDialogBean) {
                        // The content area and header become visible even when the bean is null or
                        // the list is empty.
                        mLlContent.setVisibility(View.VISIBLE);
                        mRlHead.setVisibility(View.VISIBLE);
                        WaitDialog.dismiss();
                        // A null bean leaves the title and list as they are in the layout.
                        if (cashDialogBean == null) return;
                        String content = cashDialogBean.content;
                        redirectUrl = cashDialogBean.redirectUrl;

                        if (!StringUtils.isTrimEmpty(content)) {
                            // "#" separates the title line from the rest of the text
                            if (content.contains("#")) {
                                content = content.replace("#", "\n");
                                SpannableString spannableString = new SpannableString(content);
                                // Every "#" becomes a newline, so only the first one splits the
                                // title; any later ones become line breaks inside the 14sp body.
                                // For example, "AB#CDE" becomes "AB\nCDE" with indexOf 2:
                                // characters 0–2 get 21sp bold and characters 3–6 get 14sp.
                                int indexOf = content.indexOf("\n");
                                // A leading "#" gives indexOf 0, so no spans are applied and the
                                // text shows unstyled with its newlines.
                                if (indexOf > 0) {
                                    // The single-argument AbsoluteSizeSpan takes pixels, so the sp
                                    // sizes are converted first.
                                    AbsoluteSizeSpan absoluteSizeSpanTitle = new AbsoluteSizeSpan(SizeUtils.sp2px(21));
                                    AbsoluteSizeSpan absoluteSizeSpanContent = new AbsoluteSizeSpan(SizeUtils.sp2px(14));
                                    StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);

                                    spannableString.setSpan(absoluteSizeSpanTitle, 0, indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(boldStyle, 0, indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(absoluteSizeSpanContent, indexOf + 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                mTvTitle.setText(spannableString);
                            } else {
                                mTvTitle.setText(content);
                            }
                        }

                        // An empty or null list leaves the adapter with whatever data it already
                        // holds.
                        if (cashDialogBean.list == null || cashDialogBean.list.size() <= 0) {
                            return;
                        }
                        mAdapter.setNewData(cashDialogBean.list);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        WaitDialog.dismiss();
                        // The outer instance is named because this code runs inside the anonymous
                        // observer.
                        CashMarginDialog.this.dismiss();
                    }
                });
    }


    @Override
    public void initData() {
        money = getArguments().getLong("money");
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // The window is full screen, without the base's centering gravity.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    @OnClick({R.id.iv_dissmiss, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dissmiss:
                dismiss();
                break;
            case R.id.btn:
                // redirectUrl comes from the last successful response.
                Skip.skipBannerWeb(getActivity(), redirectUrl);
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cash_margin;
    }
}

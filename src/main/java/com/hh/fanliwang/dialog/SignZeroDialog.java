/*
 * Shows the sign-in coin amount with a list of goods taken from the bean's second material entry,
 * each leading to the same link. newInstance stores the bean in the arguments, and initData reads
 * it back; initView then needs that bean to fill the text and the list. Tapping an item or tv_more
 * opens the link through Skip.skipBannerWeb and closes the dialog, while iv_dismiss only closes
 * it.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.Sign0Adapter;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.utils.Skip;

import java.util.List;

public class SignZeroDialog extends BaseDialogFragment {
    @BindView(R.id.tv_gold_num)
    TextView mTvGoldNum;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private UserDialogBean dataBean;
    /**
     * Stays null unless the bean has at least two material entries; both click paths pass it on as
     * it is.
     */
    private String linkUrl;

    @Override
    public void initView(View inflate) {
        // dataBean must already be set by initData when this runs. The coin is followed by a fixed
        // suffix, so a coin of 20 shows as "20" plus that suffix.
        mTvGoldNum.setText(dataBean.getCoin() + "\u91d1\u5e01");
        Sign0Adapter sign0Adapter = new Sign0Adapter(R.layout.adapter_dialog_sign_0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(sign0Adapter);
        List<UserDialogBean.MaterialVoListBean> list = dataBean.getMaterialVoList();
        if (list.size() > 1) {
            UserDialogBean.MaterialVoListBean materialVoListBean = list.get(1);
            linkUrl = materialVoListBean.linkUrl;
            List<CommodityListBean> zeroGoodsList = materialVoListBean.zeroGoodsList;
            // A missing or empty goods list leaves the adapter empty, but linkUrl is still set.
            if (zeroGoodsList != null && zeroGoodsList.size() > 0) {
                sign0Adapter.setNewData(zeroGoodsList);
            }
        }
        // Every item opens the same linkUrl; the tapped position is not used.
        sign0Adapter.setOnItemClickListener((adapter, view, position) -> {
            Skip.skipBannerWeb(getActivity(),linkUrl);
            dismiss();
        });


    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        dataBean = (UserDialogBean) bundle.getSerializable("bean");
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // The dialog fills the whole window in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_zero;
    }

    public static SignZeroDialog newInstance(UserDialogBean userDialogBean) {
        Bundle bundle = new Bundle();
        SignZeroDialog dialog = new SignZeroDialog();
        bundle.putSerializable("bean", userDialogBean);
        dialog.setArguments(bundle);
        return dialog;
    }


    @OnClick({R.id.iv_dismiss, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.tv_more:
                Skip.skipBannerWeb(getActivity(),linkUrl);
                dismiss();
                break;
        }

    }
}

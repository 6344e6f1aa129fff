/*
 * Binds credit-card application orders into rows showing bank icon, bank, apply time, card name,
 * order number and reward. The list type passed to the constructor applies to every row: "expired"
 * shows the ll_invalid block and registers its delete and card buttons as child clicks for the
 * host. Any other type hides that block.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.mine.CreditCardOrderInfo;
import com.hh.fanliwang.utils.GlideUtils;

import java.util.List;

public class CreditCardAdapter extends XZBaseQucikAdapter<CreditCardOrderInfo> {
    /**
     * Compared with equals on every bind, so a null type throws there.
     */
    private String type;

    public CreditCardAdapter(String type, @Nullable List<CreditCardOrderInfo> data) {
        super(R.layout.item_credit_card, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditCardOrderInfo item) {
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_bank), item.cardIcon);
        helper
                .setText(R.id.tv_bank, item.bankName)
                .setText(R.id.tv_time, item.applyTimeText)
                .setText(R.id.tv_bank_type, item.cardName)
                .setText(R.id.tv_order_number, item.orderIdText)
                .setText(R.id.tv_reward, item.rewardText);

        // Logs the list type under the tag "status" once per bound row.
        LogUtils.dTag("status", type);

        if (type.equals("expired")) {
            helper.setGone(R.id.ll_invalid, true)
                    .addOnClickListener(R.id.go_delete)
                    .addOnClickListener(R.id.go_card);
        } else {
            helper.setGone(R.id.ll_invalid, false);
        }
    }
}

/*
 * Binds ad-task rows. Each row shows the ad logo with rounded corners, its name and a description,
 * with a divider on every row but the first. A reward badge appears only when the item carries a
 * price.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hazz.baselibs.utils.StringUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.utils.GlideUtils;
import com.drabevia.sdk.mdsdk.common.AdData;

import java.util.List;

public class WechatTaskAdapter extends XZBaseQucikAdapter<AdData> {

    public WechatTaskAdapter(@Nullable List<AdData> data) {
        super(R.layout.item_wehcat_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdData item) {
        GlideUtils.loadLoadRoundCenterCrop(mContext, (ImageView) helper.getView(R.id.iv_icon),
                item.getLogo(), 12);
        // Falls back from the description to the sign description and then to an empty string, so
        // the description view never gets null text.
        String sign_description = item.getDescription();
        if (TextUtils.isEmpty(sign_description)) {
            sign_description = item.getSign_description();
        }
        if (TextUtils.isEmpty(sign_description)) {
            sign_description = "";
        }

        // setGone shows the view when its flag is true, so the divider is hidden only at layout
        // position 0.
        helper.setGone(R.id.line, helper.getLayoutPosition() != 0)
                .setText(com.drabevia.sdk.mdsdk.R.id.tv_title, item.getName())
                .setText(R.id.tv_desc, sign_description);

        if (StringUtils.isEmpty(item.getPrice())) {
            helper.setGone(R.id.ll_reward, false);
        } else {
            helper.setGone(R.id.ll_reward, true).setText(R.id.tv_gold, "+" + item.getPrice());
        }
    }
}

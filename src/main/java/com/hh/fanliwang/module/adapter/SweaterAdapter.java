/*
 * Binds a commodity entry into a row with its image, title, original price, current price, coupon
 * ticket, reward amount and sales count. The image URL gets a scheme if it lacks one. The ticket
 * and discounted price appear only when coupon info is present. Large sales counts are shortened
 * to 万 units.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.utils.GlideUtils;

public class SweaterAdapter extends XZBaseQucikAdapter<CommodityListBean> {

    public SweaterAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityListBean item) {
        ImageView ivImage = helper.itemView.findViewById(R.id.iv);
        TextView tvPrice = helper.itemView.findViewById(R.id.tv_price);
        TextView tvProfit = helper.itemView.findViewById(R.id.tv_profit);
        TextView tvTicket = helper.itemView.findViewById(R.id.tv_ticket);
        TextView tvOld = helper.itemView.findViewById(R.id.tv_old);
        TextView tvNum = helper.itemView.findViewById(R.id.tv_num);

        String img = item.getImg();
        if (!StringUtils.isTrimEmpty(img) && !img.contains("http")) {
            img = "http://" + img;
        }

        GlideUtils.loadDetailImageUrl(mContext, img, ivImage);
        String profit = item.getProfitable();
        int volume = item.getVolume();

        String numString = "";
        // Counts above 10000 are shown in 万 with two decimals, using float division. For example,
        // 12345 gives 1.2345 and is shown as "1.23万". Exactly 10000 stays "10000".
        if (volume > 10000) {
            float percent = volume / 10000f;
            numString = String.format("%.2f", percent) + "万";
        } else {
            numString = numString + volume;
        }

        helper.setText(R.id.tv_title, item.getTitle());
        tvOld.setText("原价¥" + item.getPrice());

        // Visibility of the ticket is decided by couponInfo, but its label is built from
        // couponPrice.
        if (StringUtils.isTrimEmpty(item.getCouponInfo())) {
            tvTicket.setVisibility(View.GONE);
            tvPrice.setText("¥" + item.getPrice());
        } else {
            tvTicket.setVisibility(View.VISIBLE);
            tvTicket.setText(item.getCouponPrice() + "元券");
            tvPrice.setText("¥" + item.getDiscountPrice());

        }

        // A null or whitespace-only profit hides the reward view.
        if (StringUtils.isTrimEmpty(profit)) {
            tvProfit.setVisibility(View.GONE);
        } else {
            tvProfit.setVisibility(View.VISIBLE);
            tvProfit.setText("奖" + item.getProfitable());

        }
        tvNum.setText(numString + "人已付款");

    }
}

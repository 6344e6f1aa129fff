/*
 * Binds search result items into one product layout. The layout switches between coupon and
 * no-coupon views depending on whether coupon_info contains 减. Along the way the code computes a
 * price after discount, zhekouFloat, which then feeds the earnings line at the end. The commission
 * views show or hide based on the user held by the application singleton.
 */
package com.hh.fanliwang.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.R;
import com.hh.fanliwang.bean.SearchDataBean;
import com.hh.fanliwang.view.CenterAlignImageSpan;
import com.yanzhenjie.nohttp.tools.ResCompat;

public class SearchDataAdapter extends BaseQuickAdapter<SearchDataBean.InfoBean.ResultListBean.MapDataBean, BaseViewHolder> {

    public SearchDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchDataBean.InfoBean.ResultListBean.MapDataBean item) {

        // Shows a placeholder, then a 20% thumbnail, at 310x310; unlike the card images, this uses
        // Glide's default disk cache.
        Glide.with(mContext).asDrawable().apply(new RequestOptions().placeholder(R.mipmap.default_icon)).load(item.getPict_url()).thumbnail(0.2f).apply(new RequestOptions().dontAnimate().override(310, 310)).into((ImageView) helper.getView(R.id.pic_product));

        //佣金与会员福利
        if (MyApplication.getApp().getUserBean() == null || MyApplication.getApp().getUserBean().getPartner().equals("0")) {
            // The earnings views show only for a logged-in user whose partner value is not "0".
            helper.setVisible(R.id.brokerage, false);
            helper.setVisible(R.id.welfare, false);
        } else {
            helper.setVisible(R.id.brokerage, true);
            helper.setVisible(R.id.welfare, true);
        }


        SpannableStringBuilder ssb = new SpannableStringBuilder();

        Drawable drawable;
        // A user_type of "0" picks tblogo; any other value picks tmlogo.
        if ("0".equals(item.getUser_type())) {
            drawable = ResCompat.getDrawable(R.mipmap.tblogo);
        } else {
            drawable = ResCompat.getDrawable(R.mipmap.tmlogo);
        }

        // The span draws within the drawable's bounds, so these must be set before the drawable is
        // wrapped.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);

        // The "@" is a placeholder character that the logo span covers at index 0.
        ssb.append("@");
        ssb.append(item.getTitle());
        ssb.setSpan(imageSpan, 0, 1, 1);
        helper.setText(R.id.title, ssb);


        SpannableString priceSs;
        if ("0".equals(item.getUser_type())) {
            priceSs = new SpannableString("淘宝价  ¥" + item.getZk_final_price());
        } else {
            priceSs = new SpannableString("天猫价  ¥" + item.getZk_final_price());
        }
        float zhekouFloat;
        // With no 减 in the coupon text, the coupon views are hidden, and the no-coupon price block
        // shows the list price.
        if (item.getCoupon_info().indexOf("减") == -1) {
            helper.getView(R.id.coupon).setVisibility(View.GONE);
            helper.getView(R.id.no_coupon).setVisibility(View.VISIBLE);
            helper.setVisible(R.id.ticketvalue, false);

            zhekouFloat = Float.parseFloat(item.getZk_final_price());


            if ("0".equals(item.getUser_type())) {
                helper.setText(R.id.price_type, "淘宝价");
            } else {
                helper.setText(R.id.price_type, "天猫价");
            }
            // The list price is formatted to two decimals, for example "￥30.00".
            helper.setText(R.id.final_price, "￥" + String.format("%.2f", zhekouFloat));


        } else {

            helper.getView(R.id.coupon).setVisibility(View.VISIBLE);
            helper.getView(R.id.no_coupon).setVisibility(View.GONE);

            String ticketvaluestr;

            int reduceIndex = item.getCoupon_info().lastIndexOf("减");
            // Takes the text after the last 减 and drops its final character; for example,
            // "满20元减3元" gives "3".
            ticketvaluestr = item.getCoupon_info().substring(reduceIndex + 1, item.getCoupon_info().length() - 1);

            helper.setVisible(R.id.ticketvalue, true);


            // The price after the coupon: for example, 20 - 3 gives 17.0.
            zhekouFloat = Float.parseFloat(item.getZk_final_price()) - Float.parseFloat(ticketvaluestr);

            // Shows the coupon amount as the raw substring, without reformatting.
            helper.setText(R.id.ticketvalue, "￥" + String.format("%s", ticketvaluestr));

            if ("0".equals(item.getUser_type())) {
                // Rebuilds the price line with the list price formatted to two decimals.
                priceSs = new SpannableString("淘宝价  ¥" + String.format("%.2f", Float.parseFloat(item.getZk_final_price())));
            } else {
                priceSs = new SpannableString("天猫价  ¥" + String.format("%.2f", Float.parseFloat(item.getZk_final_price())));
            }
            helper.setText(R.id.price, priceSs);
            helper.setText(R.id.zk_price, "券后价：¥" + String.format("%.2f", zhekouFloat));

        }
        //月销量
        if (Double.parseDouble(item.getVolume()) > 10000) {
            // A volume above 10000 is shown in 万 with two decimals; for example, 25000 becomes
            // "月销2.50万件".
            helper.setText(R.id.sell_amount, "月销" + String.format("%.2f", Double.parseDouble(item.getVolume()) / 10000) + "万件");
        } else {
            helper.setText(R.id.sell_amount, "月销" + item.getVolume() + "件");
        }
        // Earnings are zhekouFloat times commission_rate/10000 times basic/100; for example, 17 ×
        // (2000/10000) × (50/100) gives "1.70".
        helper.setText(R.id.welfare, "  赚 ¥" + String.format("%.2f", zhekouFloat * (Float.parseFloat(item.getCommission_rate()) / 10000) * MyApplication.basic / 100));

    }
}

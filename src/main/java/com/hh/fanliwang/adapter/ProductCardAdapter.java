/*
 * Fills one product card per item: it loads the picture, parses price, coupon and sales from their
 * text fields, and shows the price after the coupon and, for partners, their earnings. A subclass
 * chooses the GoodsBean subtype T and supplies rate, the commission as a fraction. Partner status
 * is read from MyApplication's current user on each bind, so a login change appears only once the
 * rows are bound again.
 */
package com.hh.fanliwang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.R;
import com.hh.fanliwang.bean.GoodsBean;

import java.util.Locale;

/**
 * A product card of item_grid_pro_new, as the older product lists show it: picture, title, shop
 * price, coupon ("满20元减5元" gives 5) and the price after it, monthly sales, and for partners the
 * commission they earn (price after coupon × rate × MyApplication.basic / 100).
 */
public abstract class ProductCardAdapter<T extends GoodsBean> extends BaseQuickAdapter<T, BaseViewHolder> {

    ProductCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** The commission as a fraction of the price. */
    abstract float rate(T item);

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // override makes Glide load the picture at 310×310 pixels.
        Glide.with(mContext).load(item.getPict_url()).apply(new RequestOptions().placeholder(R.mipmap.default_icon).override(310, 310))
                .into((ImageView) helper.getView(R.id.pic_product));
        // With no logged-in user nobody counts as a partner, so the brokerage and welfare views
        // are hidden.
        boolean partner = MyApplication.getApp().getUserBean() != null && "1".equals(MyApplication.getApp().getUserBean().getPartner());
        helper.setVisible(R.id.brokerage, partner);
        helper.setVisible(R.id.welfare, partner);
        helper.setText(R.id.title, item.getTitle());
        String shop = "0".equals(item.getUser_type()) ? "淘宝价" : "天猫价";
        float price = Float.parseFloat(item.getZk_final_price());
        // The coupon amount is the text between the last 减 and the final character: "满20元减5元"
        // gives "5". With no 减 the coupon is 0. A null coupon_info throws here.
        int reduce = item.getCoupon_info().lastIndexOf("减");
        float coupon = reduce == -1 ? 0 : Float.parseFloat(item.getCoupon_info().substring(reduce + 1, item.getCoupon_info().length() - 1));
        helper.setGone(R.id.coupon, reduce != -1);
        helper.setGone(R.id.no_coupon, reduce == -1);
        helper.setVisible(R.id.ticketvalue, reduce != -1);
        helper.setText(R.id.ticketvalue, "¥" + format(coupon));
        helper.setText(R.id.price_type, shop);
        helper.setText(R.id.final_price, "￥" + format(price));
        // Shows the price text exactly as received, while final_price shows it rounded to two
        // places.
        helper.setText(R.id.price, shop + "  ¥" + item.getZk_final_price());
        helper.setText(R.id.zk_price, "券后价：¥" + format(price - coupon));
        double volume = Double.parseDouble(item.getVolume());
        // Sales above 10000 are shown in 万: 25300 becomes "月销2.53万件". Exactly 10000 is shown as
        // the raw text.
        helper.setText(R.id.sell_amount, volume > 10000 ? "月销" + format(volume / 10000) + "万件" : "月销" + item.getVolume() + "件");
        // Earnings are the price after the coupon × rate × MyApplication.basic / 100. For example,
        // price 30, coupon 5, rate 0.2 and basic 50 give 25 × 0.2 × 50 / 100 = 2.50.
        helper.setText(R.id.welfare, "  赚 ¥" + format((price - coupon) * rate(item) * MyApplication.basic / 100));
    }

    private static String format(double value) {
        // Locale.CHINA makes the decimal separator a '.' on any device locale.
        return String.format(Locale.CHINA, "%.2f", value);
    }
}

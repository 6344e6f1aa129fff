/*
 * Binds a mixed list of MultiEnity rows into two layouts: view type 0 draws a coupon product card
 * from a TbkCouponBean, and view type 1 draws a banner image from an AdvertiseBean. Each row's
 * item.model is cast to the bean that matches its view type, so the type and the model must agree.
 * The card's values come from one pass over the bean. A coupon amount is cut from the coupon text
 * and feeds both the after-coupon price and the earnings line. Whether the earnings line shows
 * depends on the user held by the application singleton.
 */
package com.hh.fanliwang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.R;
import com.hh.fanliwang.bean.HomeDataBean;
import com.hh.fanliwang.bean.MultiEnity;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.CenterAlignImageSpan;
import com.yanzhenjie.nohttp.tools.ResCompat;

import java.util.List;

public class ProMultiAdapter extends BaseMultiItemQuickAdapter<MultiEnity, BaseViewHolder> {
    private Context context;

    public ProMultiAdapter(List<MultiEnity> data, Context context) {
        super(data);
        this.context = context;
        // View type 0 maps to the product card layout and 1 to the advertisement layout; convert
        // switches on these same numbers.
        addItemType(0, R.layout.item_grid_pro_new);
        addItemType(1, R.layout.item_advertise);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiEnity item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0:
                // Starts as "0" so that a product whose coupon text has no 减 subtracts nothing
                // from the price.
                String ticketvaluestr = "0";
                // The cast assumes every type-0 row carries a TbkCouponBean.
                HomeDataBean.InfoBean.ResultsBean.TbkCouponBean tbkCouponBean = (HomeDataBean.InfoBean.ResultsBean.TbkCouponBean) item.model;


                // Loads at 310x310 with a 20% thumbnail first and skips the disk cache.
                Glide.with(mContext).asDrawable().load(tbkCouponBean.getPict_url()).thumbnail(0.2f).apply(new RequestOptions().placeholder(R.mipmap.default_icon).dontAnimate().override(310, 310).diskCacheStrategy(DiskCacheStrategy.NONE)).into((ImageView) helper.getView(R.id.pic_product));
                //佣金与会员福利
                if (MyApplication.getApp().getUserBean() == null || MyApplication.getApp().getUserBean().getPartner().equals("0")) {
                    // The commission and welfare views show only for a logged-in user whose
                    // partner value is not "0".
                    helper.setVisible(R.id.brokerage, false);
                    helper.setVisible(R.id.welfare, false);
                } else {
                    helper.setVisible(R.id.brokerage, true);
                    helper.setVisible(R.id.welfare, true);
                }


                SpannableStringBuilder ssb = new SpannableStringBuilder();

                Drawable drawable;
                // A user_type of "0" picks the tblogo icon; any other value picks tmlogo.
                if ("0".equals(tbkCouponBean.getUser_type())) {
                    drawable = ResCompat.getDrawable(R.mipmap.tblogo);
                } else {
                    drawable = ResCompat.getDrawable(R.mipmap.tmlogo);
                }

                // An ImageSpan draws its drawable within the drawable's bounds, so the bounds are
                // set to the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);

                // The "@" at index 0 is a placeholder character that the logo span then covers, so
                // the icon appears before the title.
                ssb.append("@");
                ssb.append(tbkCouponBean.getTitle());
                ssb.setSpan(imageSpan, 0, 1, 1);
                helper.setText(R.id.title, ssb);


                SpannableString priceSs;
                if ("0".equals(tbkCouponBean.getUser_type())) {
                    priceSs = new SpannableString("淘宝价  ¥" + tbkCouponBean.getZk_final_price());
                } else {
                    priceSs = new SpannableString("天猫价  ¥" + tbkCouponBean.getZk_final_price());
                }


                // Takes the text after the last 减 and drops its final character; for example,
                // "满10元减5元" gives "5".
                if (tbkCouponBean.getCoupon_info().lastIndexOf("减") != -1) {
                    ticketvaluestr = tbkCouponBean.getCoupon_info().substring(tbkCouponBean.getCoupon_info().lastIndexOf("减") + 1, tbkCouponBean.getCoupon_info().length() - 1);
                }



                // The price line is the untouched zk_final_price string with a platform label.
                helper.setText(R.id.price, priceSs);
                //月销量
                if (Double.parseDouble(tbkCouponBean.getVolume()) > 10000) {
                    // A volume above 10000 is shown in 万 with two decimals; for example, 25000
                    // becomes "月销2.50万 件".
                    helper.setText(R.id.sell_amount, "月销" + String.format("%.2f", Double.parseDouble(tbkCouponBean.getVolume()) / 10000) + "万 件");
                } else {
                    helper.setText(R.id.sell_amount, "月销" + tbkCouponBean.getVolume() + "件");
                }
                // The after-coupon price is zk_final_price minus the coupon amount; for example,
                // 30 - 5 gives "25.00".
                helper.setText(R.id.zk_price, "券后价：¥" + String.format("%.2f", Float.parseFloat(tbkCouponBean.getZk_final_price()) - Float.parseFloat(ticketvaluestr)));
                // Earnings are the after-coupon price times commission_rate/100 times
                // MyApplication.basic/100; for example, 25 × 0.20 × (50/100) gives "2.50".
                helper.setText(R.id.welfare, "  赚 ¥" + String.format("%.2f", ((Float.parseFloat(tbkCouponBean.getZk_final_price()) - Float.parseFloat(ticketvaluestr)) * (Float.parseFloat(tbkCouponBean.getCommission_rate()) / 100) * MyApplication.basic / 100)));
                //优惠券金额
                helper.setText(R.id.ticketvalue, "¥" + ticketvaluestr);


                break;
            case 1:

                // The banner URL is WebServer.picurl followed by the bean's image path, and it is
                // loaded with the constructor's context.
                Glide.with(context).load(WebServer.picurl + ((HomeDataBean.InfoBean.ResultsBean.TbkCouponBean.AdvertiseBean) item.model).getImage()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into((ImageView) helper.getView(R.id.adimg));

                break;
        }


    }


}

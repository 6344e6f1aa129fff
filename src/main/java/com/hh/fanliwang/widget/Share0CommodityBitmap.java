package com.hh.fanliwang.widget;

import android.content.Context;

import com.hh.fanliwang.network.entity.CommodityListBean;

/**
 * The goods card of a zero-price share, drawn as ShareCommodityView draws goods cards.
 */
public class Share0CommodityBitmap extends ShareCommodityView {

    public Share0CommodityBitmap(Context context) {
        super(context);
    }

    /** Title, prices, coupon and the goods image. */
    public void setCommodityData(CommodityListBean bean) {
        setShareCommodityData(bean);
        setShareImageUrl(bean.getImg());
    }
}

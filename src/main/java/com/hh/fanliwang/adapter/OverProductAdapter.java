package com.hh.fanliwang.adapter;

import com.hh.fanliwang.bean.OverBalanceDataBean.InfoBean.ResultListBean.MapDataBean;

/**
 * The products of a material search (9.9 zone, super coupons, high commission); commission_rate
 * is in percent.
 */
public class OverProductAdapter extends ProductCardAdapter<MapDataBean> {

    public OverProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    float rate(MapDataBean item) {
        return Float.parseFloat(item.getCommission_rate()) / 100;
    }
}

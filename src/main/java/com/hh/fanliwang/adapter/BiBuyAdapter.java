/*
 * Shows must-buy products on the shared product card, turning their percent commission_rate into
 * the fraction ProductCardAdapter expects.
 */
package com.hh.fanliwang.adapter;

import com.hh.fanliwang.bean.BiBuyDataBean;

/**
 * The must-buy list's products; commission_rate is in percent.
 */
public class BiBuyAdapter extends ProductCardAdapter<BiBuyDataBean.InfoBean.ResultsBean.TbkCouponBean> {

    public BiBuyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    float rate(BiBuyDataBean.InfoBean.ResultsBean.TbkCouponBean item) {
        // A commission_rate of "20.5" gives 0.205; a null or non-numeric value throws.
        return Float.parseFloat(item.getCommission_rate()) / 100;
    }
}

/*
 * Shows high-commission products on the shared product card, turning their tk_rate from percent
 * into a fraction.
 */
package com.hh.fanliwang.adapter;

import com.hh.fanliwang.bean.HighReturnDataBean.InfoBean.ResultsBean.UatmTbkItemBean;

/**
 * The high-commission list's products; tk_rate is in percent.
 */
public class HighReturnAdapter extends ProductCardAdapter<UatmTbkItemBean> {

    public HighReturnAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    float rate(UatmTbkItemBean item) {
        // "12" gives 0.12; parseFloat throws on null or non-numeric text.
        return Float.parseFloat(item.getTk_rate()) / 100;
    }
}

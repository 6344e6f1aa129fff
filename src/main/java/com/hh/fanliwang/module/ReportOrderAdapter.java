/*
 * List adapter fixed to the report-order item layout. convert is empty, so each row shows only the
 * layout's static content and the string items are never bound.
 */
package com.hh.fanliwang.module;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;

import java.util.List;

public class ReportOrderAdapter extends XZBaseQucikAdapter<String> {

    public ReportOrderAdapter(@Nullable List<String> data) {
        super(R.layout.item_report_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

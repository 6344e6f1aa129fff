/*
 * Inflates a vertical product layout for each string item; convert binds nothing, so every row
 * shows the layout exactly as inflated.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;

import java.util.List;

public class LikeAdapter extends XZBaseQucikAdapter<String> {
    public LikeAdapter(@Nullable List<String> data) {
        super(R.layout.item_recommend_product_vertical, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

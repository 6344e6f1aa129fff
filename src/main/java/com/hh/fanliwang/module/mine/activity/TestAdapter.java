/*
 * List adapter for String items that inflates R.layout.item_test for each row.
 */
package com.hh.fanliwang.module.mine.activity;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;

import java.util.List;

public class TestAdapter extends XZBaseQucikAdapter<String> {

    /**
     * The given list, which may be null, is passed straight to the base adapter as its data.
     */
    public TestAdapter(@Nullable List<String> data) {
        super(R.layout.item_test, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

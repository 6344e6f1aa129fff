package com.hh.fanliwang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;

/**
 * The addresses to choose from in the welfare screen's address list, one line each.
 */
public class AddressAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public AddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        helper.setVisible(R.id.line, helper.getLayoutPosition() != 0);
        helper.setText(R.id.tv_address, String.valueOf(item));
    }
}

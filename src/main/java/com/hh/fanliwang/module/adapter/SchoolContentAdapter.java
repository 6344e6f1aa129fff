/*
 * Binds school content entries to item_school_content rows with a title, a time text and a rounded
 * photo. The last data row's position counts header views, so with 1 header and 5 items the
 * divider disappears at position 5.
 */
package com.hh.fanliwang.module.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
import com.hh.fanliwang.utils.GlideUtils;

public class SchoolContentAdapter extends XZBaseQucikAdapter<CommInfoData.Data> {

    public SchoolContentAdapter() {
        super(R.layout.item_school_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommInfoData.Data item) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.timeStr);
        // The photo is loaded with loading_bg as the extra drawable argument and 10 as the final
        // value, the same as the other adapters that use this layout.
        GlideUtils.loadRoundImageCenterCrop(mContext, (ImageView) helper.getView(R.id.iv_photo), item.photo, R.drawable.loading_bg, 10);
        // The divider is hidden only on the last row; every other row shows it.
        helper.getView(R.id.line).setVisibility(helper.getLayoutPosition() == getHeaderLayoutCount() + getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}

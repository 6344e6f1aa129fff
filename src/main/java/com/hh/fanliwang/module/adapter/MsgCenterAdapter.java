/*
 * Binds message-centre entries to one of four layouts chosen by item type. Every layout is filled
 * with the same time, title, description and image from the wrapped MsgCenterBean.
 */
package com.hh.fanliwang.module.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseMultiItemAdapter;
import com.hh.fanliwang.network.entity.mine.MsgCenterBean;
import com.hh.fanliwang.network.entity.mine.MsgCenterMultiItem;
import com.hh.fanliwang.utils.GlideUtils;

import java.util.List;

public class MsgCenterAdapter extends XZBaseMultiItemAdapter<MsgCenterMultiItem> {


    public MsgCenterAdapter(List<MsgCenterMultiItem> data) {
        super(data);
        // Type codes 1–4 each map to their own layout. Each layout must contain tv_time, tv_title,
        // tv_desc and iv_img, because convert fills all four regardless of type.
        addItemType(1, R.layout.item_msg_center_4);
        addItemType(2, R.layout.item_msg_center_2);
        addItemType(3, R.layout.item_msg_center_1);
        addItemType(4, R.layout.item_msg_center_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgCenterMultiItem item) {
        // Every item type reads its data from this wrapped bean, so it must be non-null for all
        // items.
        MsgCenterBean mCenterBean = item.mCenterBean;

        helper.setText(R.id.tv_time, mCenterBean.getTime());
        helper.setText(R.id.tv_title, mCenterBean.getTitle());
        helper.setText(R.id.tv_desc, mCenterBean.getContent());
        String imgUrl = mCenterBean.getImgUrl();
        // A blank or whitespace-only URL clears the image view and cancels a pending load. The
        // corner radius is 6 dp, converted to pixels.
        if (!StringUtils.isTrimEmpty(imgUrl)) {
            GlideUtils.loadRoundImage(mContext, imgUrl, SizeUtils.dp2px(6), (ImageView) helper.getView(R.id.iv_img));
        } else {
            GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_img), null);
        }

    }
}

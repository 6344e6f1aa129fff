/*
 * Binds each MineData.Info entry to an item_mine row: icon, title, optional subtitle and an
 * optional tips label. Each row also picks its background and divider by adapter position against
 * the item count, so neighbouring rows join into one card with rounded top and bottom corners.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.mine.MineData;
import com.hh.fanliwang.utils.GlideUtils;

import java.util.List;

public class MineAdapter extends XZBaseQucikAdapter<MineData.Info> {

    public MineAdapter(@Nullable List<MineData.Info> data) {
        super(R.layout.item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineData.Info item) {
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_icon), item.icon);
        // A null or empty subtitle is shown as an empty string, so a recycled row never keeps the
        // previous item's text.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_message, StringUtils.isEmpty(item.subTitle) ? "" : item.subTitle);

        // setGone(id, false) hides the tips label. It is shown, and filled, only when content is
        // non-empty.
        if (StringUtils.isEmpty(item.content)) {
            helper.setGone(R.id.tv_tips, false);
        } else {
            helper.setGone(R.id.tv_tips, true)
                    .setText(R.id.tv_tips, item.content);
        }

        LogUtils.d("position---------" + helper.getAdapterPosition() + "-----" + getItemCount());
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        View lineView = helper.getView(R.id.line_view);
        // Position 1 is tested before the last position, so it wins when both match. With 2 items,
        // position 1 gets the top corners and no row gets the bottom ones. With 5 items, 1 is top,
        // 4 is bottom with no divider, and 0, 2 and 3 are square with a divider.
        if (helper.getAdapterPosition() == 1) {
            LogUtils.d("-----第一个圆角");
            lineView.setVisibility(View.VISIBLE);
            llRoot.setBackgroundResource(R.drawable.bg_corner_top_white_6);
        } else if (helper.getAdapterPosition() == getItemCount() - 1) {
            lineView.setVisibility(View.GONE);
            llRoot.setBackgroundResource(R.drawable.bg_corner_bottom_white_6);
        } else {
            lineView.setVisibility(View.VISIBLE);
            llRoot.setBackgroundResource(R.drawable.bg_solid_white);
        }


    }
}

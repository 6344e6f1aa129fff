/*
 * Binds hot-task rows with icon, title, content, action text, a double-reward mark and an optional
 * coin amount. The mark's flag is true only when the item has a dto and is for a new user. The
 * coin layout appears only when coin is non-empty.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.HotTaskInfo;
import com.hh.fanliwang.utils.GlideUtils;

import java.util.List;

public class HotTaskAdapter extends XZBaseQucikAdapter<HotTaskInfo.Data> {
    /**
     * Held for callers through the getter and setter; convert does not read it.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public HotTaskAdapter(@Nullable List<HotTaskInfo.Data> data) {
        super(R.layout.item_task_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotTaskInfo.Data item) {
        GlideUtils.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_icon_hot), item.icon);
        helper.setText(R.id.tv_content_hot, item.title)
                .setText(R.id.tv_info_hot, item.content)
                .setText(R.id.tv_action, item.action);

        if (item.dto != null && item.newsUser) {
            helper.setGone(R.id.iv_double, true);
        } else {
            helper.setGone(R.id.iv_double, false);
        }

        // The coin text is written only in the non-empty branch, and an empty or missing coin
        // hides the whole layout.
        if (!StringUtils.isEmpty(item.coin)) {
            helper.setGone(R.id.layout_hot_coin, true)
                    .setText(R.id.tv_coin_hot, item.coin);
        } else {
            helper.setGone(R.id.layout_hot_coin, false);
        }
    }
}

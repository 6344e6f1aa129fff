/*
 * Binds community posts into rows with text, time, a fixed default avatar drawn as a circle and
 * the post image with rounded corners. Share and copy taps and long presses on the text are
 * registered as child events for the host to handle.
 */
package com.hh.fanliwang.module.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hazz.baselibs.glide.GlideApp;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.CommunityBean;
import com.hh.fanliwang.utils.GlideUtils;

public class DailySelectionAdapter extends XZBaseQucikAdapter<CommunityBean> {
    public DailySelectionAdapter() {
        super(R.layout.item_shequn);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean item) {
        helper.setText(R.id.tv_desc, item.text).setText(R.id.tv_time, item.timeStr);
        // default avatar, cropped to a circle
        GlideApp.with(mContext)
                .load(R.mipmap.icon_head_deaful)
                .transition(new DrawableTransitionOptions().crossFade())
                .transform(new CircleCrop())
                .into((ImageView) helper.getView(2131296784));
        // Uses loading_bg as the placeholder and passes 10 as the corner radius.
        GlideUtils.loadRoundImageCenterCrop(mContext, (ImageView) helper.getView(R.id.iv_photo), item.img, R.drawable.loading_bg, 10);
        // Long-press on the description is registered separately from the taps on share and copy.
        helper.addOnClickListener(R.id.tv_share).addOnClickListener(R.id.tv_copy).addOnLongClickListener(R.id.tv_desc);
    }
}

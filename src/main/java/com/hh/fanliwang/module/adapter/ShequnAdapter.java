/*
 * Binds community posts to item_shequn rows with a text, a time, a fixed default avatar cropped to
 * a circle and a rounded post photo. The share, copy and long-press-on-text actions are forwarded
 * to the adapter's child click listeners.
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

public class ShequnAdapter extends XZBaseQucikAdapter<CommunityBean> {


    public ShequnAdapter() {
        super(R.layout.item_shequn);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean item) {
        helper.setText(R.id.tv_context,item.text)
                .setText(R.id.tv_time,item.timeStr);

        // The avatar always comes from the bundled default head image. It is circle-cropped with a
        // cross-fade, and no item field changes it.
        GlideApp.with(mContext)
                .load(R.mipmap.icon_head_deaful)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new CircleCrop())
                .into((ImageView) helper.getView(R.id.iv_pic));
        GlideUtils.loadRoundImageCenterCrop(mContext,(ImageView) helper.getView(R.id.iv_photo),item.img,R.drawable.loading_bg,10);
        // Registering these ids routes share and copy taps to the item-child click listener, and a
        // long press on the text to the item-child long-click listener.
        helper.addOnClickListener(R.id.tv_share)
                .addOnClickListener(R.id.tv_copy)
                .addOnLongClickListener(R.id.tv_context);
    }
}

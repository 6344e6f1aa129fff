/*
 * Displays one image URL per item. Non-blank URLs load as a rounded image through GlideUtils;
 * anything else goes to the plain loader with a null source.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.VBaseHolder;
import com.hh.fanliwang.utils.GlideUtils;

public class BannerImageHolder extends VBaseHolder<String> {

    @BindView(R.id.iv)
    ImageView mIv;

    public BannerImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, String data) {
        super.setData(position, data);
        // Null, empty or blank URLs clear the image.
        if (!StringUtils.isTrimEmpty(data)) {
            // The image view comes from the bound layout, and the context comes from the base
            // holder.
            GlideUtils.loadRoundImage(mContext, mIv, data);
        } else {
            GlideUtils.loadImage(mContext, mIv, null);
        }
    }
}

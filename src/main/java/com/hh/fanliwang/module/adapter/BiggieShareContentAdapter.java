/*
 * Binds shared-content entries into a card: copy text, share count, comment, time, a fixed
 * circular avatar and a wide rounded photo. Share and copy taps, plus a long press on the copy
 * text, are reported through the adapter's child listeners.
 */
package com.hh.fanliwang.module.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hazz.baselibs.glide.GlideApp;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.commodity.CommContentInfo;
import com.hh.fanliwang.utils.GlideUtils;

public class BiggieShareContentAdapter extends XZBaseQucikAdapter<CommContentInfo> {
    public BiggieShareContentAdapter() {
        super(R.layout.item_comm_biggie_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommContentInfo item) {
        // The author falls back to a fixed name when materialOriginator is empty; shareCount is
        // turned into text by concatenating it with an empty string.
        helper.setText(R.id.tv_copywriting, item.copyWriting)
                .setText(R.id.tv_share, item.shareCount + "")
                .setText(R.id.tv_title, TextUtils.isEmpty(item.materialOriginator) ? "小橙子" : item.materialOriginator)
                .setText(R.id.tv_comment, item.commentaryCopy)
                .setText(R.id.tv_time, item.timeStr);
        GlideApp.with(mContext)
                .load(R.drawable.icon_header_img)
                .transition(new DrawableTransitionOptions().crossFade())
                .transform(new CircleCrop())
                .into((ImageView) helper.getView(R.id.iv_head_sculpture));
        ImageView imageView = helper.getView(R.id.iv_photo);


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The photo is the screen width minus 55 dp wide and keeps photoHeight/photoWidth. For
        // example, a 1080 px screen at density 3 gives 1080-165 = 915 px wide, and a ratio of 1.5
        // gives 1372 px tall after the int cast.
        double ratio = item.photoHeight / item.photoWidth;
        layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(55);
        layoutParams.height = (int) (layoutParams.width * ratio);

        GlideUtils.loadRoundImageCenterCrop(mContext,imageView,item.photo,R.drawable.loading_bg,10);


        // Share and copy are plain taps; the copy text is a long press.
        helper.addOnClickListener(R.id.tv_share).addOnClickListener(R.id.tv_copy).addOnLongClickListener(R.id.tv_copywriting);
    }
}

/*
 * Binds each shared-material item into a card with author, time, share count, copy text, an
 * optional commentary box and a nested three-column image grid. convert fills the text views and
 * registers four buttons as child click targets for the host, then initImageView builds a fresh
 * ImageAdapter for the row's images. The cell width imageWidth is computed once on the first bind
 * and then read by the inner ImageAdapter for every cell. A tap on a grid image is passed to
 * OnImageClickListener with the row's whole image list and the tapped position.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.commodity.CommInfoData;
import com.hh.fanliwang.network.entity.commodity.ImageBean;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class CommInfoV2Adapter extends XZBaseQucikAdapter<CommInfoData.Data> {
    /**
     * Optional; image taps are dropped while it is null.
     */
    private OnImageClickListener onImageClickListener;
    /**
     * Cell side in pixels; 0 means not computed yet, and after the first bind every row reuses the
     * same value.
     */
    private int imageWidth = 0;

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public CommInfoV2Adapter(@Nullable List<CommInfoData.Data> data) {
        super(R.layout.item_comm_info_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommInfoData.Data item) {
        // Counts above 10000 read "1万+": 10001 shows "1万+", while exactly 10000 is formatted as
        // the number itself.
        helper
                .setGone(R.id.line, helper.getAdapterPosition() == 0)
                .setText(R.id.tv_name, item.materialOriginator)
                .setText(R.id.tv_time, item.timeStr)
                .setText(R.id.tv_share_num, String.format("%s人已分享"
                        , item.shareCount > 10000 ? "1万+" : item.shareCount))
                .setText(R.id.tv_desc, item.copyWriting)
                .addOnClickListener(R.id.go_save_img)
                .addOnClickListener(R.id.go_share)
                .addOnClickListener(R.id.go_copy)
                .addOnClickListener(R.id.go_buy);

        // shareType 1 shows the share-to-earn label with rateMoney and switches go_buy and
        // iv_share the opposite way from every other type, which gets the plain "一键分享" label.
        if (item.shareType == 1) {
            helper
                    .setGone(R.id.go_buy, true)
                    .setText(R.id.tv_share, String.format("分享赚¥%s", item.rateMoney))
                    .setGone(R.id.iv_share, false);
            helper.setGone(R.id.comment_view, true);
        } else {
            helper
                    .setGone(R.id.go_buy, false)
                    .setGone(R.id.iv_share, true)
                    .setText(R.id.tv_share, "一键分享");
            if (StringUtils.isEmpty(item.commentaryCopy)) {
                helper.setGone(R.id.comment_view, false);
            } else {
                helper.setGone(R.id.comment_view, true);
            }
        }

        // Runs after the shareType branch, so the commentary box's final visibility depends on
        // commentaryCopy alone: empty hides it, and any text fills tv_comment and shows it.
        FrameLayout comment_view = helper.getView(R.id.comment_view);
        if (StringUtils.isEmpty(item.commentaryCopy)) {
            comment_view.setVisibility(View.GONE);
        } else {
            TextView tv_comment = helper.getView(R.id.tv_comment);
            tv_comment.setText(item.commentaryCopy);
            comment_view.setVisibility(View.VISIBLE);
        }

        initImageView(helper, item);
    }

    private void initImageView(final BaseViewHolder helper, CommInfoData.Data item) {
        RecyclerView list_img = helper.getView(R.id.list_img);
        // A new three-column GridLayoutManager and adapter are attached on every bind, so a
        // recycled row never keeps the previous item's images.
        list_img.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (imageWidth == 0) {
            // Screen width minus 60dp of side space, split into three; on a 1080px screen at
            // density 3, 60dp is 180px, giving (1080 - 180) / 3 = 300px.
            imageWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30 * 2)) / 3;
        }
        ImageAdapter adapter = new ImageAdapter(item.communityImageList);
        list_img.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (onImageClickListener != null) {
                // The listener gets the full communityImageList, not only the tapped image, so the
                // host can page through the row's images starting at position.
                onImageClickListener.onImageClick(item.communityImageList, position);
            }
        });
    }

    /**
     * Sizes each grid cell as a square of the outer adapter's imageWidth and loads the image into
     * it.
     */
    private class ImageAdapter extends XZBaseQucikAdapter<ImageBean> {
        public ImageAdapter(@Nullable List<ImageBean> data) {
            super(R.layout.item_image_comm, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageBean item) {
            final SquareImageView imageView = helper.getView(R.id.iv_img);
            CardView card_view = helper.getView(R.id.card_view);
            // Any exception while casting or changing the card's layout params is swallowed, so
            // the image still loads below with the cell's existing size.
            try {
                GridLayoutManager.LayoutParams layoutParams = ((GridLayoutManager.LayoutParams) card_view.getLayoutParams());
                layoutParams.width = imageWidth;
                layoutParams.height = imageWidth;

                // last column gets no right margin
                if (helper.getLayoutPosition() == 2 || helper.getLayoutPosition() == 5) {
                    // Only positions 2 and 5 drop the 5dp right margin; every cell keeps a 5dp top
                    // margin.
                    layoutParams.setMargins(0, ConvertUtils.dp2px(5), 0, 0);
                } else {
                    layoutParams.setMargins(0, ConvertUtils.dp2px(5), ConvertUtils.dp2px(5), 0);
                }
                card_view.setLayoutParams(layoutParams);
            } catch (Exception e) {
            }

            GlideUtils.loadImage(mContext, imageView, item.image);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(ArrayList<ImageBean> imageBeans, int position);
    }
}

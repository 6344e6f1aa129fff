/*
 * Binds community material posts: name, time, copy text, four action buttons, a notice, a comment
 * and a nested three-column image grid. shareType 1 shows the share-earning layout, and other
 * values show the plain layout with an optional coloured label. Taps on grid images go to the
 * OnImageClickListener set here, with the post's whole image list and the tapped index.
 */
package com.hh.fanliwang.module.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class CommInfoAdapter extends XZBaseQucikAdapter<CommInfoData.Data> {
    /**
     * Cell size in pixels, computed on the first grid bind and reused for every later row.
     */
    private int imageWidth = 0;
    private OnImageClickListener onImageClickListener;

    public CommInfoAdapter(@Nullable List<CommInfoData.Data> data) {
        super(R.layout.item_comm_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommInfoData.Data item) {
        helper.setText(R.id.tv_name, item.materialOriginator)
                .setText(R.id.tv_time, item.timeStr)
                .setText(R.id.tv_copywriting, item.copyWriting)
                .addOnClickListener(R.id.go_save_img)
                .addOnClickListener(R.id.go_share)
                .addOnClickListener(R.id.go_copy)
                .addOnClickListener(R.id.go_buy);

        // For shareType 1 the buy button and comment area are shown, the share icon and label are
        // hidden, and the share text carries rateMoney.
        if (item.shareType == 1) {//返利素材
            helper.setGone(R.id.go_buy, true)
                    .setText(R.id.tv_share, String.format("分享赚¥%s", item.rateMoney))
                    .setGone(R.id.iv_share, false);
            helper.setGone(R.id.comment_view, true);
            helper.setGone(R.id.tv_label, false);

        } else {//普通素材
            helper.setGone(R.id.tv_label, true)
                    .setGone(R.id.go_buy, false)
                    .setGone(R.id.iv_share, true)
                    .setText(R.id.tv_share, "一键分享");

            // labelColors must be a string that Color.parseColor accepts, such as #RRGGBB.
            if(StringUtils.isEmpty(item.lableNameCommunity)) {//标签
                helper.setGone(R.id.tv_label, false);
            }else {
                helper.setText(R.id.tv_label, item.lableNameCommunity)
                        .setTextColor(R.id.tv_label, Color.parseColor(item.labelColors))
                        .setGone(R.id.tv_label, true);
            }

            if(StringUtils.isEmpty(item.commentaryCopy)) {
                helper.setGone(R.id.comment_view, false);
            }else {
                helper.setGone(R.id.comment_view, true);
            }
        }

        final LinearLayout viewTag = helper.getView(R.id.notice_view);
        if (item.shareReward) {
            helper.setText(R.id.tv_notice, item.shareCopyWriting);//提示
            viewTag.setVisibility(View.VISIBLE);
        } else {
            viewTag.setVisibility(View.GONE);
        }

        // Runs for both share types after the branch above and sets the comment area's final
        // visibility from commentaryCopy.
        final RelativeLayout viewComment = helper.getView(R.id.comment_view);
        if(StringUtils.isEmpty(item.commentaryCopy)) {
            viewComment.setVisibility(View.GONE);
        }else {
            helper.setText(R.id.tv_comment, item.commentaryCopy);//评论
            viewComment.setVisibility(View.VISIBLE);
        }

        initImageView(helper, item);


    }

    private void initImageView(BaseViewHolder helper, CommInfoData.Data item) {
        // Each bind gives the nested list a new GridLayoutManager and a new ImageAdapter over
        // communityImageList.
        RecyclerView listImg = helper.getView(R.id.list_img);
        listImg.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (imageWidth == 0) {
            // For example, a 1080 px screen at density 3 gives (1080 - 315) / 3 = 255 px per cell.
            imageWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(105)) / 3;
        }
        ImageAdapter imageAdapter = new ImageAdapter(item.communityImageList);
        listImg.setAdapter(imageAdapter);
        // The lambda captures this row's item, so the callback gets that post's list.
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onImageClickListener != null) {
                onImageClickListener.onImageClick(item.communityImageList, position);
            }
        });
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(ArrayList<ImageBean> imageList, int position);
    }

    /**
     * A non-static inner class, so it reads the outer imageWidth for each square cell.
     */
    private class ImageAdapter extends XZBaseQucikAdapter<ImageBean> {
        public ImageAdapter(@Nullable List<ImageBean> data) {
            super(R.layout.item_image_comm, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageBean item) {
            SquareImageView squareImageView = helper.getView(R.id.iv_img);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
            // Positions 2 and 5 end the first and second rows of three, so they get only the 5 dp
            // top margin; other cells also get 5 dp on the right.
            if (helper.getLayoutPosition() == 2 || helper.getLayoutPosition() == 5) {
                layoutParams.setMargins(0, ConvertUtils.dp2px(5f), 0, 0);
            } else {
                layoutParams.setMargins(0, ConvertUtils.dp2px(5f), ConvertUtils.dp2px(5f), 0);
            }
            squareImageView.setLayoutParams(layoutParams);
            GlideUtils.loadRoundImage(mContext, squareImageView, item.image, 0, ConvertUtils.dp2px(8f));
        }
    }
}

/*
 * Binds content posts into a two-column layout: copy text, a comment or buying steps, share count,
 * author, time, avatar and a rounded photo sized to the column. The isDaily flag, set through
 * isDailySelection, switches the comment text and decides whether the comment box shows. A
 * foreground overlay marks goods that are gone, and setNoneCommodity reveals it on an already
 * bound row.
 */
package com.hh.fanliwang.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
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

public class CommContentAdapter extends XZBaseQucikAdapter<CommContentInfo> {

    /**
     * Read on every convert, so a change affects only rows bound afterwards.
     */
    private boolean isDaily = false;

    public CommContentAdapter() {
        super(R.layout.item_comm_content);
    }

    public void isDailySelection(boolean isDaily) {
        this.isDaily = isDaily;
    }

    public boolean isDailySelection() {
        return isDaily;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommContentInfo item) {
        // The comment text set here is overwritten by the branch below, which decides the final
        // text.
        helper.setText(R.id.tv_copywriting, item.copyWriting)
                .setText(R.id.tv_comment, isDaily ? item.commentaryCopy : "[购买步骤]:\n长按识别二维码--复制淘口令--打开手机淘宝领券下单")
                .setText(R.id.tv_share, item.shareCount + "")
                .setText(R.id.tv_title, TextUtils.isEmpty(item.materialOriginator) ? "赚钱小能手" : item.materialOriginator)
                .setText(R.id.tv_time, item.timeStr);
        final LinearLayout copyView = helper.getView(R.id.ll_copyview);
        // In daily mode the box always shows the fixed buying steps; otherwise it shows
        // commentaryCopy and is hidden when that is empty.
        if(isDaily) {
            copyView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_comment, "[购买步骤]:\n长按识别二维码--复制淘口令--打开手机淘宝领券下单");
        }else {
            if (!TextUtils.isEmpty(item.commentaryCopy)) {
                copyView.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_comment, item.commentaryCopy);
            } else {
                copyView.setVisibility(View.GONE);
            }
        }

        GlideApp.with(mContext)
                .load(R.drawable.icon_header_img)
                .transition(new DrawableTransitionOptions().crossFade())
                .transform(new CircleCrop())
                .into((ImageView) helper.getView(R.id.iv_head_sculpture));

        ImageView imageView = helper.getView(R.id.iv_photo);
        ImageView ivForeground = helper.getView(R.id.iv_photo_foreground);
        FrameLayout frameLayout =helper.getView(R.id.fl_photo);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        // Two columns share the screen width minus 60 dp. For example, 1080 px at density 3 gives
        // (1080-180)/2 = 450 px per column, and a ratio of 1.5 makes the frame 675 px tall.
        double ratio = item.photoHeight / item.photoWidth;
        int columnWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60)) / 2;
        LogUtils.d("ratio " + ratio + " width " + item.photoWidth + "  height " + item.photoHeight);
        layoutParams.width = columnWidth;
        layoutParams.height = (int) (columnWidth * ratio);
        frameLayout.setLayoutParams(layoutParams);

        GlideUtils.loadRoundImageCenterCrop(mContext, imageView, item.photo, R.drawable.loading_bg, 10);

        TextView tvDetail=helper.getView(R.id.tv_show_detail);
        // && binds tighter than ||, so the detail label shows when goodsId>0 with a non-empty
        // title, or when goodsCourseUrl is set; only then can robbed==1 reveal the overlay.
        if (item.goodsId>0&&!TextUtils.isEmpty(item.title)||!TextUtils.isEmpty(item.goodsCourseUrl)){
            tvDetail.setVisibility(View.VISIBLE);
            GlideUtils.loadLoadRoundImageCenterCrop(mContext,ivForeground,R.drawable.icon_commodity_lower,10);
            if (item.robbed==1){
                ivForeground.setVisibility(View.VISIBLE);
            }else {
                ivForeground.setVisibility(View.GONE);
            }
        }else {
            tvDetail.setVisibility(View.GONE);
            ivForeground.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_share).addOnClickListener(R.id.tv_copy).addOnLongClickListener(R.id.tv_copywriting);
    }

    /**
     * Finds the overlay of the row at that position in the attached RecyclerView and shows it
     * without rebinding.
     */
    public void setNoneCommodity(RecyclerView recyclerView,int position){
        View cView = getViewByPosition(recyclerView,position,R.id.iv_photo_foreground);
        cView.setVisibility(View.VISIBLE);
    }
}

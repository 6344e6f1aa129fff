/*
 * Binds the user's shared articles into rows of image, title, optional share button, a visit and
 * reward summary, and an unread-count badge. convert picks one of four summaries from readNum and
 * shareIncome, and setReadCount then shows or hides the badge. The share button's visibility
 * follows enableShare, and its taps go to the host as child clicks.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.mine.MineNewsShareBean;
import com.hh.fanliwang.utils.GlideUtils;

import java.util.List;

public class HotArticleAdapter extends XZBaseQucikAdapter<MineNewsShareBean> {
    public HotArticleAdapter(@Nullable List<MineNewsShareBean> data) {
        super(R.layout.item_daily_hot_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineNewsShareBean item) {
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv), item.getNewsImage());
        helper.setGone(R.id.line, helper.getAdapterPosition() == 0)
                .setText(R.id.tv_title, item.getNewsTitle())
                .setGone(R.id.tv_share, item.enableShare)
                .addOnClickListener(R.id.tv_share);
        // Only one of the four blocks matches a given pair of non-negative counts; a negative
        // count matches none, and the view keeps its earlier text.
        TextView tv_share_data = helper.getView(R.id.tv_share_data);
        int readNum = item.getReadNum();
        int shareIncome = item.getShareIncome();
        if (readNum > 0 && shareIncome == 0) {
            // readNum 3 with shareIncome 0 shows "3好友访问", with the number in gray_666.
            SpanUtils.with(tv_share_data)
                    .append(String.valueOf(readNum)).setForegroundColor(ColorUtils.getColor(R.color.gray_666))
                    .append("好友访问")
                    .create();
        }
        if (readNum == 0 && shareIncome > 0) {
            SpanUtils.with(tv_share_data)
                    .append("奖励")
                    .append(String.valueOf(shareIncome)).setForegroundColor(ColorUtils.getColor(R.color.red_ff3))
                    .append("金币")
                    .create();
        }
        if (shareIncome > 0 && readNum > 0) {
            // readNum 3 with shareIncome 20 shows "3好友访问,奖励20金币", with the visits in gray and the
            // coins in red_ff3.
            SpanUtils.with(tv_share_data)
                    .append(String.valueOf(readNum)).setForegroundColor(ColorUtils.getColor(R.color.gray_666))
                    .append("好友访问")
                    .append(",奖励")
                    .append(String.valueOf(shareIncome)).setForegroundColor(ColorUtils.getColor(R.color.red_ff3))
                    .append("金币")
                    .create();
        }

        if (readNum == 0 && shareIncome == 0) {
            SpanUtils.with(tv_share_data)
                    .append("暂无好友访问").setForegroundColor(ColorUtils.getColor(R.color.gray_999))
                    .create();
        }

        setReadCount(helper, item);
        helper.addOnClickListener(R.id.tv_share);
    }

    /**
     * A positive readCount shows the badge with that number; zero or less hides it.
     */
    private void setReadCount(BaseViewHolder helper, MineNewsShareBean item) {
        int count = item.getReadCount();
        TextView textView = helper.getView(R.id.tv_count);
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(count));
        }else {
            textView.setVisibility(View.GONE);
        }
    }
}

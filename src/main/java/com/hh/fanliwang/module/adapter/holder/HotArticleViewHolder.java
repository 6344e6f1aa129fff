/*
 * Supplies article pages to the Banner widget. createView inflates the page layout and caches its
 * child views in fields, and onBind fills those cached views for a given article and position. The
 * share button and the page body both forward taps to one optional listener. That listener
 * receives the tapped view, so callers can tell the two apart.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.commodity.HotArticleInfo;
import com.hh.fanliwang.utils.GlideUtils;
import com.ms.banner.holder.BannerViewHolder;

public class HotArticleViewHolder implements BannerViewHolder<HotArticleInfo.Article> {

    private ImageView mIvTop;
    private TextView mTvTitleTop;
    private TextView mTvViewsTop;
    private TextView mBtnShareTop;
    private RelativeLayout mTopLayout;
    private ImageView mIvHotTop;
    private OnHotArticleClickListener onHotArticleClickListener;

    @Override
    public View createView(Context context) {
        // With no parent passed, the root element's layout parameters are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_hot_article, null);
        mIvTop = (ImageView) view.findViewById(R.id.iv_top);
        mTvTitleTop = (TextView) view.findViewById(R.id.tv_title_top);
        mTvViewsTop = (TextView) view.findViewById(R.id.tv_views_top);
        mBtnShareTop = (TextView) view.findViewById(R.id.tv_share_top);
        mTopLayout = (RelativeLayout) view.findViewById(R.id.top_layout);
        mIvHotTop = (ImageView) view.findViewById(R.id.iv_hot_top);
        return view;
    }

    @Override
    public void onBind(Context context, int position, HotArticleInfo.Article data) {
        GlideUtils.loadImage(context, mIvTop, data.cover);
        mTvTitleTop.setText(data.title);
        mTvViewsTop.setText(String.format("%s人已看", data.readNums));

        // Share is hidden for articles that do not allow it, yet its click handler is still set.
        mBtnShareTop.setVisibility(data.enableShare ? View.VISIBLE : View.GONE);
        mBtnShareTop.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still receives taps.
            if (onHotArticleClickListener != null) {
                onHotArticleClickListener.onClick(v, data, position);
            }
        });

        mTopLayout.setOnClickListener(v -> {
            if (onHotArticleClickListener != null) {
                onHotArticleClickListener.onClick(v, data, position);
            }
        });

        // The hot icon appears only on pages with index 4 or higher.
        mIvHotTop.setVisibility(position > 3 ? View.VISIBLE : View.GONE);
    }

    public void setOnHotArticleClickListener(OnHotArticleClickListener onHotArticleClickListener) {
        this.onHotArticleClickListener = onHotArticleClickListener;
    }

    public interface OnHotArticleClickListener {
        /**
         * @param position 位置
         */
        void onClick(View view, HotArticleInfo.Article article, int position);
    }
}

/*
 * Binds one Main9Bean home-page section: a mark image, a title and a horizontal list of goods.
 * init runs once to set the horizontal layout manager and the whole-item click. setData runs on
 * each bind: it loads the image, sets the title and attaches a fresh MainItemCommodityAdapter for
 * the bean's goods. A tap on a goods entry goes to the listener from setItemClickListener,
 * together with the section name. A tap on the item view goes to the inherited mListener with the
 * current position and mData.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.MainItemCommodityAdapter;
import com.hh.fanliwang.module.adapter.VBaseHolder;
import com.hh.fanliwang.network.entity.Main9Bean;
import com.hh.fanliwang.utils.GlideUtils;

public class Main9Holder extends VBaseHolder<Main9Bean> {

    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;


    private OnCommodityItemClickListener mItemClickListener;

    public void setItemClickListener(OnCommodityItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Callback for a tap on one goods entry; title carries the section name, so the receiver knows
     * which section the goods came from.
     */
    public interface OnCommodityItemClickListener {
        void onItemClick(int position, Main9Bean.GoodInfoListBean goodInfo, String title);
    }

    public Main9Holder(View view) {
        super(view);
    }

    @Override
    public void setData(int position, Main9Bean item) {
        super.setData(position, item);
        GlideUtils.loadImage(mContext, mIv, item.getMarkImg());
        mTvTitle.setText(item.getName());
        // A new adapter is built on every bind, so a recycled holder never shows goods from the
        // section it showed before.
        MainItemCommodityAdapter homeItemAdapter = new MainItemCommodityAdapter(item.getGoodInfoList());
        // The lambda captures this bind's item, so the title reported with a click matches the
        // goods list it came from. mItemClickListener is read at click time, so it may be set
        // before or after setData.
        homeItemAdapter.setItemClickListener((position1, goodInfo) -> {
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(position1, goodInfo, item.getName());
        });
        mRecyclerView.setAdapter(homeItemAdapter);
    }

    @Override
    public void init() {
        super.init();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // position and mData are read when the click happens, not when init runs, so the listener
        // gets whatever the latest bind left there.
        mView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, position, mData);
            }
        });
    }
}

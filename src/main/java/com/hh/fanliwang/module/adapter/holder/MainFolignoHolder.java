/*
 * Binds a MainFolignoData section: a mark image, a title and a horizontal list of FolignoBean
 * entries shown through MainItemActivityAdapter. init runs once to fix the horizontal layout and
 * the whole-item click, and setData runs on each bind and replaces the adapter. A tap on an entry
 * goes to the listener from setItemClickListener with its position and bean. A tap on the item
 * view reaches the inherited mListener with position and mData.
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
import com.hh.fanliwang.module.adapter.MainItemActivityAdapter;
import com.hh.fanliwang.module.adapter.VBaseHolder;
import com.hh.fanliwang.network.entity.MainFolignoData;
import com.hh.fanliwang.utils.GlideUtils;

public class MainFolignoHolder extends VBaseHolder<MainFolignoData> {

    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private OnAdapterItemClickListener mItemClickListener;

    public void setItemClickListener(OnAdapterItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Callback for one entry in the inner list; unlike the Main9Holder callback it carries no
     * section title.
     */
    public interface OnAdapterItemClickListener {
        void onItemClick(int position, MainFolignoData.FolignoBean data);
    }

    public MainFolignoHolder(View view) {
        super(view);
    }

    @Override
    public void setData(int position, MainFolignoData item) {
        super.setData(position, item);
        GlideUtils.loadImage(mContext, mIv, item.getMark());
        mTvTitle.setText(item.getTitle());

        // A fresh adapter on each bind keeps a recycled holder from showing the previous section's
        // entries.
        MainItemActivityAdapter homeItemAdapter = new MainItemActivityAdapter(item.getData());
        homeItemAdapter.setItemClickListener((position1, folignoBean) -> {
            // mItemClickListener is read at tap time, so it may be set before or after setData.
            if (mItemClickListener != null) mItemClickListener.onItemClick(position1, folignoBean);
        });
        mRecyclerView.setAdapter(homeItemAdapter);
    }

    @Override
    public void init() {
        super.init();
        // Set once here rather than in setData, because the layout manager does not depend on the
        // bound data.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, position, mData);
            }
        });
    }
}

/*
 * Shows a MainWindowBean as three images, left, top and bottom, taken from the first three entries
 * of its data list. setData loads the images on each bind. init attaches one click handler per
 * image, which passes the fixed index 0, 1 or 2 and the matching entry to the inherited mListener.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.VBaseHolder;
import com.hh.fanliwang.network.entity.MainWindowBean;
import com.hh.fanliwang.utils.GlideUtils;

public class MainWindowHolder extends VBaseHolder<MainWindowBean> {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.iv_bottom)
    ImageView mIvBottom;

    public MainWindowHolder(View view) {
        super(view);
    }

    @Override
    public void setData(int position, MainWindowBean item) {
        super.setData(position, item);
        // Index 0 feeds the left image, 1 the top one and 2 the bottom one; with fewer than three
        // entries, get throws IndexOutOfBoundsException.
        GlideUtils.loadImage(mContext, mIvLeft, item.getMDatas().get(0).getImg());
        GlideUtils.loadImage(mContext, mIvTop, item.getMDatas().get(1).getImg());
        GlideUtils.loadImage(mContext, mIvBottom, item.getMDatas().get(2).getImg());
    }

    public void setItemClickListener(OnAdapterItemClickListener itemClickListener) {
    }

    public interface OnAdapterItemClickListener {
        void onItemClick(int position, MainWindowBean.Data bean);
    }

    @Override
    public void init() {
        super.init();
        // The entry is fetched from mData at click time, so a tap reports the latest bind's entry,
        // with the image's slot index as position rather than the adapter position.
        mIvLeft.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, 0, mData.getMDatas().get(0));
            }
        });
        mIvTop.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, 1, mData.getMDatas().get(1));
            }
        });
        mIvBottom.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, 2, mData.getMDatas().get(2));
            }
        });
    }
}

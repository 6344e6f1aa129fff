/*
 * Binds one MainFunctionBean grid cell, showing its title text and its showImg picture loaded
 * through GlideUtils. init attaches a click on the whole cell that reports the current position
 * and bean to the inherited mListener.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.VBaseHolder;
import com.hh.fanliwang.network.entity.MainFunctionBean;
import com.hh.fanliwang.utils.GlideUtils;

public class MainGridHolder extends VBaseHolder<MainFunctionBean> {

    @BindView(R.id.img)
    ImageView mIcon;
    @BindView(R.id.text)
    TextView mFunc;

    public MainGridHolder(View view) {
        super(view);
    }

    @Override
    public void setData(int position, MainFunctionBean item) {
        super.setData(position,item);
        mFunc.setText(item.getTitle());
        GlideUtils.loadDetailImageUrl(mContext,item.getShowImg(),mIcon);
    }

    @Override
    public void init() {
        super.init();
        // The handler reads position and mData at click time rather than capturing them in init,
        // so it reflects the latest bind of a recycled cell.
        mView.setOnClickListener(v->{
            mListener.onItemClick(mView,position,mData);
        });

    }

}

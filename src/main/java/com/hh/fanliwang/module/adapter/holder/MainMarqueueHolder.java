/*
 * Binds a MainMarqueueBean by handing its content list to the MarqueeView and starting it. start
 * is called on every bind, after setMarquees, so the view scrolls the list from the current item.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.view.View;

import butterknife.BindView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.VBaseHolder;
import com.hh.fanliwang.network.entity.MainMarqueueBean;
import com.hh.fanliwang.widget.MarqueeView;

public class MainMarqueueHolder extends VBaseHolder<MainMarqueueBean> {
    @BindView(R.id.marquee)
    MarqueeView mMarqueeView;

    public MainMarqueueHolder(View view) {
        super(view);
    }

    @Override
    public void setData(int position, MainMarqueueBean item) {
        super.setData(position, item);
        mMarqueeView.setMarquees(item.mContentList);
        mMarqueeView.start();
    }
}

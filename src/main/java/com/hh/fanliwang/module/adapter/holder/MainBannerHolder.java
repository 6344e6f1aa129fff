/*
 * Shows a BannerListBean as an auto-playing image banner. setData turns each BannerBean's photoUrl
 * into a full URL and hands the list to initBanner, which configures the Banner and starts it. A
 * banner tap looks the bean up again in mData by page position and passes it to the inherited
 * listener.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.view.View;

import butterknife.BindView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.VBaseHolder;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.BannerListBean;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class MainBannerHolder extends VBaseHolder<BannerListBean> {

    @BindView(R.id.banner)
    Banner mBanner;
    public MainBannerHolder(View view) {
        super(view);
    }

    @Override
    public void setData(int position, BannerListBean item) {
        super.setData(position, item);
        // A null item leaves the banner unconfigured.
        if (item != null){
            List<BannerBean> beans = item.mBannerBeans;
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                String url = beans.get(i).photoUrl;
                // Any value containing http anywhere is kept as is; others, such as one starting
                // with //, get the https: scheme prepended.
                if (!url.contains("http")){
                    url = "https:"+url;
                }
                urls.add(url);
            }

            initBanner(urls);
        }
    }

    private void initBanner(List<String> urls) {

        // Pages are rebuilt and started on every bind, each page view comes from a new
        // MainBannerCardViewHolder, and pages advance every 5000 ms.
        mBanner.setBannerStyle(0)
                .setViewPagerIsScroll(true)
                .setAutoPlay(true)
                .setPages(urls, ()->new MainBannerCardViewHolder())
                .setDelayTime(5000)
                .setIndicatorGravity(6)
                .setOnBannerClickListener(position -> {
                    // The page position indexes mBannerBeans directly, which lines up with urls
                    // because urls was built in the same order with one entry per bean.
                    BannerBean data = mData.mBannerBeans.get(position);
                    mListener.onItemClick(mView,position,data);
                })
                .start();
    }
}

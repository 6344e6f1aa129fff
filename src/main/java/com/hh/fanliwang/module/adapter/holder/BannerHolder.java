/*
 * Binds a banner-list item to a card-style carousel with a scaling page transition. Photo URLs are
 * given a scheme where they lack one. The Banner widget is configured and started only when at
 * least one URL exists. A page click is mapped back to its entry by index and passed to the
 * holder's item-click listener.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.view.View;

import butterknife.BindView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.VBaseHolder;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.BannerListBean;
import com.hh.fanliwang.utils.ScaleTransformer1;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerHolder extends VBaseHolder<BannerListBean> {

    @BindView(R.id.banner)
    Banner mBanner;

    public BannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, BannerListBean data) {
        super.setData(position, data);
        if (data != null) {
            List<BannerBean> mBannerBeans = data.mBannerBeans;
            List<String> photoUrls = new ArrayList<>();
            for (int i = 0; i < mBannerBeans.size(); i++) {
                String photoUrl = mBannerBeans.get(i).photoUrl;
                // A URL lacking "http", for example one starting with //, becomes https: followed
                // by the original text.
                if (!photoUrl.contains("http")) {
                    photoUrl = "https:" + photoUrl;
                }
                photoUrls.add(photoUrl);
            }

            // An empty entry list leaves the banner unconfigured rather than starting it with no
            // pages.
            if(photoUrls!=null&&photoUrls.size()>0) {
                initBanner(photoUrls);
            }
        }
    }

    private void initBanner(List<String> photoUrls) {
        mBanner.setBannerStyle(1)
                .setIndicatorGravity(6)
                .setBannerAnimation(ScaleTransformer1.class)
                .setViewPagerIsScroll(true)
                .setAutoPlay(true)
                .setPages(photoUrls, BannerCardViewHolder::new)
                .setDelayTime(5000)
                .setIndicatorGravity(6)
                .setOnBannerClickListener(position -> {
                            BannerBean bannerBean = mData.mBannerBeans.get(position);
                            mListener.onItemClick(mView, position, bannerBean);
                        }
                )
                .start();
    }
}

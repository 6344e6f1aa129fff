/*
 * Shows a banner-list item as an auto-playing image carousel. setData turns each banner entry's
 * photo URL into a loadable address and hands the list to the Banner widget. A click on a page is
 * looked up in the same entry list by page index, and that entry is reported through the holder's
 * item-click listener.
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

public class AdvertisementHolder extends VBaseHolder<BannerListBean> {
    @BindView(R.id.banner)
    Banner mBanner;

    public AdvertisementHolder(View itemView) {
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
                // Any URL without "http" in it, such as a path beginning with //, gets the https:
                // scheme prefixed.
                if (!photoUrl.contains("http")) {
                    photoUrl = "https:"+photoUrl;
                }
                photoUrls.add(photoUrl);
            }
            initBanner(photoUrls);
        }
    }

    private void initBanner(List<String> photoUrls) {
        mBanner.setBannerStyle(0)
                .setViewPagerIsScroll(true)
                .setAutoPlay(true)
                .setPages(photoUrls, CustomViewHolder::new)
                .setDelayTime(5000)
                .setIndicatorGravity(6)
                .setOnBannerClickListener(position -> {
                            // The page index matches the entry index because photoUrls was built
                            // in entry order.
                            BannerBean bannerBean = mData.mBannerBeans.get(position);
                            mListener.onItemClick(mView, position, bannerBean);
                        }
                )
                .start();
    }
}

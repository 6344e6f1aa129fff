/*
 * Groups the shopping home page data: function icons, flash sale, banners and a window block.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

public class MainTaoBean {

    public List<MainFunctionBean> iconVOList;
    public MainTaoTimeBean flashSale;
    public List<BannerBean> bannerList;
    public MainTaoWindowBean window;
}

/*
 * Wraps a list of banners, held as a single field.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

public class BannerListBean {
    public List<BannerBean> mBannerBeans;
}

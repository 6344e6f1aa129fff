package com.hh.fanliwang.network.entity.ad;

public class TTAdChannel {

    public String adId;
    /**
     * adType is a String here, unlike the int advertType in TencentAdBean.
     */
    public String adType;
}

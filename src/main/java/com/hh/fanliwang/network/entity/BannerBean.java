/*
 * Describes one banner; CommonRequestBean.getBannerRequestBean reads only its jumpTypeCommon to
 * build a jump request.
 */
package com.hh.fanliwang.network.entity;

public class BannerBean {
    public int id;
    public String photoUrl;
    public String name;
    public int sort;
    public int position;
    public JumpTypeCommon jumpTypeCommon;
    public String bannerUrl;
}

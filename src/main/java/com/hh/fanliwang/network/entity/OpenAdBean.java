package com.hh.fanliwang.network.entity;

public class OpenAdBean {

    /**
     * id : 1
     * advertId : {"android":"112","ios":"111"}
     * materialImg : xasdandwi
     * advertChannelType : 1
     * showTime : 2
     * advertSkip : false
     * advertSkipType : 2
     * status : true
     * url : xxxx.com
     * pageId : 1
     * goodsId : 1
     * userType : 1
     * gmtCreate : 1531879264000
     * gmtModified : 1531879273000
     */

    public int id;
    public String advertId;
    public String materialImg;
    public int advertChannelType;
    /**
     * showTime is an int with no unit stated in this class.
     */
    public int showTime;
    public boolean advertSkip;
    public int advertSkipType;
    public boolean status;
    public String url;
    public int pageId;
    public int goodsId;
    public int userType;
    /**
     * gmtCreate and gmtModified are Strings although the sample shows millisecond numbers.
     */
    public String gmtCreate;
    public String gmtModified;

    /**
     * Non-static inner class, so an AdvertId needs an enclosing OpenAdBean.
     */
    public class AdvertId{
        public String android;
    }

}

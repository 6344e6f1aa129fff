/*
 * Builds navigation requests from the jump settings of icons, banners, floating activities or a
 * raw JumpTypeCommon. Each get*Bean factory creates a new instance with type 1 and requestCode 1.
 * setJumpParams then copies the login and authorization flags and wraps jumpType and keyWord in a
 * new SkipBean. A single static instance can also be stored with setmCommonRequestBean and read
 * back with getMainReqestBean, and that instance is shared by all callers.
 */
package com.hh.fanliwang.network.entity;

import com.hh.fanliwang.network.SkipBean;

import java.io.Serializable;

public class CommonRequestBean implements Serializable {
    public String url;
    public int type;
    /**
     * Process-wide slot that stays null until setmCommonRequestBean is called. Because it is
     * static, serializing an instance does not write it.
     */
    private static CommonRequestBean mCommonRequestBean;

    public SkipBean mSkipBean;

    public boolean needLogin;
    public boolean needTbLogin;
    public boolean needTbAuthorize;
    public int requestCode;

    public static CommonRequestBean getMainReqestBean() {
        return mCommonRequestBean;
    }

    public static void setmCommonRequestBean(CommonRequestBean CommonRequestBean) {
        mCommonRequestBean = CommonRequestBean;
    }

    public static CommonRequestBean getIconRequestBean(MainFunctionBean headData) {
        CommonRequestBean commonRequestBean = new CommonRequestBean();
        commonRequestBean.type = 1;
        commonRequestBean.requestCode = 1;
        setJumpParams(commonRequestBean, headData.getJumpTypeCommon());
        return commonRequestBean;
    }

    public static CommonRequestBean getJumpBean(JumpTypeCommon jumpBean) {
        CommonRequestBean commonRequestBean = new CommonRequestBean();
        commonRequestBean.type = 1;
        commonRequestBean.requestCode = 1;
        setJumpParams(commonRequestBean, jumpBean);
        return commonRequestBean;
    }

    public static CommonRequestBean getBannerRequestBean(BannerBean headData) {
        CommonRequestBean commonRequestBean = new CommonRequestBean();
        commonRequestBean.type = 1;
        commonRequestBean.requestCode = 1;
        setJumpParams(commonRequestBean, headData.jumpTypeCommon);
        return commonRequestBean;
    }

    public static CommonRequestBean getSuspensionBean(ActiveBean load) {
        CommonRequestBean commonRequestBean = new CommonRequestBean();
        commonRequestBean.type = 1;
        commonRequestBean.requestCode = 1;
        setJumpParams(commonRequestBean, load.jumpTypeCommon);
        return commonRequestBean;
    }

    /**
     * When jumpBean is null nothing is copied: all three flags stay false and mSkipBean stays
     * null, so callers must handle a request without a SkipBean.
     */
    private static void setJumpParams(CommonRequestBean commonRequestBean, JumpTypeCommon jumpBean) {
        if (jumpBean != null) {
            commonRequestBean.needLogin = jumpBean.needLogin;
            commonRequestBean.needTbAuthorize = jumpBean.needTbAuthorize;
            commonRequestBean.needTbLogin = jumpBean.needTbLogin;
            SkipBean skipBean = new SkipBean();
            skipBean.skipType = jumpBean.jumpType;
            skipBean.keyWord = jumpBean.keyWord;
            commonRequestBean.mSkipBean = skipBean;
        }
    }

}

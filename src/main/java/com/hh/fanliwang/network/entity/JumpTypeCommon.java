package com.hh.fanliwang.network.entity;

/**
 * setJumpParams copies this into CommonRequestBean. Only jumpType and keyWord reach the SkipBean.
 */
public class JumpTypeCommon {

    /**
     * needLogin : true
     * needTbAuthorize : true
     * needTbLogin : true
     * jumpType : 2
     * keyWord : 11
     */

    public boolean needLogin;
    public boolean needTbAuthorize;
    public boolean needTbLogin;
    public int jumpType;
    public String keyWord;

}

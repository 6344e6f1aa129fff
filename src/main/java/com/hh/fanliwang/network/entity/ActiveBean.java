/*
 * Holds one floating activity entry: image, link, jump settings, login flag and an optional
 * dialog. CommonRequestBean.getSuspensionBean reads only its jumpTypeCommon.
 */
package com.hh.fanliwang.network.entity;

import java.io.Serializable;

public class ActiveBean implements Serializable{
    public String img;
    public String url;
    public JumpTypeCommon jumpTypeCommon;
    public int busType;
    public int id;
    public String plateId;
    public boolean needLogin;
    public UserDialogBean elasticVo;
    public String name;
}

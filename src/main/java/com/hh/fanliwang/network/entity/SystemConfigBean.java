/*
 * Serializable set of string settings from a configuration response.
 */
package com.hh.fanliwang.network.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemConfigBean implements Serializable {


    /**
     * Gson fills this from the JSON key cpl_api_domain; the other fields use their own names as
     * keys.
     */
    @SerializedName("cpl_api_domain")
    public String cplApiDomain;

    public String share_install;
    public String activity_install;
    public String invite_user;
    public String wx_number;
    public String tbk_specialized_search_list;

}

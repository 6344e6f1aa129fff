/*
 * Holds one integer field, the registration status reported for a phone check.
 */
package com.hh.fanliwang.network.entity.auth;

public class CheckPhoneInfoBean {
    public int status;  // 注册状态
}

package com.hh.fanliwang.bean;

import com.hh.fanliwang.Application.LoginUserBean;

/**
 * The reply of a login, registration or password reset: the user.
 */
public class UserData {
    private LoginUserBean info;

    public LoginUserBean getInfo() {
        return info;
    }
}

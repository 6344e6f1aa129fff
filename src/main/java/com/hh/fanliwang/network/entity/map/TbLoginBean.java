/*
 * Holds Taobao login request parameters; the initializer fills userId from the session, and the
 * inherited toMap skips null fields.
 */
package com.hh.fanliwang.network.entity.map;

import com.hh.fanliwang.network.api.UserSession;

public class TbLoginBean extends BaseMapBean {

    public String openId;

    public String openSid;

    public String avatarUrl;

    public String nick;

    public String userId;

    {
        userId = UserSession.getUserId();
    }
}

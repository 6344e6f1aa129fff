// Stand-in for Alibaba's login Session (com.ali.auth, a vendor SDK that is not served): the Taobao
// account signed in on this device.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
    public String openSid;

    @Override
    public String toString() {
        return "Session{nick=" + nick + ", avatarUrl=" + avatarUrl + ", openId=" + openId + ", openSid=" + openSid + "}";
    }
}

/*
 * Holds the signed-in user's fields as strings. Only nickname, userphoto and partner have setters.
 * The other fields can be filled only by reflection or deserialization.
 */
package com.hh.fanliwang.Application;

import java.io.Serializable;

/**
 * The signed-in user of the older screens, kept in preferences (SharedPreferencesUtil.putBean).
 * partner "1" is a partner.
 */
public class LoginUserBean implements Serializable {
    /**
     * No serialVersionUID is declared, so under Java serialization, changing these fields changes
     * the computed id and beans stored earlier no longer read back.
     */
    private String id;
    private String phone;
    private String token;
    private String nickname;
    private String userphoto;
    private String invitation;
    private String partner;
    private String fans;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
    }

    public String getInvitation() {
        return invitation;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getFans() {
        return fans;
    }
}

// Stand-in for the app's own backend (not available): the endpoints of sign-in and account set-up (WeChat and phone login, phone binding, inviter code).
package com.hh.fanliwang.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hh.fanliwang.server.Api.ApiError;
import com.hh.fanliwang.server.Api.Request;
import com.hh.fanliwang.server.ServerState.User;

import static com.hh.fanliwang.server.Api.FAILED;
import static com.hh.fanliwang.server.Api.obj;
import static com.hh.fanliwang.server.Api.phone;
import static com.hh.fanliwang.server.Api.str;

/**
 * Accounts are made by WeChat sign-in, naming an inviter (an existing account's id); a phone is then bound to
 * the account once and logs it in with an SMS code. The seed's "accounts" are the first inviters.
 */
class AuthRoutes {
    /** sendMessageCode2's type: 1 for a login, 0 for binding. */
    static final int CODE_LOGIN = 1;

    final Api api;
    final ServerState state;

    AuthRoutes(Api api) {
        this.api = api;
        this.state = api.state;
        for (JsonElement e : state.array("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User u = state.seedUser(str(a, "userId"));
            u.nickName = str(a, "nickName");
            u.headimgurl = str(a, "headimgurl");
        }
        api.routes.put("user/sendMessageCode2", this::sendCode);
        api.routes.put("user/loginByPhone2", this::loginByPhone);
        api.routes.put("user/registerByWeiXin", this::loginByWechat);
        api.routes.put("user/weiXinBindPhone2", this::bindPhone);
        api.routes.put("user/getInviterInfoByUserId", this::inviter);
    }

    /** 1, and no code sent, when the phone does not suit the purpose: a login needs its account, binding a free phone. */
    Object sendCode(Request r) {
        String phone = phone(r);
        boolean bound = state.userByPhone(phone) != null;
        if (bound != (r.intParam("type", CODE_LOGIN) == CODE_LOGIN)) {
            return 1;
        }
        state.sendSmsCode(phone);
        return 0;
    }

    Object loginByPhone(Request r) {
        String phone = phone(r);
        if (!state.takeSmsCode(phone, r.param("code"))) {
            throw new ApiError(FAILED, "验证码错误或已失效");
        }
        User u = state.userByPhone(phone);
        return api.userBean(u, state.issueToken(u));
    }

    /**
     * Signs in the WeChat account the sharing SDK reported. An identity seen first makes its account only with an
     * inviter; without one the answer has no token, and the app asks for the inviter.
     */
    Object loginByWechat(Request r) {
        String unionid = r.param("unionid").isEmpty() ? r.param("openid") : r.param("unionid");
        if (unionid.isEmpty()) {
            throw new ApiError(FAILED, "微信授权失败");
        }
        User u = state.userByUnionid(unionid);
        if (u == null) {
            String inviter = r.param("inviteCode");
            if (inviter.isEmpty() || state.user(inviter) == null) {
                return obj("token", "", "registered", true, "inviteCode", "");
            }
            u = state.createUser(inviter);
            u.unionid = unionid;
            u.nickName = r.param("nickname").isEmpty() ? u.nickName : r.param("nickname");
            u.headimgurl = r.param("headimgurl");
            u.sex = r.intParam("sex", 0);
        }
        return api.userBean(u, state.issueToken(u));
    }

    /** Binds a phone, with the code sent to it, to an account that has none; a phone belongs to one account. */
    Object bindPhone(Request r) {
        User u = state.user(r.param("userId"));
        String phone = phone(r);
        if (u == null) {
            throw new ApiError(FAILED, "用户不存在");
        }
        if (u.phone != null || state.userByPhone(phone) != null) {
            throw new ApiError(FAILED, u.phone != null ? "该账号已绑定手机号" : "该手机号已绑定其他账号");
        }
        if (!state.takeSmsCode(phone, r.param("code"))) {
            throw new ApiError(FAILED, "验证码错误或已失效");
        }
        u.phone = phone;
        return obj("token", state.issueToken(u), "accountId", u.userId);
    }

    /** The name and picture of the account whose id is an inviter code. */
    Object inviter(Request r) {
        User u = state.user(r.param("userId"));
        if (u == null) {
            throw new ApiError(FAILED, "邀请人不存在");
        }
        return obj("userName", u.nickName, "img", u.headimgurl.isEmpty() ? str(state.data, "defaultHead") : u.headimgurl);
    }
}

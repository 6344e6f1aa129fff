// Stand-in for the app's own backend (not available): the endpoints of fans, invitation posters, messages, settings, profile, about, credit cards.
package com.hh.fanliwang.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hh.fanliwang.server.Api.ApiError;
import com.hh.fanliwang.server.Api.Request;
import com.hh.fanliwang.server.ServerState.Message;
import com.hh.fanliwang.server.ServerState.User;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static com.hh.fanliwang.server.Api.FAILED;
import static com.hh.fanliwang.server.Api.obj;
import static com.hh.fanliwang.server.Api.str;

/**
 * Fans are the accounts a user invited (direct) and, with theirs at any depth, the team. Messages are the user's own
 * and the seed's notices to everyone; a page of them that is fetched counts as read. The profile keeps what is sent
 * non-empty; uploads are kept and served under img/upload/.
 */
class ProfileRoutes {
    /** getFansByUserId2's type of the whole team (1: direct fans). */
    static final int FANS_TEAM = 2;
    /** The message center's item type of plain text. */
    static final int MSG_TEXT = 3;

    final Api api;
    final ServerState state;

    ProfileRoutes(Api api) {
        this.api = api;
        this.state = api.state;
        api.routes.put("user/getFansByUserId2", this::fans);
        api.routes.put("auth/wx/getInviteInfo", this::inviteInfo);
        api.routes.put("messageCenter/message/list", this::messages);
        api.routes.put("user/updateMiddfiConsumer", this::updateProfile);
        api.routes.put("upload/index", this::upload);
        api.routes.put("user/outLogin", r -> {
            api.user(r);
            state.dropToken(api.token(r));
            return null;
        });
        for (String page : new String[]{"applyListPageUrl", "orderListPageUrl"}) {
            api.routes.put("creditCard/" + page + "/kdf", r -> api.config("creditCardPages", page));
        }
    }

    Object fans(Request r) {
        User u = api.user(r);
        List<User> direct = state.invited(u);
        List<User> team = new ArrayList<>(direct);
        for (int i = 0; i < team.size(); i++) {
            team.addAll(state.invited(team.get(i)));
        }
        List<Object> list = new ArrayList<>();
        for (User f : r.intParam("type", 1) == FANS_TEAM ? team : direct) {
            list.add(obj("nickname", f.nickName, "img", f.headimgurl, "vip", 0, "fansNum", state.invited(f).size(),
                    "inviteDate", f.createdAt));
        }
        User inviter = state.user(u.inviterId);
        return obj("levelOneFans", direct.size(), "totalFans", team.size(),
                "wechatNumber", inviter == null ? "" : inviter.weixin, "myInvitePeople", inviter == null ? "" : inviter.nickName,
                "fansData", Api.page(list, r));
    }

    /** The posters' pictures and the user's invitation link their QR codes show. */
    Object inviteInfo(Request r) {
        User u = api.user(r);
        return obj("bgLists", state.data.get("posters"), "shortUrl", str(state.data.getAsJsonObject("systemConfig"), "share_install")
                + "/app-h5/1.0.3/download_share.html?lpType=0&inviteCode=" + u.userId);
    }

    Object messages(Request r) {
        User u = api.user(r);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : state.array("notices")) {
            all.add(e.getAsJsonObject().deepCopy());
        }
        for (int i = 0; i < u.messages.size(); i++) {
            Message m = u.messages.get(i);
            JsonObject item = api.gson.toJsonTree(obj("showType", MSG_TEXT, "time", format.format(new Date(m.time)),
                    "title", m.title, "content", m.content)).getAsJsonObject();
            item.addProperty("own", i);
            all.add(item);
        }
        all.sort(Collections.reverseOrder(Comparator.comparing((JsonObject m) -> str(m, "time"))));
        List<JsonObject> page = Api.page(all, r);
        for (JsonObject m : page) {
            if (m.has("own")) {
                u.messages.get(m.remove("own").getAsInt()).read = true;
            } else {
                u.noticesRead.add(str(m, "id"));
            }
        }
        return page;
    }

    /**
     * Changes what is sent non-empty: picture, nickname, sex (0 man, 1 woman), WeChat number (6 to 20 letters,
     * digits, _ or -, from a letter, as WeChat has them). A request that changes nothing or names a wrong value
     * changes nothing.
     */
    Object updateProfile(Request r) {
        User u = api.user(r);
        String img = r.param("img");
        String nickName = r.param("nickName");
        String sex = r.param("sex");
        String weixin = r.param("weixin");
        if (img.isEmpty() && nickName.isEmpty() && sex.isEmpty() && weixin.isEmpty()) {
            throw new ApiError(FAILED, "没有要修改的信息");
        }
        if (!sex.matches("[01]?")) {
            throw new ApiError(FAILED, "性别不正确");
        }
        if (!weixin.isEmpty() && !weixin.matches("[A-Za-z][-_A-Za-z0-9]{5,19}")) {
            throw new ApiError(FAILED, "微信号格式不正确");
        }
        u.headimgurl = img.isEmpty() ? u.headimgurl : img;
        u.nickName = nickName.isEmpty() ? u.nickName : nickName;
        u.sex = sex.isEmpty() ? u.sex : Integer.parseInt(sex);
        u.weixin = weixin.isEmpty() ? u.weixin : weixin;
        return obj("token", api.token(r), "accountId", u.userId, "weixin", u.weixin);
    }

    /** Keeps the file of a multipart upload and answers the address it is served at. */
    Object upload(Request r) {
        api.user(r);
        int name = r.body.indexOf("filename=");
        int start = name < 0 ? -1 : r.body.indexOf("\r\n\r\n", name) + 4;
        int end = r.body.lastIndexOf("\r\n--");
        if (start < 4 || end <= start) {
            throw new ApiError(FAILED, "请选择图片");
        }
        byte[] file = r.body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        String md5 = UUID.nameUUIDFromBytes(file).toString().replace("-", "");
        String path = "img/upload/" + md5 + ".jpg";
        api.images.put(path, file);
        return obj("fileName", r.body.substring(name + 10, r.body.indexOf('"', name + 10)), "md5", md5, "url", state.base + "/" + path);
    }
}

// Stand-in for the app's own backend (not available): the endpoints of the H5 container's bridge, new-user zero purchase and 1-yuan cash, server pop-ups, floating ball.
package com.hh.fanliwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hh.fanliwang.server.Api.ApiError;
import com.hh.fanliwang.server.Api.Request;
import com.hh.fanliwang.server.ServerState.User;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static com.hh.fanliwang.server.Api.FAILED;
import static com.hh.fanliwang.server.Api.obj;
import static com.hh.fanliwang.server.Api.str;

class WebRoutes {
    /** The 1-yuan cash's replies (CodeDesc.code): paid, and the refusals. */
    static final int CASH_PAID = 2;
    static final int CASH_REFUSED = 1;
    static final int CASH_WRONG_ACCOUNT = 3;
    /** OneDollarDialog's state for a new user who may take the 1 yuan: its form. */
    static final String ONE_DOLLAR_OPEN = "3";

    private final Api api;
    /** Pop-ups shown: "userId:popupId:day". */
    private final Set<String> shown = new HashSet<>();
    /** The 1 yuan paid: userId to the Alipay account it went to. */
    private final Map<String, String> cashed = new HashMap<>();

    WebRoutes(Api api) {
        this.api = api;
        api.routes.put("elastic/new/open", this::popup);
        api.routes.put("suspensionButton/new/selectSingle", r -> api.config("suspensions", r.param("plateId")));
        api.routes.put("tpwd/tbk/activity", r -> str(api.data, "activityTkl"));
        api.routes.put("stream-order/insertClickTicket", r -> {
            api.user(r);
            if (api.goodsWhere("numIid", r.param("goodId")) == null) {
                throw new ApiError(FAILED, "此商品已下架");
            }
            return true;
        });
        api.routes.put("activity-one/isValidByAlipayAccountAndRealName", r -> {
            api.user(r);
            return Collections.frequency(cashed.values(), r.param("alipayAccount")) < api.data.getAsJsonObject("oneDollar").get("perAccount").getAsInt();
        });
        api.routes.put("activity-one/transferByAliPayAccount", this::transfer);
    }

    /** Whether the user is still in the seed's new-user days. */
    boolean isNew(User u) {
        return api.state.newUserLeft(u) > 0;
    }

    boolean mayCash(User u) {
        return isNew(u) && !cashed.containsKey(u.userId);
    }

    /**
     * The page's next pop-up (plateId: the page that asks): the first of the seed's list for that page that is for
     * this user (new or old) and not yet shown today, filled from the user's state; none for visitors, nor before the
     * app's new-user guide has begun (its first step reported).
     */
    Object popup(Request r) {
        User u = api.optUser(r);
        JsonElement list = api.config("popups", r.param("plateId"));
        if (u == null || u.guideSteps.isEmpty() || list == null) {
            return null;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String who = str(p, "who");
            String key = u.userId + ":" + str(p, "id") + ":" + ServerState.today();
            boolean oneDollarOnly = "41".equals(str(p, "plateId"));
            if (shown.contains(key) || (!who.isEmpty() && "new".equals(who) != isNew(u)) || (oneDollarOnly && !mayCash(u))) {
                continue;
            }
            shown.add(key);
            if (p.has("oneDollar")) {
                boolean may = mayCash(u);
                p.addProperty("advertType", may && !oneDollarOnly ? 2 : 0);
                p.addProperty("advertId", may ? ONE_DOLLAR_OPEN : "");
            }
            if (p.has("materialVoList")) {
                for (JsonElement m : p.getAsJsonArray("materialVoList")) {
                    fill(m.getAsJsonObject(), u);
                }
            }
            return p;
        }
        return null;
    }

    /** A material as the dialogs read it: its goods (dto), its new-user tasks with their state and time left. */
    void fill(JsonObject m, User u) {
        JsonObject g = api.goodsWhere("numIid", str(m, "goods"));
        if (g != null) {
            JsonObject dto = g.deepCopy();
            dto.addProperty("shopType", dto.get("userType").getAsInt());
            m.add("dto", dto);
            m.addProperty("keyWord", str(g, "numIid"));
        }
        if (m.has("tasks")) {
            JsonArray tasks = new JsonArray();
            boolean current = false;
            for (JsonElement e : m.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                int type = t.get("taskType").getAsInt();
                boolean done = type == 10 ? !u.signDays.isEmpty() : u.tasksDone.containsKey(type);
                t.addProperty("taskStatus", done ? 2 : current ? 0 : 1);
                current |= !done;
                tasks.add(t);
            }
            m.add("taskList", tasks);
            m.addProperty("remainTime", Math.max(0, api.state.newUserLeft(u) / 1000));
        }
    }

    /** The new user's 1 yuan, once, to an Alipay account (a phone or an e-mail) under a real name. */
    Object transfer(Request r) {
        User u = api.user(r);
        String account = r.param("alipayAccount");
        String name = r.param("realName");
        if (!mayCash(u)) {
            return obj("code", CASH_REFUSED, "desc", cashed.containsKey(u.userId) ? "您已领取过新人1元" : "活动仅限新用户参与");
        }
        if (!account.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.\\w+") || !name.matches("[\\p{IsHan}·]{2,}|[A-Za-z ]{2,}")) {
            return obj("code", CASH_WRONG_ACCOUNT, "desc", "支付宝账号与实名不符，请核对后再试");
        }
        cashed.put(u.userId, account);
        u.balance += api.data.getAsJsonObject("oneDollar").get("cents").getAsInt();
        return obj("code", CASH_PAID, "desc", "1元已转入您的支付宝");
    }
}

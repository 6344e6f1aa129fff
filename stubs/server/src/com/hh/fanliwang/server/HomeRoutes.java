// Stand-in for the app's own backend (not available): the endpoints of the home tab (coupon feed, flash sale, video red packet, shop red envelope).
package com.hh.fanliwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hh.fanliwang.server.Api.ApiError;
import com.hh.fanliwang.server.Api.Request;
import com.hh.fanliwang.server.ServerState.User;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import static com.hh.fanliwang.server.Api.FAILED;
import static com.hh.fanliwang.server.Api.obj;
import static com.hh.fanliwang.server.Api.str;

class HomeRoutes {
    static final String[] SCENE_TEXT = {"即将开始", "抢购中", "已结束"};

    private final Api api;
    private final ServerState state;

    HomeRoutes(Api api) {
        this.api = api;
        this.state = api.state;
        api.routes.put("coupon/pageBody", r -> obj("iconVOList", icons(api.optUser(r)), "bannerList", api.config("banners", "home"),
                "window", api.data.get("window"), "flashSale", obj("flashSaleSceneList", sceneTabs())));
        api.routes.put("coupon/flashSale/getRushBuy", r -> flashSale());
        api.routes.put("coupon/goods/remindMe", this::remindMe);
        api.routes.put("coupon/goods/rushToBuy", this::rushToBuy);
        api.routes.put("front/red/envelop/insertRecord", this::receiveShopRed);
    }

    JsonObject home() {
        return api.data.getAsJsonObject("home");
    }

    /** The seed's icons; the countdown video's icon counts down the user's wait for the next video (useTime, seconds). */
    JsonArray icons(User u) {
        JsonArray icons = api.data.getAsJsonArray("icons").deepCopy();
        for (JsonElement e : icons) {
            if ("countdown_video".equals(str(e.getAsJsonObject(), "content"))) {
                e.getAsJsonObject().addProperty("useTime", iconWait(api, u));
            }
        }
        return icons;
    }

    static long iconWait(Api api, User u) {
        long wait = api.data.getAsJsonObject("home").getAsJsonObject("iconVideo").get("minutes").getAsLong() * 60;
        return u == null || u.iconVideoAt == 0 ? 0 : Math.max(0, wait - (System.currentTimeMillis() - u.iconVideoAt) / 1000);
    }

    /* ===================== flash sale ===================== */

    int now() {
        return (state.flashTime != null ? state.flashTime : LocalTime.now()).toSecondOfDay();
    }

    List<Integer> flashHours() {
        List<Integer> hours = new ArrayList<>();
        state.array("flashHours").forEach(e -> hours.add(e.getAsInt()));
        return hours;
    }

    /** Scene i runs from its hour to the next scene's (the last to midnight); 0 coming, 1 on, 2 over. */
    int sceneStatus(int i) {
        List<Integer> hours = flashHours();
        int end = i + 1 < hours.size() ? hours.get(i + 1) : 24;
        return now() < hours.get(i) * 3600 ? 0 : now() < end * 3600 ? 1 : 2;
    }

    static String sceneId(int i) {
        return ServerState.today().replace("-", "") + "-" + i;
    }

    List<Object> sceneTabs() {
        List<Object> tabs = new ArrayList<>();
        List<Integer> hours = flashHours();
        for (int i = 0; i < hours.size(); i++) {
            int status = sceneStatus(i);
            String start = String.format("%02d:00", hours.get(i));
            tabs.add(obj("sceneId", sceneId(i), "startTime", start, "time", start, "showText", SCENE_TEXT[status],
                    "typeStr", SCENE_TEXT[status], "sceneStatus", String.valueOf(status), "type", String.valueOf(status),
                    "hdkHourType", String.valueOf(i + 1)));
        }
        return tabs;
    }

    /** The goods of a scene (sceneId) with the given id, or null. */
    JsonObject sceneGoods(String sceneId, String goodsId) {
        JsonObject g = api.goodsWhere("numIid", goodsId);
        return g != null && g.has("scene") && sceneId.equals(sceneId(g.get("scene").getAsInt())) ? g : null;
    }

    /** What is left of the goods' stock: less one for each user who rushed to buy it. */
    int stock(JsonObject g) {
        int sold = 0;
        for (User u : state.users()) {
            sold += u.flashBought.contains(str(g, "numIid")) ? 1 : 0;
        }
        return Math.max(0, g.get("flashStock").getAsInt() - sold);
    }

    /** The day's scenes with their goods; remainTime counts down (seconds) to the next change. */
    Object flashSale() {
        List<Integer> hours = flashHours();
        long remain = 24 * 3600 - now();
        for (int i = hours.size() - 1; i >= 0; i--) {
            int status = sceneStatus(i);
            if (status == 0) {
                remain = hours.get(i) * 3600 - now();
            } else if (status == 1) {
                remain = (i + 1 < hours.size() ? hours.get(i + 1) : 24) * 3600 - now();
            }
        }
        List<Object> scenes = new ArrayList<>();
        for (int i = 0; i < hours.size(); i++) {
            int status = sceneStatus(i);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : state.goods) {
                if (g.has("scene") && g.get("scene").getAsInt() == i) {
                    JsonObject item = g.deepCopy();
                    int stock = stock(g);
                    item.addProperty("sceneId", sceneId(i));
                    item.addProperty("rightsId", str(g, "numIid"));
                    item.addProperty("perFace", str(g, "flashPrice"));
                    item.addProperty("stock", String.valueOf(stock));
                    item.addProperty("sendUrl", str(g, "couponShareUrl"));
                    item.addProperty("btnStatus", status == 0 ? 2 : status == 1 && stock > 0 ? 0 : 1);
                    goods.add(item);
                }
            }
            scenes.add(obj("sceneId", sceneId(i), "sceneStatus", status, "showText", SCENE_TEXT[status],
                    "startTime", String.format("%02d:00", hours.get(i)), "goodsList", goods));
        }
        return obj("remainTime", remain, "timeList", scenes);
    }

    /** A reminder for goods of a scene still to come, once per user. */
    Object remindMe(Request r) {
        User u = api.user(r);
        JsonObject g = sceneGoods(r.param("sceneId"), r.param("goodsId"));
        if (g == null || sceneStatus(g.get("scene").getAsInt()) != 0) {
            throw new ApiError(FAILED, "该场次已开抢");
        }
        if (!u.flashReminders.add(str(g, "numIid"))) {
            throw new ApiError(FAILED, "您已设置过提醒");
        }
        return true;
    }

    /** One of the goods of the scene on now, while stock lasts, once per user. */
    Object rushToBuy(Request r) {
        User u = api.user(r);
        JsonObject g = sceneGoods(r.param("sceneId"), r.param("goodsId"));
        if (g == null || sceneStatus(g.get("scene").getAsInt()) != 1) {
            throw new ApiError(FAILED, "该场次不在抢购中");
        }
        if (stock(g) <= 0) {
            throw new ApiError(FAILED, "商品已抢光");
        }
        if (!u.flashBought.add(str(g, "numIid"))) {
            throw new ApiError(FAILED, "您已抢过该商品");
        }
        return true;
    }

    /* ===================== shop red envelope ===================== */

    /** Receives the shop red envelope once per user: its coins come with an order within the seed's hours. */
    Object receiveShopRed(Request r) {
        User u = api.user(r);
        if (u.shopRedAt != 0) {
            throw new ApiError(FAILED, "您已领取过购物红包");
        }
        u.shopRedAt = System.currentTimeMillis();
        return api.shopRed(r);
    }
}

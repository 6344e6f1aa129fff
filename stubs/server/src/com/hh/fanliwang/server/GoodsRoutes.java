// Stand-in for the app's own backend (not available): the endpoints of goods (search, commodity detail, Taobao authorisation, sharing a commodity, super coupons).
// It also stands in for Taobao's OAuth page (/authorize, a sign-in service that is not rebuilt): the page offers the
// Taobao account of the app user named in its state and hands a code to the redirect_uri the app gave.
package com.hh.fanliwang.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hh.fanliwang.server.Api.ApiError;
import com.hh.fanliwang.server.Api.Request;
import com.hh.fanliwang.server.ServerState.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.hh.fanliwang.server.Api.FAILED;
import static com.hh.fanliwang.server.Api.obj;
import static com.hh.fanliwang.server.Api.str;

class GoodsRoutes {

    /** Coin record kinds (busType) of this area. */
    static final int COIN_TB_AUTH = 20;

    private final Api api;
    /** OAuth codes Taobao's page gave and the callback has not used yet: code to the user id. */
    private final Map<String, String> codes = new HashMap<>();

    GoodsRoutes(Api api) {
        this.api = api;
        Map<String, Api.Handler> routes = api.routes;
        // search
        routes.put("goodsHotWords/select", r -> api.data.get("hotWords"));
        routes.put("search/suggest", this::suggest);
        routes.put("tbkGoods/textSearch", this::search);
        routes.put("tbkGoods/changeBindPid", this::bindGoods);
        // commodity detail
        routes.put("tbkGoods/shop/detail", this::shop);
        // Taobao authorisation
        routes.put("user/bindTbAuthorize", this::tbLogin);
        routes.put("authorize", this::authorizePage);
        routes.put("pid/callBack", this::authorizeCallback);
        routes.put("pid/callBack/status2", r -> {
            User u = api.user(r);
            return obj("binding", u.tbBound, "status", u.tbAuthStatus, "coin", u.tbAuthCoins);
        });
        routes.put("category/tbk/url", r -> taobaoLink(api.user(r), r.param("url")));
        routes.put("banner/tao/url", r -> taobaoLink(api.user(r), r.param("taoUrl")));
        // sharing a commodity
        routes.put("share/tklAndShortUrl2", this::shareTexts);
        // super coupons: the categories of a platform and their goods (the home tabs ask without a platform)
        routes.put("category/list", r -> api.config("superCategories", r.param("platId")));
        Api.Handler tabGoods = routes.get("coupon/category/goodsList");
        routes.put("coupon/category/goodsList", r -> r.param("platId").isEmpty() ? tabGoods.handle(r) : categoryGoods(r));
    }

    /* ===================== search ===================== */

    /** Goods titles and hot words that hold the key, at most ten. */
    Object suggest(Request r) {
        String key = r.param("keyWord").toLowerCase();
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement e : api.state.array("hotWords")) {
            words.add(str(e.getAsJsonObject(), "name"));
        }
        for (JsonObject g : api.state.goods) {
            words.add(str(g, "title"));
        }
        List<String> found = new ArrayList<>();
        for (String w : words) {
            if (!key.isEmpty() && w.toLowerCase().contains(key) && found.size() < 10) {
                found.add(w);
            }
        }
        return found;
    }

    /** hasCoupon keeps goods with a coupon. */
    Object search(Request r) {
        List<JsonObject> found = api.find(r.param("q"));
        if ("true".equals(r.param("hasCoupon"))) {
            found.removeIf(g -> Api.num(g, "couponPrice") <= 0);
        }
        return Api.page(sorted(found, r.intParam("sort", 0)), r);
    }

    /** sort: 0 as listed, 1 by sales, 2 by price rising, 3 by price falling. */
    static List<JsonObject> sorted(List<JsonObject> goods, int sort) {
        if (sort == 1) {
            goods.sort(Comparator.comparingDouble((JsonObject g) -> Api.num(g, "volume")).reversed());
        } else if (sort == 2 || sort == 3) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> Api.num(g, "discountPrice"));
            goods.sort(sort == 2 ? byPrice : byPrice.reversed());
        }
        return goods;
    }

    /** The goods with its links for the user: an authorised user's links carry their relation id. */
    Object bindGoods(Request r) {
        JsonObject g = api.goodsWhere("numIid", r.param("goodsId"));
        if (g == null) {
            throw new ApiError(FAILED, "此商品已下架");
        }
        JsonObject item = g.deepCopy();
        User u = api.optUser(r);
        if (u != null && u.tbBound) {
            item.addProperty("couponShareUrl", taobaoLink(u, str(g, "couponShareUrl")));
            item.addProperty("url", taobaoLink(u, str(g, "itemUrl")));
        }
        return item;
    }

    /** A Taobao link that credits the user's orders to them (their relation id); only for an authorised user. */
    static String taobaoLink(User u, String url) {
        if (!u.tbBound) {
            throw new ApiError(FAILED, "请先完成淘宝授权");
        }
        return url + (url.contains("?") ? "&" : "?") + "relationId=" + u.userId;
    }

    /* ===================== commodity detail ===================== */

    /** The shop of the goods: its scores and logo, and the reason to buy. */
    Object shop(Request r) {
        JsonObject g = api.goodsWhere("numIid", r.param("numIid"));
        JsonElement shop = g == null ? null : api.config("shops", str(g, "shopTitle"));
        if (shop == null) {
            return null;
        }
        JsonObject info = shop.getAsJsonObject().deepCopy();
        info.addProperty("goodsId", str(g, "numIid"));
        return info;
    }

    /* ===================== Taobao authorisation ===================== */

    /** Records the Taobao account the user signed in to in the app. */
    Object tbLogin(Request r) {
        User u = api.user(r);
        if (r.param("openId").isEmpty()) {
            throw new ApiError(FAILED, "淘宝登录信息为空");
        }
        u.tbNick = r.param("nick");
        return true;
    }

    /** Taobao's OAuth page for the user of state: a link that grants a code to redirect_uri. */
    Object authorizePage(Request r) {
        User u = api.state.user(r.param("state"));
        if (u == null || r.param("redirect_uri").isEmpty()) {
            return page("淘宝授权", "<p>授权参数错误</p>");
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, u.userId);
        u.tbAuthStatus = 0;
        String account = u.tbNick == null ? "淘宝账号" : u.tbNick;
        String back = r.param("redirect_uri") + "?state=" + u.userId + "&amp;";
        return page("淘宝授权", "<p>" + account + " 授权给应用，用于推广订单关联</p><a href=\"" + back + "code=" + code + "\">授权</a>"
                + "<a href=\"" + back + "error=access_denied\">取消</a>");
    }

    /**
     * The app's OAuth callback: binds the relation id of the user the code was given for (with the seed's coins the
     * first time), or marks a refused authorisation failed (1), then leads the browser to the app's result page.
     */
    Object authorizeCallback(Request r) {
        User u = api.state.user(codes.getOrDefault(r.param("code"), ""));
        codes.remove(r.param("code"));
        User refused = r.param("error").isEmpty() ? null : api.state.user(r.param("state"));
        if (refused != null) {
            refused.tbAuthStatus = 1;
            u = refused;
        } else if (u == null) {
            return page("授权结果", r.param("code").isEmpty() ? "" : "<p>授权码无效</p>");
        } else {
            u.tbAuthCoins = u.tbBound ? 0 : api.data.get("tbAuthCoins").getAsInt();
            if (u.tbAuthCoins > 0) {
                api.state.addCoins(u, u.tbAuthCoins, COIN_TB_AUTH, "淘宝授权奖励");
            }
            u.tbBound = true;
            u.tbAuthStatus = 2;
        }
        String next = str(api.data, "tbAuthResultUrl") + "status=" + u.tbAuthStatus;
        return page("授权结果", "<meta http-equiv=\"refresh\" content=\"0;url=" + next + "\"><p>" + (u.tbAuthStatus == 2 ? "授权成功" : "授权失败") + "</p>");
    }

    static Api.Reply page(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return new Api.Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /* ===================== sharing a commodity ===================== */

    /** The Taobao password, the user's link to the goods, and the app's download link with their invite code. */
    Object shareTexts(Request r) {
        User u = api.user(r);
        JsonObject g = api.goodsWhere("numIid", r.param("goodsId"));
        if (g == null) {
            throw new ApiError(FAILED, "此商品已下架");
        }
        return obj("tkl", str(g, "tkl"), "shortUrl", taobaoLink(u, str(g, "couponShareUrl")),
                "downLoadUrl", str(api.data, "shareDownloadUrl") + u.userId);
    }

    /* ===================== super coupons ===================== */

    /** The goods of a category (its type) in the order asked for. */
    Object categoryGoods(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : api.state.goods) {
            if (r.param("type").equals(str(g, "tab"))) {
                list.add(g);
            }
        }
        return Api.page(sorted(list, r.intParam("sort", 0)), r);
    }
}

// Stand-in for the app's own backend (not available): the endpoints of the city tab, the share-to-earn tab, article shares, the promotion course.
package com.hh.fanliwang.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hh.fanliwang.server.ServerState.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.hh.fanliwang.server.Api.obj;
import static com.hh.fanliwang.server.Api.str;

class CommunityRoutes {

    /** The coin record's busType of the city page's rewards. */
    static final int COIN_CITY = 9;

    private final Api api;
    /** A share made and not yet reported: shareId to {userId, article}. */
    private final Map<String, Object[]> shares = new HashMap<>();
    /** Each user's shared articles, the latest first. */
    private final Map<String, List<Object>> history = new HashMap<>();
    /** Rewards of the city page taken: "userId:kind:day" to how many. */
    private final Map<String, Integer> cityTaken = new HashMap<>();

    CommunityRoutes(Api api) {
        this.api = api;
        api.routes.put("communityInfo/select", this::posts);
        api.routes.put("communityInfo/createTkl", this::taoPassword);
        api.routes.put("communityInfo/selectLandPage", r -> api.data.get("landPageShare"));
        api.routes.put("shareMake/share", this::shareArticle);
        api.routes.put("shareMake/shareSuccess", this::shared);
        api.routes.put("shareMake/getRecordList", r -> Api.page(articlesOf(api.user(r)), r));
        api.routes.put("shareMake/getRule", r -> api.data.get("articleRule"));
        // the city page's own requests, made with the token the app hands it (getUserId)
        api.routes.put("city/openBox", r -> obj("actId", str(city("box"), "adId"), "coinNum", String.valueOf(cityReward(api.user(r), "box"))));
        api.routes.put("city/scratchCard", this::scratchCard);
    }

    /** The posts of a community type: goods posts show their goods, others (courses) stand as seeded. */
    Object posts(Api.Request r) {
        List<Object> posts = new ArrayList<>();
        List<JsonElement> seeded = new ArrayList<>();
        api.state.array("posts").forEach(seeded::add);
        api.state.array("courses").forEach(seeded::add);
        for (JsonElement e : seeded) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonObject g = api.goodsWhere("numIid", str(p, "goodsId"));
            if (r.intParam("typeId", 1) != p.get("typeId").getAsInt() || (p.has("goodsId") && g == null)) {
                continue;
            }
            if (g != null) {
                p.addProperty("title", str(g, "title"));
                p.addProperty("photo", str(g, "img"));
                p.addProperty("rateMoney", str(g, "profitable"));
                p.add("communityImageList", api.gson.toJsonTree(new Object[]{obj("image", str(g, "img"))}));
            }
            posts.add(p);
        }
        return obj("data", Api.page(posts, r));
    }

    /** The Taobao password of a post's goods, for a user whose Taobao account is authorised. */
    Object taoPassword(Api.Request r) {
        if (!api.user(r).tbBound) {
            throw new Api.ApiError(Api.FAILED, "请先完成淘宝授权");
        }
        for (JsonElement e : api.state.array("posts")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject g = api.goodsWhere("numIid", str(p, "goodsId"));
            if (g != null && str(p, "id").equals(r.param("id")) && str(p, "goodsId").equals(r.param("goodsId"))) {
                return str(p, "commentaryCopy") + " " + str(g, "tkl");
            }
        }
        throw new Api.ApiError(Api.FAILED, "商品已下架");
    }

    JsonObject article(String newsId) {
        return Api.entry(api.data.getAsJsonObject("hotArticles").getAsJsonArray("detailsList"), "newsId", newsId, "文章不存在");
    }

    /** A share of a hot article for the user: its link carries the share's id. */
    Object shareArticle(Api.Request r) {
        User u = api.user(r);
        JsonObject a = article(r.param("newsId"));
        String shareId = UUID.randomUUID().toString().replace("-", "");
        shares.put(shareId, new Object[]{u.userId, a});
        return obj("shareUrl", str(a, "newsUrl") + "?shareId=" + shareId, "shareType", r.param("type"), "newsId", str(a, "newsId"),
                "newsTitle", str(a, "title"), "newsImage", str(a, "cover"), "newsSummary", str(a, "content"),
                "shareChannel", "0", "shareId", shareId);
    }

    /** The user shared it: the article goes to the top of the user's share records. */
    Object shared(Api.Request r) {
        User u = api.user(r);
        Object[] share = shares.get(r.param("shareId"));
        if (share == null || !u.userId.equals(share[0])) {
            throw new Api.ApiError(Api.FAILED, "分享不存在");
        }
        JsonObject a = (JsonObject) share[1];
        List<Object> mine = articlesOf(u);
        mine.removeIf(o -> str(a, "newsId").equals(((Map<?, ?>) o).get("newsId")));
        mine.add(0, obj("newsId", str(a, "newsId"), "newsTitle", str(a, "title"), "newsImage", str(a, "cover"),
                "detailUrl", str(a, "newsUrl"), "readNum", 0, "readCount", 0, "shareIncome", 0, "enableShare", a.get("enableShare")));
        return null;
    }

    List<Object> articlesOf(User u) {
        return history.computeIfAbsent(u.userId, k -> new ArrayList<>());
    }

    /** Credits the day's next reward of a kind on the city page (within the seed's daily number); its coins. */
    int cityReward(User u, String kind) {
        JsonObject seed = city(kind);
        String key = u.userId + ":" + kind + ":" + ServerState.today();
        int taken = cityTaken.getOrDefault(key, 0);
        if (taken >= seed.get("perDay").getAsInt()) {
            throw new Api.ApiError(Api.FAILED, "今天的次数已用完，明天再来");
        }
        cityTaken.put(key, taken + 1);
        int coins = seed.getAsJsonArray("coins").get(taken % seed.getAsJsonArray("coins").size()).getAsInt();
        api.state.addCoins(u, coins, COIN_CITY, "淘小城奖励");
        return coins;
    }

    JsonObject city(String kind) {
        return api.data.getAsJsonObject("city").getAsJsonObject(kind);
    }

    /** A scratch card: its coins, as the dialog of plate 55 (the reward can be doubled by a video). */
    Object scratchCard(Api.Request r) {
        int coins = cityReward(api.user(r), "card");
        return obj("id", 5500 + coins, "plateId", "55", "coin", String.valueOf(coins), "content", "刮刮卡奖励已到账",
                "materialVoList", new Object[]{obj("imgUrl", str(city("card"), "img"), "materialType", 0)});
    }
}

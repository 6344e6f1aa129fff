// Stand-in for the app's own backend (not available): the endpoints of content for coins (news and videos, novels, Baidu search).
package com.hh.fanliwang.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hh.fanliwang.server.Api.ApiError;
import com.hh.fanliwang.server.Api.Request;
import com.hh.fanliwang.server.ServerState.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import static com.hh.fanliwang.server.Api.obj;
import static com.hh.fanliwang.server.Api.str;

class ContentRoutes {

    /** Coin record kinds (busType) of this area. */
    static final int COIN_READ = 3;
    static final int COIN_RED_PACKET = 31;
    static final int COIN_SEARCH = 26;
    static final int COIN_NOVEL = 30;

    private final Api api;
    private final ServerState state;
    /** Where each client (device and column) is in a column's feed. */
    private final Map<String, Integer> feedCursor = new HashMap<>();
    /** Per user: the articles whose reading reward was paid, to the day it was paid. */
    private final Map<String, Map<String, String>> readRewards = new HashMap<>();
    /** Per user: the articles read, the red packets opened, the words whose search was rewarded (to the day). */
    private final Map<String, Set<String>> articlesRead = new HashMap<>();
    private final Map<String, Set<String>> packetsOpened = new HashMap<>();
    private final Map<String, Map<String, String>> wordsSearched = new HashMap<>();

    ContentRoutes(Api api) {
        this.api = api;
        this.state = api.state;
        api.routes.put("news/list", this::newsList);
        api.routes.put("news/recommend", this::recommend);
        api.routes.put("news/ad", r -> api.data.get("newsAds"));
        api.routes.put("news/ad/show", r -> true);
        api.routes.put("news/share", this::share);
        api.routes.put("news/read/task", this::readTask);
        api.routes.put("news/redPackage/reward", this::openRedPacket);
        api.routes.put("news/read/reward/config", r -> readConfig(api.user(r), r.param("newsId")));
        api.routes.put("news/read/reward", this::readReward);
        api.routes.put("task/join/task", r -> doTask(api.user(r), r.intParam("taskType", -1)));
        api.routes.put("elastic/getCoinElastic", this::novelCoins);
        api.routes.put("baiDuSearch/selectGoldConfig", r -> searchConfig(api.user(r)));
        api.routes.put("baiDuSearch/hotWordsSearch", r -> hotWords());
        api.routes.put("baiDuSearch/baiDuSearchUrl", r -> searchUrl(r.param("word")));
        api.routes.put("baiDuSearch/selectName", r -> searchedToday(api.user(r), r.param("word")));
        api.routes.put("baiDuSearch/baiDuSearchGoldAward", this::searchReward);
    }

    /** The user's entry of a per-user map, made empty at first use. */
    private static <T> T perUser(Map<String, T> map, User u, Supplier<T> empty) {
        return map.computeIfAbsent(u.userId, k -> empty.get());
    }

    /* ===================== news ===================== */

    /** The seed's articles and rows of a column. */
    private List<JsonObject> column(String columnId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.array("news")) {
            if (columnId.equals(str(e.getAsJsonObject(), "columnId"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /**
     * The next rows of a column's feed for this device: a refresh (userType 0) starts it again. A hot-search row
     * carries the hot words; a red packet the user opened is left out.
     */
    Object newsList(Request r) {
        String key = r.deviceId + "|" + api.token(r) + "|" + r.param("tabCode");
        int from = r.intParam("userType", 0) == 0 ? 0 : feedCursor.getOrDefault(key, 0);
        List<JsonObject> rows = column(r.param("tabCode"));
        int to = Math.min(rows.size(), from + (int) Api.num(api.data, "newsBatch"));
        feedCursor.put(key, to);
        User u = api.optUser(r);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject row : rows.subList(Math.min(from, to), to)) {
            JsonObject item = row.deepCopy();
            if (row.get("type").getAsInt() == 3) {
                item.add("searchVoList", api.gson.toJsonTree(hotWords()));
            } else if (row.get("type").getAsInt() == 4 && u != null
                    && perUser(packetsOpened, u, HashSet::new).contains(str(row.getAsJsonObject("rewardCouponVo"), "couponId"))) {
                continue;
            }
            page.add(item);
        }
        return obj("newsNum", page.size(), "intactNewsList", page);
    }

    JsonObject article(String newsId) {
        return Api.entry(state.array("news"), "newsId", newsId, "文章不存在");
    }

    /** As many other articles of the article's column as asked for (count). */
    Object recommend(Request r) {
        JsonObject read = article(r.param("newsId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : column(str(read, "columnId"))) {
            if (row.has("newsId") && !row.equals(read) && list.size() < r.intParam("count", 2)) {
                list.add(row);
            }
        }
        return obj("newsNum", list.size(), "intactNewsList", list);
    }

    /** The link to share: the article's page with the sharer's invite code. */
    Object share(Request r) {
        JsonObject shared = article(r.param("newsId"));
        User u = api.optUser(r);
        return str(shared, "outNewsUrl") + (u == null ? "" : "&inviteCode=" + u.userId);
    }

    /** An article read: a first read of it does the day's reading task, if not done yet (true when it did). */
    Object readTask(Request r) {
        User u = api.user(r);
        boolean first = perUser(articlesRead, u, HashSet::new).add(r.param("newsId"));
        return first && doTask(u, 3) != null;
    }

    Object openRedPacket(Request r) {
        User u = api.user(r);
        String couponId = r.param("newsId");
        for (JsonElement e : state.array("news")) {
            JsonObject row = e.getAsJsonObject();
            if (row.has("rewardCouponVo") && couponId.equals(str(row.getAsJsonObject("rewardCouponVo"), "couponId"))) {
                if (!perUser(packetsOpened, u, HashSet::new).add(couponId)) {
                    throw new ApiError(Api.FAILED, "红包已领取");
                }
                int coins = row.get("coins").getAsInt();
                state.addCoins(u, coins, COIN_RED_PACKET, "资讯红包");
                return obj("rewardAmount", coins, "rewardAmountText", "+" + coins + "金币");
            }
        }
        throw new ApiError(Api.FAILED, "红包不存在");
    }

    int readsToday(User u) {
        return Collections.frequency(perUser(readRewards, u, HashMap::new).values(), ServerState.today());
    }

    /** Whether reading this article still pays (once an article, up to the day's limit), and after how long. */
    Map<String, Object> readConfig(User u, String newsId) {
        JsonObject config = api.data.getAsJsonObject("readReward");
        boolean limit = readsToday(u) >= config.get("dayLimit").getAsInt();
        return obj("readTimeLength", config.get("seconds"), "desc", str(config, "desc"), "dayRewardLimit", limit,
                "continueReward", !limit && !perUser(readRewards, u, HashMap::new).containsKey(newsId), "showAdVideo", false);
    }

    Object readReward(Request r) {
        User u = api.user(r);
        String newsId = r.param("newsId");
        Map<String, Object> config = readConfig(u, newsId);
        if (!(Boolean) config.get("continueReward")) {
            throw new ApiError(Api.FAILED, (Boolean) config.get("dayRewardLimit") ? "今日阅读奖励已达上限" : "本篇已领取奖励");
        }
        int coins = api.data.getAsJsonObject("readReward").get("coins").getAsInt();
        perUser(readRewards, u, HashMap::new).put(newsId, ServerState.today());
        state.addCoins(u, coins, COIN_READ, "阅读奖励");
        config.put("rewardAmount", coins);
        config.put("rewardAmountText", "+" + coins);
        config.put("continueReward", false);
        return config;
    }

    /** A daily task done (of the task center, or a goods task): its coins once a day; null when done already or not offered. */
    Object doTask(User u, int taskType) {
        if (ServerState.today().equals(u.tasksDone.get(taskType))) {
            return null;
        }
        u.tasksDone.put(taskType, ServerState.today());
        for (String list : new String[]{"day", "high"}) {
            for (JsonElement e : api.data.getAsJsonObject("tasks").getAsJsonObject(list).getAsJsonArray("items")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("taskType").getAsInt() == taskType) {
                    return payTask(u, taskType, str(t, "taskTitle"), t.get("coinNums").getAsInt());
                }
            }
        }
        JsonElement goodsTask = api.config("goodsTasks", String.valueOf(taskType));
        return goodsTask == null ? null
                : payTask(u, taskType, str(goodsTask.getAsJsonObject(), "taskTitle"), goodsTask.getAsJsonObject().get("coins").getAsInt());
    }

    private Object payTask(User u, int taskType, String title, int coins) {
        state.addCoins(u, coins, taskType, title);
        return obj("taskTitle", title, "amount", coins, "rewardAmount", String.valueOf(coins));
    }

    /* ===================== novels ===================== */

    /** The coins the novel reader reports for a read chapter, credited up to the day's limit, in a coin pop-up. */
    Object novelCoins(Request r) {
        User u = api.user(r);
        int left = api.data.get("novelDayLimit").getAsInt() - ServerState.coinsToday(u, COIN_NOVEL);
        int coins = Math.max(0, Math.min(left, r.intParam("coin", 0)));
        if (coins == 0) {
            return null;
        }
        state.addCoins(u, coins, COIN_NOVEL, "阅读小说");
        return obj("id", 5401, "plateId", "54", "coin", String.valueOf(coins), "content", "阅读小说奖励已到账",
                "materialVoList", new Object[]{obj("imgUrl", "", "materialType", "10010")});
    }

    /* ===================== Baidu search ===================== */

    JsonObject search() {
        return api.data.getAsJsonObject("bdSearch");
    }

    Object searchUrl(String word) {
        if (word.isEmpty()) {
            throw new ApiError(Api.FAILED, "请输入搜索内容");
        }
        try {
            return str(search(), "resultUrl") + URLEncoder.encode(word, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    List<Object> hotWords() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : search().getAsJsonArray("hotWords")) {
            String word = str(e.getAsJsonObject(), "word");
            list.add(obj("word", word, "url", searchUrl(word), "type", e.getAsJsonObject().get("type")));
        }
        return list;
    }

    int searchesToday(User u) {
        return Collections.frequency(perUser(wordsSearched, u, HashMap::new).values(), ServerState.today());
    }

    boolean searchedToday(User u, String word) {
        return ServerState.today().equals(perUser(wordsSearched, u, HashMap::new).get(word));
    }

    Object searchConfig(User u) {
        int done = searchesToday(u);
        List<Object> extra = new ArrayList<>();
        for (JsonElement e : search().getAsJsonArray("extra")) {
            int frequency = e.getAsJsonObject().get("frequency").getAsInt();
            extra.add(obj("frequency", frequency, "gold", e.getAsJsonObject().get("gold"), "finishStatus", done >= frequency));
        }
        return obj("finishCount", done, "readGold", search().get("readGold"), "readLimit", search().get("readLimit"),
                "readTime", search().get("readTime"), "readConfigRsps", extra);
    }

    /** A word read for its time: its coins once a day (type 1), an extra at each count reached (3), none past the limit (4). */
    Object searchReward(Request r) {
        User u = api.user(r);
        String word = r.param("word");
        List<Object> rewards = new ArrayList<>();
        if (word.isEmpty() || searchedToday(u, word)) {
            throw new ApiError(Api.FAILED, "这个搜索词今天已领取奖励");
        }
        if (searchesToday(u) >= search().get("readLimit").getAsInt()) {
            rewards.add(obj("type", 4, "gold", 0, "msg", "今日搜索奖励已达上限"));
            return rewards;
        }
        perUser(wordsSearched, u, HashMap::new).put(word, ServerState.today());
        int gold = search().get("readGold").getAsInt();
        state.addCoins(u, gold, COIN_SEARCH, "百度搜索");
        rewards.add(obj("type", 1, "gold", gold, "msg", "搜索奖励"));
        for (JsonElement e : search().getAsJsonArray("extra")) {
            JsonObject step = e.getAsJsonObject();
            if (step.get("frequency").getAsInt() == searchesToday(u)) {
                state.addCoins(u, step.get("gold").getAsInt(), COIN_SEARCH, "百度搜索额外奖励");
                rewards.add(obj("type", 3, "gold", step.get("gold"), "msg", "完成" + searchesToday(u) + "次搜索，额外奖励" + step.get("gold") + "金币"));
            }
        }
        return rewards;
    }
}

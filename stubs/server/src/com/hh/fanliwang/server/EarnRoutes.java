// Stand-in for the app's own backend (not available): the endpoints of the earn tab (task center, money tree, task walls, download tasks, sign-in, reward videos).
package com.hh.fanliwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hh.fanliwang.server.Api.ApiError;
import com.hh.fanliwang.server.Api.Request;
import com.hh.fanliwang.server.ServerState.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.hh.fanliwang.server.Api.FAILED;
import static com.hh.fanliwang.server.Api.obj;
import static com.hh.fanliwang.server.Api.str;

class EarnRoutes {

    /** Coin record kinds (busType) of the earn tab. */
    static final int COIN_SIGN = 2;
    static final int COIN_VIDEO = 3;
    static final int COIN_TREE = 4;
    static final int COIN_MINI = 6;

    /** Reward video kinds the app asks for (HttpUtils): doubling a reward, the news page, a task, the home icon. */
    static final int VIDEO_DOUBLE = 0;
    static final int VIDEO_TASK = 2;
    static final int VIDEO_ICON = 3;
    /** The daily task a task video completes. */
    static final int TASK_VIDEO = 5;

    /** A reward video handed out: whose, how many coins it pays, whether it was claimed. */
    static class Reward {
        final User user;
        final int type;
        final int coins;
        boolean claimed;

        Reward(User user, int type, int coins) {
            this.user = user;
            this.type = type;
            this.coins = coins;
        }
    }

    private final Api api;
    private final Map<String, Reward> rewards = new HashMap<>();
    /** The money tree: picks per user in all, and the day and count of the last picks. */
    private final Map<String, Integer> treePicks = new HashMap<>();
    private final Map<String, String[]> treePicksToday = new HashMap<>();
    /** Mini-program tasks paid (user id and task id), CPL submissions (user id and task id). */
    private final Set<String> miniPaid = new HashSet<>();
    private final Set<String> jfqSubmitted = new HashSet<>();
    /** Users shown the earn tab's download-task pop-up, with the day. */
    private final Set<String> popupShown = new HashSet<>();

    EarnRoutes(Api api) {
        this.api = api;
        api.routes.put("ad/reward/video", this::rewardVideo);
        api.routes.put("ad/reward/double", this::claimReward);
        api.routes.put("user/sign/doDailySign", this::sign);
        api.routes.put("app/v1/money/plant", this::plantTree);
        api.routes.put("app/v1/money/pick", this::pickTree);
        api.routes.put("earn/wechat/complete/task/md", this::payMiniTask);
        api.sdkRoutes.put("api/mini/isdone", r -> {
            if (miniUser(r.param("mycode")) == null) {
                throw new ApiError(FAILED, "任务未完成");
            }
            return r.param("mycode");
        });
        api.routes.put("jfq/task/queryTaskByUserId", r -> {
            User u = api.user(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : api.state.array("jfqTasks")) {
                list.add(jfqTask(e.getAsJsonObject(), u));
            }
            return list;
        });
        api.routes.put("jfq/task/queryOneTask", r -> jfqTask(jfqSeed(r.param("taskId")), api.user(r)));
        api.routes.put("jfq/groupInfo", r -> {
            User u = api.user(r);
            int done = 0;
            for (JsonElement e : api.state.array("jfqTasks")) {
                done += jfqSubmitted.contains(u.userId + ":" + str(e.getAsJsonObject(), "id")) ? 1 : 0;
            }
            return obj("coinToday", String.valueOf(ServerState.coinsToday(u, 0)), "taskToday", String.valueOf(done),
                    "limitSize", api.data.get("jfqDailyLimit").getAsInt() - done);
        });
        api.routes.put("jfq/task/insertRecord", this::submitJfq);
        Api.Handler popups = api.routes.get("elastic/new/open");
        api.routes.put("elastic/new/open", r -> {
            Object popup = popups.handle(r);
            return popup == null && "23".equals(r.param("plateId")) ? earnPopup(r) : popup;
        });
    }

    /* ===================== reward videos ===================== */

    /**
     * A reward video for the user: type 0 doubles a reward of "amount" coins ("multiple" times), type 2 is the daily
     * video task (once a day), type 3 the home icon's video (once its wait is over), other types pay the seed's coins. The reply names the ad and the requestId to claim with.
     */
    Object rewardVideo(Request r) {
        User u = api.user(r);
        int type = r.intParam("type", -1);
        int coins;
        if (type == VIDEO_DOUBLE) {
            String amount = r.param("amount").replaceAll("[^0-9.]", "");
            coins = (int) Math.round((amount.isEmpty() ? 0 : Double.parseDouble(amount)) * (r.intParam("multiple", 2) - 1));
        } else if (type == VIDEO_ICON) {
            if (HomeRoutes.iconWait(api, u) > 0) {
                throw new ApiError(FAILED, "倒计时结束后再来领取");
            }
            coins = api.data.getAsJsonObject("home").getAsJsonObject("iconVideo").get("coin").getAsInt();
        } else if (type == VIDEO_TASK) {
            if (ServerState.today().equals(u.tasksDone.get(TASK_VIDEO))) {
                throw new ApiError(FAILED, "今日视频任务已完成");
            }
            coins = videoTask().get("coinNums").getAsInt();
        } else {
            JsonElement seeded = api.config("videoCoins", String.valueOf(type));
            if (seeded == null) {
                throw new ApiError(FAILED, "暂无广告");
            }
            coins = seeded.getAsInt();
        }
        String requestId = UUID.randomUUID().toString().replace("-", "");
        rewards.put(requestId, new Reward(u, type, coins));
        JsonObject ad = api.data.getAsJsonObject("rewardAd");
        return obj("requestId", requestId, "adChannel", ad.get("adChannel"),
                "content", obj("adType", str(ad, "adType"), "adId", str(ad, "adId"), "rewardName", str(ad, "rewardName"),
                        "rewardAmount", String.valueOf(coins)));
    }

    /** Pays a watched video's coins, once per video. */
    Object claimReward(Request r) {
        User u = api.user(r);
        Reward reward = rewards.get(r.param("requestId"));
        if (reward == null || reward.user != u) {
            throw new ApiError(FAILED, "奖励不存在");
        }
        if (reward.claimed) {
            throw new ApiError(FAILED, "奖励已领取");
        }
        reward.claimed = true;
        api.state.addCoins(u, reward.coins, COIN_VIDEO, reward.type == VIDEO_DOUBLE ? "奖励翻倍" : "看视频奖励");
        if (reward.type == VIDEO_TASK) {
            u.tasksDone.put(TASK_VIDEO, ServerState.today());
        } else if (reward.type == VIDEO_ICON) {
            // the home icon's video: its red packet dialog, and the wait for the next one (seconds)
            u.iconVideoAt = System.currentTimeMillis();
            JsonObject icon = api.data.getAsJsonObject("home").getAsJsonObject("iconVideo");
            String json = api.gson.toJson(obj("type", 0, "doubles", true, "coin", String.valueOf(reward.coins),
                    "extendInfo", api.gson.toJson(obj("adId", str(icon, "feedAdId")))));
            return obj("busType", 0, "json", json, "time", HomeRoutes.iconWait(api, u), "rewardAmount", reward.coins,
                    "rewardAmountText", "+" + reward.coins + "金币");
        }
        return obj("rewardAmount", reward.coins, "rewardAmountText", "+" + reward.coins, "busType", 0,
                "time", System.currentTimeMillis(), "json", "");
    }

    JsonObject videoTask() {
        for (JsonElement e : api.data.getAsJsonObject("tasks").getAsJsonObject("day").getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("taskType").getAsInt() == TASK_VIDEO) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(FAILED, "暂无视频任务");
    }

    /* ===================== sign-in ===================== */

    /**
     * Signs the user in for today, once a day: the coins of the streak's day (the seed's list) and the dialog the seed
     * gives that day of the streak's week, with the week's calendar.
     */
    Object sign(Request r) {
        User u = api.user(r);
        if (ServerState.signedToday(u)) {
            return obj("repeatSign", true, "msg", "今日已签到", "changeCoin", 0);
        }
        int coins = api.signCoins(u);
        u.signDays.add(ServerState.today());
        int streak = ServerState.signStreak(u);
        api.state.addCoins(u, coins, COIN_SIGN, "签到奖励");
        JsonObject dialog = seedItem("signDialogs", (streak - 1) % 7 + 1).deepCopy();
        dialog.addProperty("id", 3500 + streak);
        dialog.addProperty("coin", String.valueOf(coins));
        dialog.addProperty("signTips", "已连续签到<font color='#FF3F35'>" + streak + "</font>天");
        dialog.add("signCalendar", api.gson.toJsonTree(calendar(u, streak)));
        for (JsonElement m : dialog.getAsJsonArray("materialVoList")) {
            JsonObject material = m.getAsJsonObject();
            if (material.has("zeroGoodsIds")) {
                List<JsonObject> goods = new ArrayList<>();
                material.getAsJsonArray("zeroGoodsIds").forEach(id -> goods.add(api.goodsWhere("numIid", id.getAsString())));
                material.add("zeroGoodsList", api.gson.toJsonTree(goods));
            }
        }
        return obj("repeatSign", false, "msg", "签到成功", "changeCoin", coins, "elastic", dialog);
    }

    /** The seven days of the streak's week: the days signed and the coins of each. */
    List<Object> calendar(User u, int streak) {
        List<Object> days = new ArrayList<>();
        LocalDate first = LocalDate.now().minusDays((streak - 1) % 7);
        List<JsonElement> coins = list(api.data.getAsJsonArray("signCoins"));
        for (int i = 0; i < 7; i++) {
            String day = first.plusDays(i).toString();
            days.add(obj("type", (i + 1) + "天", "date", day, "hasSign", u.signDays.contains(day),
                    "changeCoin", coins.get(Math.min(i, coins.size() - 1)).getAsInt()));
        }
        return days;
    }

    static List<JsonElement> list(JsonArray array) {
        List<JsonElement> list = new ArrayList<>();
        array.forEach(list::add);
        return list;
    }

    /** Entry n (counted from 1) of a seed list, the last one past its end. */
    JsonObject seedItem(String list, int n) {
        List<JsonElement> items = list(api.state.array(list));
        return items.get(Math.min(n, items.size()) - 1).getAsJsonObject();
    }

    /* ===================== money tree ===================== */

    /** Plants the user's tree at the first visit: the planting dialog (plate 43) then, nothing after. */
    Object plantTree(Request r) {
        User u = api.user(r);
        if (u.treePlanted) {
            return null;
        }
        u.treePlanted = true;
        JsonObject tree = api.data.getAsJsonObject("tree");
        int planted = tree.get("planted").getAsInt();
        for (User other : api.state.users()) {
            planted += other.treePlanted ? 1 : 0;
        }
        String keyWord = api.gson.toJson(obj("treesNums", String.valueOf(planted), "coin", str(tree, "dailyCoins")));
        return obj("id", 4300, "plateId", "43", "materialVoList", new Object[]{obj("keyWord", keyWord, "imgUrl", str(tree, "img"))});
    }

    /**
     * Picks the ripe coins of the user's tree (a few times a day): the coins of its level. Every few picks the tree
     * grows a level: the pick then shows the upgrade dialog (plate 62, advertId the new level; a new user's first
     * upgrade pays the seed's bonus instead), otherwise the coin dialog with its double button (plate 53).
     */
    Object pickTree(Request r) {
        User u = api.user(r);
        JsonObject tree = api.data.getAsJsonObject("tree");
        if (!u.treePlanted) {
            throw new ApiError(FAILED, "请先种下摇钱树");
        }
        String[] today = treePicksToday.get(u.userId);
        int picksToday = today != null && today[0].equals(ServerState.today()) ? Integer.parseInt(today[1]) : 0;
        if (picksToday >= tree.get("picksPerDay").getAsInt()) {
            throw new ApiError(FAILED, "今天的金币摘完了，明天再来吧");
        }
        treePicksToday.put(u.userId, new String[]{ServerState.today(), String.valueOf(picksToday + 1)});
        List<JsonElement> levels = list(tree.getAsJsonArray("levelCoins"));
        int picks = treePicks.getOrDefault(u.userId, 0);
        int perLevel = tree.get("picksPerLevel").getAsInt();
        int level = Math.min(levels.size(), 1 + picks / perLevel);
        int newLevel = Math.min(levels.size(), 1 + (picks + 1) / perLevel);
        treePicks.put(u.userId, picks + 1);
        int coins = levels.get(level - 1).getAsInt();
        Object material = new Object[]{obj("imgUrl", str(tree, "img"))};
        if (newLevel > level) {
            boolean newUser = newLevel == 2 && api.state.newUserLeft(u) > 0;
            coins = newUser ? tree.get("newUserUpgradeCoin").getAsInt() : coins;
            api.state.addCoins(u, coins, COIN_TREE, "摇钱树");
            return obj("id", 6200 + newLevel, "plateId", "62", "advertId", String.valueOf(newLevel), "coin", String.valueOf(coins),
                    "content", api.gson.toJson(obj("oldGradeCoin", String.valueOf(coins), "gradeCoin", levels.get(newLevel - 1).getAsString())),
                    "materialVoList", material);
        }
        api.state.addCoins(u, coins, COIN_TREE, "摇钱树");
        return obj("id", 5300, "plateId", "53", "coin", String.valueOf(coins), "busType", 1, "materialVoList", material);
    }

    /* ===================== mini-program tasks ===================== */

    /** The app user of a mini-program task code ("taskId_userId") once the mini program reported it done, or null. */
    User miniUser(String mycode) {
        User u = api.state.user(mycode.substring(mycode.indexOf('_') + 1));
        return u != null && u.miniDone.contains(mycode) ? u : null;
    }

    /** Pays a mini-program task the user finished, once: its price in coins at the exchange rate. */
    Object payMiniTask(Request r) {
        User u = api.user(r);
        String adid = r.param("adid");
        JsonObject task = Api.entry(api.state.array("miniTasks"), "id", adid, "任务未完成");
        if (miniUser(adid + "_" + u.userId) == null) {
            throw new ApiError(FAILED, "任务未完成");
        }
        if (!miniPaid.add(u.userId + ":" + adid)) {
            return obj("coin", 0, "desc", "奖励已发放", "needRefresh", false);
        }
        int coin = (int) Math.round(Double.parseDouble(str(task, "price")) * api.data.get("coinExchangeRate").getAsInt());
        api.state.addCoins(u, coin, COIN_MINI, str(task, "name"));
        return obj("coin", coin, "desc", "任务完成", "needRefresh", true);
    }

    /* ===================== download (CPL) tasks ===================== */

    JsonObject jfqSeed(String id) {
        return Api.entry(api.state.array("jfqTasks"), "id", id, "任务不存在");
    }

    /** The earn tab's pop-up (place 23) when it has no other: once a day, the download tasks not done (plate 44). */
    Object earnPopup(Request r) {
        User u = api.optUser(r);
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement e : u == null ? new JsonArray() : api.state.array("jfqTasks")) {
            if (!jfqSubmitted.contains(u.userId + ":" + str(e.getAsJsonObject(), "id"))) {
                open.add(e.getAsJsonObject());
            }
        }
        if (open.isEmpty() || !popupShown.add(u.userId + ":" + ServerState.today())) {
            return null;
        }
        return obj("id", 4400, "plateId", "44", "materialVoList", new Object[]{obj("imgUrl", str(open.get(0), "icon"))},
                "jfqTaskDtoList", open);
    }

    /** A task as the user sees it: step 2 to do, 3 submitted (status 1: waiting for review); key signs the submission. */
    JsonObject jfqTask(JsonObject seed, User u) {
        JsonObject t = seed.deepCopy();
        boolean submitted = jfqSubmitted.contains(u.userId + ":" + str(seed, "id"));
        t.addProperty("step", submitted ? 3 : 2);
        t.addProperty("status", submitted ? 1 : 0);
        t.addProperty("key", UUID.nameUUIDFromBytes((u.userId + ":" + str(seed, "id")).getBytes()).toString());
        return t;
    }

    /** A task's proof: every upload step holds a file uploaded here and every input step a text; once per task. */
    Object submitJfq(Request r) {
        User u = api.user(r);
        JsonObject seed = jfqSeed(r.param("taskId"));
        if (!r.param("userId").equals(u.userId) || !jfqTask(seed, u).get("key").getAsString().equals(r.param("key"))) {
            throw new ApiError(FAILED, "提交信息有误");
        }
        if (!jfqSubmitted.add(u.userId + ":" + str(seed, "id"))) {
            return obj("submit", false, "submitDesc", "任务已提交，请勿重复提交");
        }
        JsonObject proof = new JsonParser().parse(r.param("json")).getAsJsonObject();
        Map<String, String> given = new HashMap<>();
        for (String kind : new String[]{"upload", "input"}) {
            for (JsonElement e : proof.getAsJsonArray(kind)) {
                given.put(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "remark"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("nativeStep")) {
            JsonObject step = e.getAsJsonObject();
            String value = given.getOrDefault(str(step, "id"), "");
            boolean missing = "upload".equals(str(step, "type")) ? !api.images.containsKey(value.replace(api.state.base + "/", "")) : "input".equals(str(step, "type")) && value.isEmpty();
            if (missing) {
                jfqSubmitted.remove(u.userId + ":" + str(seed, "id"));
                throw new ApiError(FAILED, "请完善信息");
            }
        }
        return obj("submit", true, "submitDesc", "提交成功#审核通过后奖励" + str(seed, "rewardAmount") + "金币");
    }
}

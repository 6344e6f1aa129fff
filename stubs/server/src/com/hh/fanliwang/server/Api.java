// Stand-in for the app's own backend (not available): maps each path the app calls to a handler
// that answers from the request and ServerState, in the envelope BaseHttpResult reads
// ({"code","desc","msg","body"}), or, for the task-wall SDK's paths, in {"code":1,"msg","data"}.
package com.hh.fanliwang.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hh.fanliwang.server.ServerState.User;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class Api {

    static final String SUCCESS = "10110220";
    static final String TOKEN_EXPIRED = "8011";
    static final String FAILED = "10110400";

    /** A request: its path without the leading slash, query and form (or JSON) parameters. */
    static class Request {
        final String method;
        final String path;
        final Map<String, String> params;
        final String token;
        final String deviceId;
        final String body;

        Request(String method, String path, Map<String, String> params, String token, String deviceId, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
            this.deviceId = deviceId == null ? "" : deviceId;
            this.body = body;
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;

        Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Request r);
    }

    final ServerState state;
    final JsonObject data;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Handler> sdkRoutes = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();

    Api(ServerState state) {
        this.state = state;
        this.data = state.data;
        // auth
        routes.put("user/sendMessageCode", r -> {
            state.sendSmsCode(phone(r));
            return true;
        });
        routes.put("user/getUserPhoneInfo", r -> userBean(user(r), token(r)));
        routes.put("user/flow/save", r -> user(r).guideSteps.add(r.param("flowName")));
        // start
        routes.put("systemServer/getAndroidAuditStatus", r -> data.get("audit"));
        routes.put("user/register/device", r -> !state.devices.add(r.deviceId));
        routes.put("spreadAdvert/select", r -> data.get("openAd"));
        routes.put("system/list", r -> data.get("systemConfig"));
        routes.put("upload/findVersionRecord", r -> latestVersion(r.intParam("system", 0)));
        routes.put("elastic/select/app/version", r -> state.versionPrompts.contains(versionPromptKey(r)));
        routes.put("elastic/save/app/version", r -> state.versionPrompts.add(versionPromptKey(r)));
        routes.put("user/signOut/retention", this::exitTips);
        routes.put("app/v2/money/status", r -> {
            User u = optUser(r);
            boolean planted = u != null && u.treePlanted;
            return obj("status", planted ? 1 : 0, "plantBefore", planted);
        });
        routes.put("share/dec/tkl", this::decodeTkl);
        routes.put("tbkGoods/tpwd", this::clipboardSearch);
        // reports: kept in the received log
        for (String path : new String[]{"app-log/insertAppStartLog", "userLog/action", "toutiao/conver",
                "toutiao/conver/kuaishou", "zero-purchase/insertZeroPurchaseBrowseLog", "trace"}) {
            routes.put(path, r -> true);
        }
        routes.put("userLog/stayTime", r -> {
            int outId = r.intParam("outId", -1);
            return outId < 0 ? state.nextStayId() : outId;
        });
        routes.put("news/column", r -> data.get("newsColumns"));
        // home tab
        routes.put("coupon/category", r -> data.get("tabs"));
        routes.put("coupon/category/goodsList", this::tabGoods);
        routes.put("banner/getListByPlateId", r -> config("banners", r.param("plateId")));
        routes.put("my/getMessage", this::messageCount);
        routes.put("pid/bind/relationId2", r -> obj("binding", user(r).tbBound));
        routes.put("front/red/envelop/selectByUserId", this::shopRed);
        // earn tab
        routes.put("pageCenter/getMoneyTree", r -> obj("moneyTreeUrl", data.get("treeUrl")));
        routes.put("pageCenter/taskCenter", this::taskCenter);
        routes.put("user/sign/getSignHeadInfo", this::signHead);
        routes.put("jfq/youmi/queryCurrentProfit", r -> {
            User u = optUser(r);
            return obj("open", data.get("offerWallOpen").getAsBoolean() ? 1 : 0,
                    "profit", String.valueOf(u == null ? 0 : ServerState.coinsToday(u, ServerState.COIN_OFFER_WALL)));
        });
        sdkRoutes.put("api/ads/token", r -> UUID.randomUUID().toString().replace("-", ""));
        sdkRoutes.put("api/mini/list", this::miniTasks);
        // share-to-earn tab
        routes.put("shareMake/getCarousel", r -> data.get("notices"));
        routes.put("shareMake/getNewsList", r -> data.get("hotArticles"));
        routes.put("communityInfo/selectCircleBanner", r -> config("banners", "community" + r.param("typeId")));
        // mine tab
        routes.put("my/tasklist", r -> data.get("mineMenu"));
        routes.put("advert/tencent/screen", r -> null);
        // the endpoints of each area of the app
        new AuthRoutes(this);
        new HomeRoutes(this);
        new GoodsRoutes(this);
        new WebRoutes(this); // the pop-ups, before the earn tab adds its download-task pop-up to them
        new EarnRoutes(this);
        new ContentRoutes(this);
        new CommunityRoutes(this);
        new MoneyRoutes(this);
        new ProfileRoutes(this);
        new SystemRoutes(this);
    }

    /* ===================== dispatch ===================== */

    Reply dispatch(Request r) throws IOException {
        synchronized (state) {
            state.record(new ServerState.Received(r.method, r.path, r.params, r.token, r.deviceId, r.body));
            Handler handler = routes.get(r.path);
            Handler sdk = sdkRoutes.get(r.path);
            if (handler != null || sdk != null) {
                Map<String, Object> reply;
                try {
                    Object payload = (handler != null ? handler : sdk).handle(r);
                    if (payload instanceof Reply) {
                        return (Reply) payload;
                    }
                    reply = handler != null ? obj("code", SUCCESS, "desc", "成功", "msg", "", "body", payload)
                            : obj("code", 1, "msg", "", "data", payload);
                } catch (ApiError e) {
                    reply = handler != null ? obj("code", e.code, "desc", e.getMessage(), "msg", e.getMessage())
                            : obj("code", 0, "msg", e.getMessage());
                }
                return new Reply(200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
            if (r.path.startsWith("img/")) {
                return new Reply(200, "image/png", image(r.path));
            }
            byte[] page = state.page(r.path);
            if (page != null) {
                return new Reply(200, "text/html; charset=UTF-8", page);
            }
        }
        System.err.println("stand-in server: no handler for " + r.method + " /" + r.path);
        return new Reply(404, "text/plain", ("no handler for /" + r.path).getBytes(StandardCharsets.UTF_8));
    }

    /* ===================== helpers ===================== */

    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The entry of a seed list whose key is value; missing is the error when there is none. */
    static JsonObject entry(Iterable<JsonElement> list, String key, String value, String missing) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(FAILED, missing);
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** An entry of a keyed section of the seed, or null. */
    JsonElement config(String section, String key) {
        JsonObject o = data.getAsJsonObject(section);
        return o == null ? null : o.get(key);
    }

    String token(Request r) {
        String token = r.param("token");
        return token.isEmpty() ? r.token : token;
    }

    /** The signed-in user; a missing, unknown or expired token is answered with TOKEN_EXPIRED. */
    User user(Request r) {
        User u = state.userOfToken(token(r));
        if (u == null) {
            throw new ApiError(TOKEN_EXPIRED, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The signed-in user, or null for a visitor. */
    User optUser(Request r) {
        return state.userOfToken(token(r));
    }

    static String phone(Request r) {
        String phone = r.param("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(FAILED, "请输入正确的手机号");
        }
        return phone;
    }

    static <T> List<T> page(List<T> list, Request r) {
        int size = Math.max(1, r.intParam("pageSize", 10));
        int from = (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /* ===================== accounts ===================== */

    /**
     * registered: the account has no phone yet (the app then offers to bind one); newUser: it has
     * not been through the new-user guide.
     */
    Object userBean(User u, String token) {
        return obj("userId", u.userId, "token", token, "phone", u.phone, "nickName", u.nickName,
                "headimgurl", u.headimgurl, "sex", u.sex, "inviteCode", u.inviterId, "level", 1, "vip", 0,
                "fee", u.balance, "hasSignToday", ServerState.signedToday(u), "newUser", u.guideSteps.isEmpty(),
                "registered", u.phone == null, "unionid", u.unionid,
                "weiXinDto", u.unionid == null ? null : obj("nickname", u.nickName, "headimgurl", u.headimgurl, "sex", String.valueOf(u.sex)),
                "tbAuthInfo", obj("tbAuth", u.tbBound, "tbNick", u.tbNick, "tbAdzone", u.tbBound), "weixin", u.weixin,
                "accountDto", u.alipayAccount == null ? null
                        : obj("alipayAccount", u.alipayAccount, "realName", u.realName, "actualFee", u.balance));
    }

    Object messageCount(Request r) {
        User u = user(r);
        int unread = 0;
        for (ServerState.Message m : u.messages) {
            unread += m.read ? 0 : 1;
        }
        for (JsonElement n : state.array("notices")) {
            unread += u.noticesRead.contains(str(n.getAsJsonObject(), "id")) ? 0 : 1;
        }
        return obj("messageCenter", String.valueOf(unread), "orderSelf", "0", "newsShare", "0",
                "teamFans", String.valueOf(state.invited(u).size()), "orderFans", "0");
    }

    /* ===================== start ===================== */

    /** The newest version record of a system. */
    JsonElement latestVersion(int system) {
        JsonObject latest = null;
        for (JsonElement e : state.array("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("system").getAsInt() == system && (latest == null || num(v, "version") > num(latest, "version"))) {
                latest = v;
            }
        }
        return latest;
    }

    /** Whether this device was shown the newest version's update prompt. */
    String versionPromptKey(Request r) {
        JsonElement latest = latestVersion(0);
        return r.deviceId + ":" + (latest == null ? "" : str(latest.getAsJsonObject(), "version"));
    }

    Object exitTips(Request r) {
        User u = user(r);
        if (ServerState.signedToday(u)) {
            return obj("type", 3, "title", "阅读资讯赚金币", "content", "今天还可以<font color='#FF3F35'>阅读资讯</font>领金币",
                    "action", "去阅读");
        }
        return obj("type", 1, "title", "今日还未签到", "content", "签到可领<font color='#FF3F35'>" + signCoins(u) + "</font>金币",
                "action", "去签到");
    }

    /** The coins of the next sign-in: the seed's list by the day of the streak. */
    int signCoins(User u) {
        int streak = u == null || ServerState.signedToday(u) ? 0 : ServerState.signStreak(u);
        List<JsonElement> coins = new ArrayList<>();
        data.getAsJsonArray("signCoins").forEach(coins::add);
        return coins.get(Math.min(streak, coins.size() - 1)).getAsInt();
    }

    /* ===================== goods ===================== */

    JsonObject goodsWhere(String key, String value) {
        for (JsonObject g : state.goods) {
            if (!value.isEmpty() && value.equals(str(g, key))) {
                return g;
            }
        }
        return null;
    }

    /** Goods whose title or shop holds every word of q. */
    List<JsonObject> find(String q) {
        List<JsonObject> found = new ArrayList<>();
        String[] words = q.trim().toLowerCase().split("\\s+");
        if (q.trim().isEmpty()) {
            return found;
        }
        for (JsonObject g : state.goods) {
            String text = (str(g, "title") + " " + str(g, "shopTitle")).toLowerCase();
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                found.add(g);
            }
        }
        return found;
    }

    /** The goods of a home tab; a tab marked "all" lists every goods by sales. */
    Object tabGoods(Request r) {
        String tabType = r.param("tabType");
        boolean all = false;
        for (JsonElement e : state.array("tabs")) {
            JsonObject tab = e.getAsJsonObject();
            all |= tabType.equals(str(tab, "type")) && tab.has("all");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : state.goods) {
            if (all || tabType.equals(str(g, "tab"))) {
                list.add(g);
            }
        }
        if (all) {
            list.sort(Comparator.comparingDouble((JsonObject g) -> num(g, "volume")).reversed());
        }
        return page(list, r);
    }

    /** A Taobao password: the goods it names ("-1"), or an error. */
    Object decodeTkl(Request r) {
        JsonObject g = goodsWhere("tkl", r.param("decTkl"));
        if (g == null) {
            return obj("error", "1", "msg", "未识别到商品");
        }
        return obj("error", "-1", "num_iid", g.get("numIid"), "title", str(g, "title"), "pict_url", str(g, "img"),
                "item_url", str(g, "itemUrl"), "user_type", str(g, "userType"));
    }

    /** Copied text: the goods it names (by id, password or title), else whether a search finds any. */
    Object clipboardSearch(Request r) {
        String text = r.param("q");
        for (JsonObject g : state.goods) {
            if (!text.isEmpty() && (text.contains(str(g, "numIid")) || text.contains(str(g, "tkl")) || text.contains(str(g, "title")))) {
                return obj("paste", true, "goods", g);
            }
        }
        return obj("paste", !find(text).isEmpty());
    }

    /* ===================== earn tab ===================== */

    Object taskCenter(Request r) {
        User u = optUser(r);
        JsonObject tasks = data.getAsJsonObject("tasks");
        long newUserLeft = u == null ? 0 : state.newUserLeft(u) / 1000;
        Map<String, Object> day = taskList(tasks.getAsJsonObject("day"), u);
        Map<String, Object> high = taskList(tasks.getAsJsonObject("high"), u);
        int doneToday = 0;
        for (Object o : (List<?>) day.get("centerInfoVOList")) {
            doneToday += ((JsonObject) o).get("taskStatus").getAsInt() == 2 ? 1 : 0;
        }
        int coinsLeft = 0;
        for (Object o : (List<?>) high.get("centerInfoVOList")) {
            JsonObject t = (JsonObject) o;
            coinsLeft += t.get("taskStatus").getAsInt() == 2 ? 0 : t.get("coinNums").getAsInt();
        }
        boolean newbie = newUserLeft > 0;
        day.put("newsUser", newbie);
        day.put("taskListTag", str(tasks.getAsJsonObject("day"), newbie ? "newUserTag" : "tag"));
        day.put("taskListTagVariable", new String[]{String.valueOf(newbie ? newUserLeft : doneToday)});
        high.put("taskListTagVariable", new String[]{String.valueOf(coinsLeft)});
        return obj("moneyTreeUrl", data.get("treeUrl"), "dayUserTask", day, "highUserTask", high);
    }

    /** A task list of the seed with each task's state for the user (2: done today). */
    Map<String, Object> taskList(JsonObject list, User u) {
        List<JsonObject> items = new ArrayList<>();
        String today = ServerState.today();
        for (JsonElement e : list.getAsJsonArray("items")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int type = t.get("taskType").getAsInt();
            boolean done = u != null && (type == 10 ? ServerState.signedToday(u) : today.equals(u.tasksDone.get(type)));
            t.addProperty("taskStatus", done ? 2 : 0);
            items.add(t);
        }
        return obj("taskListName", str(list, "name"), "taskListTag", str(list, "tag"), "centerInfoVOList", items);
    }

    Object signHead(Request r) {
        User u = optUser(r);
        boolean signed = ServerState.signedToday(u);
        String content = signed ? "已连续签到" + ServerState.signStreak(u) + "天" : "今日签到可领" + signCoins(u) + "金币";
        return obj("success", signed, "content", content, "redirectUrl", data.get("signUrl"));
    }

    Object shopRed(Request r) {
        User u = optUser(r);
        JsonObject red = data.getAsJsonObject("shopRed");
        if (u == null || u.shopRedAt == 0) {
            return obj("type", 0, "coin", red.get("coin"), "iconImg", red.get("iconImg"), "kefuUrl", red.get("kefuUrl"));
        }
        long left = red.get("hours").getAsLong() * 3600 - (System.currentTimeMillis() - u.shopRedAt) / 1000;
        return obj("type", left > 0 ? 1 : 2, "remainTime", Math.max(0, left), "coin", red.get("coin"),
                "iconImg", red.get("iconImg"), "kefuUrl", red.get("kefuUrl"));
    }

    /** The task wall's mini-program tasks for the app user the SDK names ("secret"); status 1: done. */
    Object miniTasks(Request r) {
        User u = state.user(r.param("secret"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.array("miniTasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String mycode = str(t, "id") + "_" + r.param("secret");
            t.addProperty("mycode", mycode);
            t.addProperty("status", u != null && u.miniDone.contains(mycode) ? 1 : 0);
            list.add(t);
        }
        return list;
    }

    /* ===================== images ===================== */

    /** A plain square in a colour of its own for each image name the seed uses. */
    byte[] image(String path) throws IOException {
        byte[] png = images.get(path);
        if (png == null) {
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(path, png);
        }
        return png;
    }
}

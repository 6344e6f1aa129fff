// Stand-in for the app's own backend (not available): the state of the stand-in server. Accounts,
// tokens, SMS codes, devices, coins and what the app reported live in memory; goods and the server's
// settings are read from the seed files in stubs/server/data. Tests read it through StubServer.state().
package com.hh.fanliwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public class ServerState {

    /** Coin record kinds (busType). */
    public static final int COIN_NEW_USER = 1;
    public static final int COIN_OFFER_WALL = 5;

    /** How long a login token stays valid; tests may shorten it. */
    public long tokenTtlMillis = 30L * 24 * 3600 * 1000;
    /** How long an SMS code stays valid. */
    public long smsCodeTtlMillis = 5 * 60 * 1000;
    /** Home tab: the time of day the flash sale is computed for; null: now (tests fix it). */
    public java.time.LocalTime flashTime;

    /** The seed: every data/*.json merged (goods.json and app.json first), "{base}" replaced by the server's address. */
    final JsonObject data = new JsonObject();
    final List<JsonObject> goods = new ArrayList<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> tokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    final Set<String> devices = new HashSet<>();
    final Set<String> versionPrompts = new HashSet<>();
    private final List<Received> received = new ArrayList<>();
    /** What each area sets up for a new account (its seeded state). */
    final List<Consumer<User>> onNewUser = new ArrayList<>();
    private final Random random = new Random();
    private int nextUserId = 10000001;
    private int nextStayId = 1;
    private final File dataDir;
    final String base;

    ServerState(File dataDir, String base) throws IOException {
        this.dataDir = dataDir;
        this.base = base;
        List<String> names = new ArrayList<>(Arrays.asList("goods.json", "app.json"));
        String[] files = dataDir.list((dir, name) -> name.endsWith(".json") && !names.contains(name));
        Arrays.sort(files);
        names.addAll(Arrays.asList(files));
        for (String name : names) {
            String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject().entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
        for (JsonElement e : data.getAsJsonArray("goods")) {
            goods.add(e.getAsJsonObject());
        }
    }

    /** A request as the server received it. */
    public static class Received {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String token;
        public final String deviceId;
        public final String body;

        Received(String method, String path, Map<String, String> params, String token, String deviceId, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
            this.deviceId = deviceId;
            this.body = body;
        }
    }

    /** An account. Amounts of money are in cents. */
    public static class User {
        public final String userId;
        public final long createdAt = System.currentTimeMillis();
        public String phone;
        public String unionid;
        public String nickName;
        public String headimgurl;
        public int sex;
        /** The user id of who invited this user, or "". */
        public String inviterId = "";
        public int coins;
        public int balance;
        public boolean tbBound;
        public boolean treePlanted;
        public final List<Coin> coinLog = new ArrayList<>();
        /** Days signed in on (yyyy-MM-dd). */
        public final Set<String> signDays = new LinkedHashSet<>();
        /** Task type to the day it was last done. */
        public final Map<Integer, String> tasksDone = new HashMap<>();
        /** The steps of the new-user guide the app reported. */
        public final Set<String> guideSteps = new LinkedHashSet<>();
        public final List<Message> messages = new ArrayList<>();
        /** When the shop red envelope was received, 0 if not. */
        public long shopRedAt;
        /** Mini-program tasks done (their mycode). */
        public final Set<String> miniDone = new HashSet<>();
        // home tab
        /** Flash-sale goods (numIid) the user asked to be reminded of, and those the user rushed to buy. */
        public final Set<String> flashReminders = new HashSet<>();
        public final Set<String> flashBought = new HashSet<>();
        /** When the home icon's video reward was last claimed, 0 if never. */
        public long iconVideoAt;
        // money (Mine tab): the bound Alipay account and its holder's name, or null
        public String alipayAccount;
        public String realName;
        // goods: Taobao authorisation
        /** The nick of the Taobao account the user signed in to in the app (user/bindTbAuthorize), or null. */
        public String tbNick;
        /** The last authorisation: 0 while Taobao's callback has not come, 1 refused, 2 bound; and the coins it gave. */
        public int tbAuthStatus;
        public int tbAuthCoins;
        /** Profile: the WeChat number the user gave in the settings, or null; the seed's notices read. */
        public String weixin;
        public final Set<String> noticesRead = new HashSet<>();

        User(String userId) {
            this.userId = userId;
        }
    }

    public static class Coin {
        public final int amount;
        public final int busType;
        public final String busDesc;
        public final long time = System.currentTimeMillis();

        Coin(int amount, int busType, String busDesc) {
            this.amount = amount;
            this.busType = busType;
            this.busDesc = busDesc;
        }
    }

    public static class Message {
        public final String title;
        public final String content;
        public final long time = System.currentTimeMillis();
        public boolean read;

        Message(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    /* ===================== read by tests ===================== */

    /** The SMS code last sent to phone and not yet used, or null. */
    public synchronized String smsCodeFor(String phone) {
        String[] code = smsCodes.get(phone);
        return code == null ? null : code[0];
    }

    public synchronized User user(String userId) {
        return users.get(userId);
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** The account of phone; a phone without one gets one first, as a WeChat sign-in that binds the phone makes it. */
    public synchronized User registered(String phone) {
        User u = userByPhone(phone);
        if (u == null) {
            u = createUser("");
            u.phone = phone;
        }
        return u;
    }

    /**
     * An operator's change to the server's settings (splash ads, releases): the seed's entry under key becomes
     * this JSON ("{base}" replaced), or goes when it is null. Answers the entry it replaced, to put it back.
     */
    public synchronized String configure(String key, String json) {
        JsonElement old = data.remove(key);
        if (json != null) {
            data.add(key, new JsonParser().parse(json.replace("{base}", base)));
        }
        return old == null ? null : old.toString();
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The requests received on path (without leading slash), oldest first. */
    public synchronized List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    /* ===================== used by Api ===================== */

    synchronized void record(Received r) {
        received.add(r);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    void sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
    }

    /** Uses up the code sent to phone; false if it is wrong or too old. */
    boolean takeSmsCode(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return System.currentTimeMillis() - Long.parseLong(sent[1]) <= smsCodeTtlMillis;
    }

    String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new String[]{u.userId, String.valueOf(System.currentTimeMillis())});
        return token;
    }

    /** Ends the login of a token: it is no longer known. */
    void dropToken(String token) {
        tokens.remove(token);
    }

    /** The user of a token that is known and not expired, or null. */
    User userOfToken(String token) {
        String[] session = token == null ? null : tokens.get(token);
        if (session == null || System.currentTimeMillis() - Long.parseLong(session[1]) > tokenTtlMillis) {
            return null;
        }
        return users.get(session[0]);
    }

    User userByUnionid(String unionid) {
        for (User u : users.values()) {
            if (unionid.equals(u.unionid)) {
                return u;
            }
        }
        return null;
    }

    /** A new account with the new-user coins and the welcome message of the seed. */
    User createUser(String inviteCode) {
        User u = new User(String.valueOf(nextUserId++));
        u.nickName = "用户" + u.userId.substring(u.userId.length() - 4);
        u.headimgurl = "";
        if (inviteCode != null && users.containsKey(inviteCode)) {
            u.inviterId = inviteCode;
        }
        users.put(u.userId, u);
        JsonObject newUser = data.getAsJsonObject("newUser");
        addCoins(u, newUser.get("coins").getAsInt(), COIN_NEW_USER, "新人奖励");
        u.messages.add(new Message(newUser.get("messageTitle").getAsString(), newUser.get("messageContent").getAsString()));
        onNewUser.forEach(open -> open.accept(u));
        return u;
    }

    /** An account of the seed, under the id it names. */
    User seedUser(String userId) {
        User u = new User(userId);
        users.put(userId, u);
        return u;
    }

    public synchronized void addCoins(User u, int amount, int busType, String busDesc) {
        u.coins += amount;
        u.coinLog.add(new Coin(amount, busType, busDesc));
    }

    /** Coins earned today (of busType, or of any kind when busType is 0). */
    static int coinsToday(User u, int busType) {
        String today = today();
        int sum = 0;
        for (Coin c : u.coinLog) {
            if (c.amount > 0 && (busType == 0 || c.busType == busType)
                    && today.equals(Instant.ofEpochMilli(c.time).atZone(ZoneId.systemDefault()).toLocalDate().toString())) {
                sum += c.amount;
            }
        }
        return sum;
    }

    static boolean signedToday(User u) {
        return u != null && u.signDays.contains(today());
    }

    /** Days signed in a row up to today (or up to yesterday when not yet signed today). */
    static int signStreak(User u) {
        LocalDate day = LocalDate.now();
        if (!u.signDays.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (u.signDays.contains(day.toString())) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /** What is left of u's new-user days (the seed's count from sign-up), in ms; negative once they are over. */
    long newUserLeft(User u) {
        return data.getAsJsonObject("newUser").get("days").getAsLong() * 86400000L - (System.currentTimeMillis() - u.createdAt);
    }

    /** The accounts u invited, newest first. */
    synchronized List<User> invited(User u) {
        List<User> list = new ArrayList<>();
        for (User f : users.values()) {
            if (u.userId.equals(f.inviterId)) {
                list.add(0, f);
            }
        }
        return list;
    }

    int nextStayId() {
        return nextStayId++;
    }

    /** A page of data/h5 at this path, "{base}" replaced, or null. */
    byte[] page(String path) throws IOException {
        File file = new File(new File(dataDir, "h5"), path);
        if (path.contains("..") || !file.isFile()) {
            return null;
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return text.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    JsonArray array(String key) {
        return data.getAsJsonArray(key);
    }
}

// Stand-in for the app's own backend (not available): the endpoints of the Mine tab and money (withdrawals, income detail, Alipay, gold coins, orders, income reports).
package com.hh.fanliwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hh.fanliwang.server.Api.ApiError;
import com.hh.fanliwang.server.Api.Request;
import com.hh.fanliwang.server.ServerState.User;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.hh.fanliwang.server.Api.obj;
import static com.hh.fanliwang.server.Api.str;

class MoneyRoutes {

    /** Order states (orderStatus): below, not yet settled; settled (paid into the balance); above: invalid. */
    static final int SETTLED = 3;
    /** Kinds of balance records (busType). */
    static final int BUS_ORDER = 7;
    static final int BUS_CASH = 8;
    static final int BUS_EXCHANGE = 17;
    static final long DAY = 24 * 3600 * 1000L;

    /** A change of the balance, in cents. */
    static class Record {
        final int amount;
        final int busType;
        final String desc;
        final long time;

        Record(int amount, int busType, String desc, long time) {
            this.amount = amount;
            this.busType = busType;
            this.desc = desc;
            this.time = time;
        }
    }

    /** An order placed through the app: the goods, and the rebate (fee, in cents) it earns its buyer. */
    static class Order {
        final JsonObject goods;
        final long time;
        final int status;
        final int streamId;
        final int fee;
        final int realPrice;

        Order(JsonObject goods, long time, int status, int streamId) {
            this.goods = goods;
            this.time = time;
            this.status = status;
            this.streamId = streamId;
            this.fee = (int) Math.round(Api.num(goods, "profitable") * 100);
            this.realPrice = (int) Math.round(Api.num(goods, "discountPrice") * 100);
        }
    }

    /** A withdrawal; it is under review until its kind's review time has passed, then paid. */
    static class Cash {
        final int amount;
        final boolean fast;
        final long time = System.currentTimeMillis();

        Cash(int amount, boolean fast) {
            this.amount = amount;
            this.fast = fast;
        }
    }

    /** The money of a user besides the balance and coins that User holds. */
    static class Account {
        final List<Record> records = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<Cash> cashes = new ArrayList<>();
        /** Cash ticket type to the count the user holds. */
        final Map<String, Integer> tickets = new HashMap<>();
        /** When the user last passed an SMS code check (user/judgeCode). */
        long codeCheckedAt;
        /** The day coins were last exchanged (yyyy-MM-dd), and all coins exchanged. */
        String exchangedOn = "";
        int exchangedCoins;
    }

    private final Api api;
    private final JsonObject seed;
    private final Map<String, Account> accounts = new HashMap<>();
    private int nextStreamId = 1;

    MoneyRoutes(Api api) {
        this.api = api;
        this.seed = api.data.getAsJsonObject("money");
        api.state.onNewUser.add(this::open);
        api.routes.put("account/getAccountInfo", this::accountInfo);
        api.routes.put("user/coin/getUserCoinGeneral", this::coinGeneral);
        // withdrawals
        api.routes.put("account/getCashConfig", this::cashConfig);
        api.routes.put("account/applyFastCash", r -> applyCash(r, true));
        api.routes.put("account/applyCommonCash", r -> applyCash(r, false));
        api.routes.put("my/queryRandGoods", this::margin);
        api.routes.put("account/getAccountDetails", r -> records(r, account(api.user(r)).records));
        api.routes.put("settlement/findPagePayRecordByUserId", this::cashRecords);
        // Alipay
        api.routes.put("user/judgeCode", this::judgeCode);
        api.routes.put("account/insertAliPayAccount", this::bindAlipay);
        // gold coins
        api.routes.put("account/getCoinDetails", this::coinRecords);
        api.routes.put("account/checkExchangeCoin", r -> !ServerState.today().equals(account(api.user(r)).exchangedOn));
        api.routes.put("account/exchangeCoin", this::exchange);
        // orders and income
        api.routes.put("stream-order/findStreamOrderByUserId", this::orderList);
        api.routes.put("stream-order/getIncomeDetail", this::income);
        api.routes.put("account/estimateFeeInfo", this::estimate);
        api.routes.put("stream-order/getEstimateFeeByDayOrMonth", this::estimate);
    }

    Account account(User u) {
        return accounts.computeIfAbsent(u.userId, id -> new Account());
    }

    /** A new user's cash tickets and orders from the seed; settled orders are paid in (with the inviter's share). */
    void open(User u) {
        Account a = account(u);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tickets").entrySet()) {
            a.tickets.put(e.getKey(), e.getValue().getAsInt());
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = new Order(api.goodsWhere("numIid", str(o, "goods")), now - o.get("daysAgo").getAsLong() * DAY,
                    o.get("status").getAsInt(), nextStreamId++);
            a.orders.add(order);
            User inviter = api.state.user(u.inviterId);
            if (order.status == SETTLED) {
                credit(u, order.fee, BUS_ORDER, "订单返利", order.time);
                if (inviter != null) {
                    credit(inviter, fansFee(order), BUS_ORDER, "粉丝订单返佣", order.time);
                }
            }
        }
    }

    void credit(User u, int amount, int busType, String desc, long time) {
        u.balance += amount;
        account(u).records.add(new Record(amount, busType, desc, time));
    }

    int fansFee(Order o) {
        return (int) Math.round(o.fee * seed.get("fansRate").getAsDouble());
    }

    boolean paid(Cash c) {
        long hours = seed.getAsJsonObject("reviewHours").get(c.fast ? "fast" : "common").getAsLong();
        return System.currentTimeMillis() - c.time >= hours * 3600 * 1000;
    }

    static String yuan(int cents) {
        return String.format("%.2f", cents / 100.0);
    }

    /* ===================== balances ===================== */

    Map<String, Object> accountInfo(Request r) {
        User u = api.user(r);
        Account a = account(u);
        int earned = 0;
        for (ServerState.Coin c : u.coinLog) {
            earned += Math.max(0, c.amount);
        }
        int paid = 0;
        int locked = 0;
        for (Cash c : a.cashes) {
            if (paid(c)) {
                paid += c.amount;
            } else {
                locked += c.amount;
            }
        }
        return obj("usableAmount", u.balance, "unConfirmAmount", fees(u, null, null)[2], "grandCaseAmount", paid,
                "lockAmount", locked, "usableCoin", u.coins, "dayCoin", ServerState.coinsToday(u, 0), "grandTotalCoin", earned,
                "exchangeCoin", a.exchangedCoins, "coinExchangeRate", api.data.get("coinExchangeRate"), "tempMsg", str(seed, "notice"));
    }

    /** The event service's summary: the same figures as strings. */
    Object coinGeneral(Request r) {
        Map<String, Object> info = obj();
        accountInfo(r).forEach((k, v) -> info.put(k, String.valueOf(v)));
        int income = 0;
        for (Record x : account(api.user(r)).records) {
            income += Math.max(0, x.amount);
        }
        info.put("grandTotalAmount", String.valueOf(income));
        info.put("grandTotalIncome", String.valueOf(income));
        return info;
    }

    /** A page of records, newest first, in the app's record list shape (orderType 0: in, 1: out). */
    Object records(Request r, List<Record> records) {
        List<Record> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparingLong((Record x) -> x.time).reversed());
        List<Object> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Record x : sorted) {
            list.add(obj("amount", Math.abs(x.amount), "orderType", x.amount >= 0 ? 0 : 1, "busType", x.busType, "busDesc", x.desc,
                    "detailTime", x.time, "detailTimeStr", format.format(new Date(x.time)),
                    "busTypeIcon", String.format(str(seed, "icon"), x.busType)));
        }
        int size = Math.max(1, r.intParam("pageSize", 10));
        return obj("pageNo", r.intParam("pageNo", 1), "pageSize", size, "pageTotal", (list.size() + size - 1) / size,
                "data", Api.page(list, r));
    }

    Object coinRecords(Request r) {
        List<Record> coins = new ArrayList<>();
        for (ServerState.Coin c : api.user(r).coinLog) {
            coins.add(new Record(c.amount, c.busType, c.busDesc, c.time));
        }
        return records(r, coins);
    }

    /* ===================== withdrawals ===================== */

    Object cashConfig(Request r) {
        User u = api.user(r);
        JsonArray fast = seed.getAsJsonArray("fastCash").deepCopy();
        for (JsonElement e : fast) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("cashTicketCount", account(u).tickets.getOrDefault(str(o, "cashTicketType"), 0));
        }
        return obj("signIn", ServerState.signedToday(u), "fastCashVo", fast, "commonCashVo", seed.get("commonCash"));
    }

    /** A fast withdrawal spends a cash ticket of its amount; a common one is any amount from the first common option up. */
    Object applyCash(Request r, boolean fast) {
        User u = api.user(r);
        Account a = account(u);
        int amount = r.intParam("amount", 0);
        String ticket = null;
        for (JsonElement e : seed.getAsJsonArray("fastCash")) {
            if (fast && e.getAsJsonObject().get("amount").getAsInt() == amount) {
                ticket = str(e.getAsJsonObject(), "cashTicketType");
            }
        }
        int least = seed.getAsJsonArray("commonCash").get(0).getAsJsonObject().get("amount").getAsInt();
        boolean cashedToday = false;
        for (Cash c : a.cashes) {
            cashedToday |= LocalDate.now().equals(Instant.ofEpochMilli(c.time).atZone(ZoneId.systemDefault()).toLocalDate());
        }
        String refusal = fast ? (ticket == null ? "不支持该提现金额" : a.tickets.getOrDefault(ticket, 0) <= 0 ? "提现券不足，签到可领提现券" : null)
                : amount < least ? "最低提现" + yuan(least) + "元" : null;
        if (refusal == null && u.alipayAccount == null) {
            refusal = "请先绑定支付宝";
        } else if (refusal == null && cashedToday) {
            refusal = "每个用户每天最多可提现1次";
        } else if (refusal == null && amount > u.balance) {
            refusal = "余额不足，当前可提现" + yuan(u.balance) + "元";
        }
        if (refusal != null) {
            return obj("success", false, "desc", refusal);
        }
        credit(u, -amount, BUS_CASH, "提现到支付宝", System.currentTimeMillis());
        a.cashes.add(new Cash(amount, fast));
        if (fast) {
            a.tickets.merge(ticket, -1, Integer::sum);
        }
        return obj("success", true, "desc", "提现申请已提交");
    }

    /** What a user short of money (cents) may buy: the goods with the highest rebates. */
    Object margin(Request r) {
        JsonObject m = seed.getAsJsonObject("margin");
        List<JsonObject> goods = new ArrayList<>(api.state.goods);
        goods.sort(Comparator.comparingDouble((JsonObject g) -> Api.num(g, "profitable")).reversed());
        List<Object> list = new ArrayList<>();
        for (JsonObject g : goods.subList(0, Math.min(goods.size(), m.get("count").getAsInt()))) {
            JsonObject item = g.deepCopy();
            item.addProperty("dtitle", str(g, "title"));
            item.addProperty("rateMoney", str(g, "profitable"));
            list.add(item);
        }
        return obj("content", String.format(str(m, "content"), yuan(r.intParam("money", 0))), "list", list);
    }

    /** Withdrawals, newest first (withdrawType 1: fast, with a ticket from tasks; result 0: under review, 2: paid). */
    Object cashRecords(Request r) {
        List<Cash> cashes = new ArrayList<>(account(api.user(r)).cashes);
        Collections.reverse(cashes);
        List<Object> list = new ArrayList<>();
        for (Cash c : cashes) {
            list.add(obj("createTime", c.time, "money", c.amount, "withdrawType", c.fast ? 1 : 0, "result", paid(c) ? 2 : 0));
        }
        return obj("data", Api.page(list, r));
    }

    /* ===================== Alipay ===================== */

    Object judgeCode(Request r) {
        User u = api.user(r);
        if (!api.state.takeSmsCode(Api.phone(r), r.param("code"))) {
            throw new ApiError(Api.FAILED, "验证码错误或已失效");
        }
        account(u).codeCheckedAt = System.currentTimeMillis();
        return true;
    }

    /** Binds the account only after a code check (user/judgeCode) that is still fresh. */
    Object bindAlipay(Request r) {
        User u = api.user(r);
        Account a = account(u);
        if (System.currentTimeMillis() - a.codeCheckedAt > api.state.smsCodeTtlMillis) {
            throw new ApiError(Api.FAILED, "请先验证手机号");
        }
        if (r.param("alipayAccount").isEmpty() || r.param("realName").isEmpty()) {
            throw new ApiError(Api.FAILED, "请填写支付宝账号和真实姓名");
        }
        u.alipayAccount = r.param("alipayAccount");
        u.realName = r.param("realName");
        a.codeCheckedAt = 0;
        return true;
    }

    /* ===================== gold coins ===================== */

    /** Exchanges as many whole multiples of the rate as the user holds, once a day; each multiple is one yuan. */
    Object exchange(Request r) {
        User u = api.user(r);
        Account a = account(u);
        int rate = api.data.get("coinExchangeRate").getAsInt();
        if (ServerState.today().equals(a.exchangedOn)) {
            throw new ApiError(Api.FAILED, "今日已兑换，明天再来吧");
        }
        int yuan = u.coins / rate;
        if (yuan == 0) {
            throw new ApiError(Api.FAILED, "金币不足" + rate + "，暂不能兑换");
        }
        api.state.addCoins(u, -yuan * rate, BUS_EXCHANGE, "兑换零钱");
        credit(u, yuan * 100, BUS_EXCHANGE, "金币兑换", System.currentTimeMillis());
        a.exchangedOn = ServerState.today();
        a.exchangedCoins += yuan * rate;
        return obj("exchangeAmount", yuan * 100, "exchangeAmountDesc", "+" + yuan(yuan * 100) + "元");
    }

    /* ===================== orders and income ===================== */

    /** The user's own orders (type 0), or those of the users they invited (type 1) with the user's share as the fee. */
    List<Map<String, Object>> orders(User u, int type) {
        List<User> owners = type == 1 ? api.state.invited(u) : Collections.singletonList(u);
        List<Map<String, Object>> list = new ArrayList<>();
        for (User owner : owners) {
            for (Order o : account(owner).orders) {
                list.add(obj("goodName", str(o.goods, "title"), "goodsImg", str(o.goods, "img"), "goodSpec", str(o.goods, "numIid"),
                        "userId", owner.userId, "pubStreamId", 3000000000000000L + o.streamId, "streamId", o.streamId,
                        "type", type, "spreadFee", type == 0 ? o.fee : fansFee(o), "orderStatus", o.status, "createTime", o.time,
                        "realPrice", o.realPrice, "newFlag", System.currentTimeMillis() - o.time < DAY));
            }
        }
        list.sort(Comparator.comparingLong((Map<String, Object> o) -> (Long) o.get("createTime")).reversed());
        return list;
    }

    /** Tab orderStatus: 0 all, 2 placed, 3 settled, 4 invalid. */
    Object orderList(Request r) {
        String tab = r.param("orderStatus");
        List<Map<String, Object>> list = orders(api.user(r), r.intParam("orderType", 0));
        list.removeIf(o -> {
            int status = (Integer) o.get("orderStatus");
            return tab.equals("2") ? status >= SETTLED : tab.equals("3") ? status != SETTLED : tab.equals("4") && status <= SETTLED;
        });
        return Api.page(list, r);
    }

    /** Rebates of the valid orders placed on a day or in a month (both null: all): own, fans', not yet settled. */
    int[] fees(User u, LocalDate day, YearMonth month) {
        int[] fees = new int[3];
        for (int type = 0; type < 2; type++) {
            for (Map<String, Object> o : orders(u, type)) {
                LocalDate date = Instant.ofEpochMilli((Long) o.get("createTime")).atZone(ZoneId.systemDefault()).toLocalDate();
                int status = (Integer) o.get("orderStatus");
                if (status <= SETTLED && (day == null || day.equals(date)) && (month == null || month.equals(YearMonth.from(date)))) {
                    fees[type] += (Integer) o.get("spreadFee");
                    fees[2] += status < SETTLED ? (Integer) o.get("spreadFee") : 0;
                }
            }
        }
        return fees;
    }

    /** type 1: the day of time (milliseconds; none: yesterday), else its month (none: this month). */
    Object estimate(Request r) {
        String time = r.param("time");
        boolean byDay = "1".equals(r.param("type"));
        LocalDate date = time.isEmpty() ? LocalDate.now().minusDays(byDay ? 1 : 0)
                : Instant.ofEpochMilli(Long.parseLong(time)).atZone(ZoneId.systemDefault()).toLocalDate();
        int[] fees = fees(api.user(r), byDay ? date : null, byDay ? null : YearMonth.from(date));
        return obj("sum", fees[0] + fees[1], "zgFee", fees[0], "fsFee", fees[1]);
    }

    Object income(Request r) {
        User u = api.user(r);
        Account a = account(u);
        int settled = 0;
        for (Record x : a.records) {
            settled += x.busType == BUS_ORDER ? x.amount : 0;
        }
        int cashed = 0;
        for (Cash c : a.cashes) {
            cashed += c.amount;
        }
        return obj("actualSum", settled, "sumPayRecord", cashed, "unsettled", fees(u, null, null)[2]);
    }
}

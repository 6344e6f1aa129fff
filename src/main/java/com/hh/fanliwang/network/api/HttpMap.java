/*
 * Turns the arguments of each request into a new map of string parameters for the HTTP services.
 * Every value goes through put, which stores String.valueOf of a non-null value and skips a null
 * one. So a null boxed or String argument just leaves its key out, while a primitive argument is
 * always sent. Paged builders start from page, which seeds pageNo and pageSize, and each overload
 * calls its shorter form and then adds its own keys. setCplParams alone keeps insertion order and
 * appends a signature computed from the values already in the map.
 */
package com.hh.fanliwang.network.api;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.utils.PackgeUtils;
import com.hh.fanliwang.utils.SignUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the parameter maps of the requests. A null value is left out (Retrofit refuses null
 * map values); lists ask for pages of PAGE_SIZE.
 */
public class HttpMap {

    /**
     * Sent as the pageSize of every paged request; it is already text, so put stores it unchanged.
     */
    public static final String PAGE_SIZE = "10";

    /**
     * Autoboxed primitives arrive here as non-null objects, so an int pageNo of 3 is stored as
     * "3"; a null Long amount or Integer channel adds no key at all rather than the text "null".
     */
    private static void put(Map<String, String> map, String key, Object value) {
        if (value != null) {
            map.put(key, String.valueOf(value));
        }
    }

    /**
     * Base of every paged builder: pageNo 2 gives {pageNo=2, pageSize=10}, and callers add their
     * own keys to the returned map. No range check is made, so a zero or negative page number is
     * sent as given.
     */
    private static Map<String, String> page(int pageNo) {
        Map<String, String> map = new HashMap<>();
        put(map, "pageNo", pageNo);
        put(map, "pageSize", PAGE_SIZE);
        return map;
    }

    /* =====================auth===================== */
    public static Map<String, String> phoneLoginParams(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        put(map, "phone", phone);
        put(map, "code", code);
        return map;
    }

    /**
     * The keys are the fields of WxRegistBean: MyInviterActivity reads this map back as one.
     */
    public static Map<String, String> wxLoginParams(String openid, String unionid, String nickname, String headimgurl,
                                                    int sex, String systemtype, String activityParam, String inviteCode) {
        Map<String, String> map = new HashMap<>();
        put(map, "openid", openid);
        put(map, "unionid", unionid);
        put(map, "nickname", nickname);
        put(map, "headimgurl", headimgurl);
        put(map, "sex", sex);
        put(map, "systemtype", systemtype);
        put(map, "activityParam", activityParam);
        put(map, "inviteCode", inviteCode);
        return map;
    }

    /**
     * Reuses the phone login map, so the request carries phone and code under the same keys plus
     * userId; a null userId leaves only the two login keys.
     */
    public static Map<String, String> wxBindPhoneParams(String userId, String phone, String code) {
        Map<String, String> map = phoneLoginParams(phone, code);
        put(map, "userId", userId);
        return map;
    }

    /* =====================goods===================== */
    public static Map<String, String> setBindData(long goodsId, String goodsName) {
        Map<String, String> map = new HashMap<>();
        put(map, "goodsId", goodsId);
        put(map, "goodsName", goodsName);
        return map;
    }

    /**
     * Same as the two-argument form plus sort; because sort is an int it is always present, even
     * when it is 0.
     */
    public static Map<String, String> setBindData(long goodsId, String goodsName, int sort) {
        Map<String, String> map = setBindData(goodsId, goodsName);
        put(map, "sort", sort);
        return map;
    }

    public static Map<String, String> setAdZoneBindData(long goodsId, String itemUrl, String adzoneId) {
        Map<String, String> map = new HashMap<>();
        put(map, "goodsId", goodsId);
        put(map, "itemUrl", itemUrl);
        put(map, "adzoneId", adzoneId);
        return map;
    }

    /**
     * Builds on the three-argument form, so a null clickType gives exactly the map the shorter
     * overload would.
     */
    public static Map<String, String> setAdZoneBindData(long goodsId, String itemUrl, String clickType, String adzoneId) {
        Map<String, String> map = setAdZoneBindData(goodsId, itemUrl, adzoneId);
        put(map, "clickType", clickType);
        return map;
    }

    public static Map<String, String> setBindDataClick(String id) {
        Map<String, String> map = new HashMap<>();
        put(map, "id", id);
        return map;
    }

    /**
     * bean is dereferenced for each field, so it must not be null. goodsId comes from the long
     * numIid and is therefore always sent, while a null title, img or couponShareUrl drops that
     * key.
     */
    public static Map<String, String> setTaoShareData(String userId, CommodityListBean bean) {
        Map<String, String> map = new HashMap<>();
        put(map, "userId", userId);
        put(map, "goodsId", bean.getNumIid());
        put(map, "title", bean.getTitle());
        put(map, "img", bean.getImg());
        put(map, "couponShareUrl", bean.getCouponShareUrl());
        return map;
    }

    public static Map<String, String> setCommodityList(String cat, int pageNo, String sort, String cid, String type, String platId) {
        Map<String, String> map = page(pageNo);
        put(map, "cat", cat);
        put(map, "sort", sort);
        put(map, "cid", cid);
        put(map, "type", type);
        put(map, "platId", platId);
        return map;
    }

    /**
     * Example: cat "a", page 1, configClassId "7" and every other argument null gives {pageNo=1,
     * pageSize=10, cat=a, configClassId=7}.
     */
    public static Map<String, String> setCommodityList(String cat, int pageNo, String sort, String cid, String type,
                                                       String platId, String configClassId) {
        Map<String, String> map = setCommodityList(cat, pageNo, sort, cid, type, platId);
        put(map, "configClassId", configClassId);
        return map;
    }

    public static Map<String, String> setTimeTabCommodityList(String hdkHourType, int pageNo) {
        Map<String, String> map = page(pageNo);
        put(map, "hdkHourType", hdkHourType);
        return map;
    }

    public static Map<String, String> setMainCommodityParams(String tabType, int pageNo) {
        Map<String, String> map = page(pageNo);
        put(map, "tabType", tabType);
        return map;
    }

    public static Map<String, String> setMainOneCommodityParams(String sceneId, int pageNo) {
        Map<String, String> map = page(pageNo);
        put(map, "sceneId", sceneId);
        return map;
    }

    public static Map<String, String> setMainOneCommodityStatusParams(String sceneId, String goodsId) {
        Map<String, String> map = new HashMap<>();
        put(map, "sceneId", sceneId);
        put(map, "goodsId", goodsId);
        return map;
    }

    public static Map<String, String> setTabList(String type, String platId) {
        Map<String, String> map = new HashMap<>();
        put(map, "type", type);
        put(map, "platId", platId);
        return map;
    }

    /**
     * money is a primitive long, so the key is always present; 500 becomes "500".
     */
    public static Map<String, String> setRandGoodsParams(long money) {
        Map<String, String> map = new HashMap<>();
        put(map, "money", money);
        return map;
    }

    /* =====================mine===================== */
    public static Map<String, String> setBannerData(String plateId, int type) {
        Map<String, String> map = new HashMap<>();
        put(map, "plateId", plateId);
        put(map, "type", type);
        return map;
    }

    public static Map<String, String> setOrderParams(String userId, int pageNo, String orderType, String orderStatus) {
        Map<String, String> map = page(pageNo);
        put(map, "userId", userId);
        put(map, "orderType", orderType);
        put(map, "orderStatus", orderStatus);
        return map;
    }

    /**
     * Both record lists take only the page parameters, so each call returns just pageNo and
     * pageSize.
     */
    public static Map<String, String> setAccountDetailsParams(int pageNo) {
        return page(pageNo);
    }

    public static Map<String, String> setReferenceRecordData(int pageNo) {
        return page(pageNo);
    }

    /**
     * @param realName the account holder's name and alipayAccount the account, as BindAlipayActivity hands them on
     */
    public static Map<String, String> setBindAlipay(String realName, String alipayAccount) {
        Map<String, String> map = new HashMap<>();
        put(map, "realName", realName);
        put(map, "alipayAccount", alipayAccount);
        return map;
    }

    /**
     * @param amount the amount to withdraw, in cents
     */
    public static Map<String, String> setCashParams(Long amount) {
        // A null amount leaves the map empty; otherwise the boxed value is written in decimal, so
        // 1500 becomes "1500".
        Map<String, String> map = new HashMap<>();
        put(map, "amount", amount);
        return map;
    }

    /* =====================news and ads===================== */
    public static Map<String, String> getRecommendNews(String columnId, int count, String newsId, Integer channel) {
        // count is an int and always sent; the boxed channel is sent only when it is non-null.
        Map<String, String> map = new HashMap<>();
        put(map, "columnId", columnId);
        put(map, "count", count);
        put(map, "newsId", newsId);
        put(map, "channel", channel);
        return map;
    }

    /**
     * The task wall's query: user, device and time (yyyyMMddHHmmss), signed by
     * SignUtils.cplSign over the values in this order.
     */
    public static Map<String, String> setCplParams() {
        // A LinkedHashMap keeps userId, deviceId and time in insertion order, so the signer sees
        // them in the order they were added. A null user or device id is skipped and so is also
        // absent from what is signed.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        put(map, "userId", UserSession.getUserId());
        put(map, "deviceId", PackgeUtils.getDeviceId());
        // Locale.US keeps the digits ASCII whatever the device locale; the pattern always yields
        // 14 digits, with the hour in 24-hour form.
        put(map, "time", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
        // sign is added only after cplSign has read the map, so it is not part of its own input;
        // it is put directly rather than through put, so it skips the null check.
        map.put("sign", SignUtils.cplSign(map));
        return map;
    }

    /**
     * The splash ad request of the third-party ad exchange: the ad slot and the device.
     */
    public static Map<String, String> setSgAdParams(Activity activity, String adslotId) {
        // activity must not be null; the screen size is the one its resources report, in pixels,
        // and both dimensions are ints and always sent.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Map<String, String> map = new HashMap<>();
        put(map, "adslotId", adslotId);
        put(map, "deviceId", PackgeUtils.getDeviceId());
        put(map, "os", "android");
        put(map, "osVersion", Build.VERSION.RELEASE);
        put(map, "model", Build.MODEL);
        put(map, "screenWidth", metrics.widthPixels);
        put(map, "screenHeight", metrics.heightPixels);
        return map;
    }
}

package com.hh.fanliwang.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * One member of a JSON object, or a JSON array as beans (fastjson; malformed text throws
 * JSONException).
 */
public class FastJsonUtil {

    public static String getNoteString(String json, String key) {
        return JSON.parseObject(json).getString(key);
    }

    public static int getNoteInteger(String json, String key) {
        return JSON.parseObject(json).getIntValue(key);
    }

    public static <T> List<T> jsonString2Beans(String json, Class<T> type) {
        return JSON.parseArray(json, type);
    }
}

package com.hh.fanliwang.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON indented for the log; text that is no JSON comes back as it is.
 */
public class JsonUtil {

    public static String formatJson(String json) {
        try {
            return JSON.toJSONString(JSON.parse(json), true);
        } catch (RuntimeException e) {
            return json;
        }
    }
}

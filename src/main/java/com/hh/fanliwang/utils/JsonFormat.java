package com.hh.fanliwang.utils;

/**
 * JSON indented for the log, as JsonUtil does it.
 */
public class JsonFormat {

    public static String format(String json) {
        return JsonUtil.formatJson(json);
    }
}

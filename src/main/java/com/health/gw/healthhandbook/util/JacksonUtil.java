package com.health.gw.healthhandbook.util;

import com.google.gson.Gson;

/**
 * JSON to beans and back, keyed by the beans' field names (the capitalised keys the server sends).
 */
public class JacksonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static String obj2json(Object object) throws Exception {
        return gson.toJson(object);
    }
}

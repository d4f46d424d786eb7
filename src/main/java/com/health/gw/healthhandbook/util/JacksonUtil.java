package com.health.gw.healthhandbook.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON to beans and back, keyed by the beans' field names (the capitalised keys the server sends).
 */
public class JacksonUtil {
    private static final Gson gson = new Gson();

    /** The bean, or null for a reply that can't be read as one (the callers check for null). */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String obj2json(Object object) throws Exception {
        return gson.toJson(object);
    }
}

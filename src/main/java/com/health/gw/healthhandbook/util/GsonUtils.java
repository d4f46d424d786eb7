/*
 * Parses JSON into an instance of the given class, with a new Gson built on each call.
 */
package com.health.gw.healthhandbook.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON 转对象（按字段名），可指定日期格式
 */
public class GsonUtils {
    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * datePattern is applied to Date fields while parsing.
     */
    public static <T> T fromJson(String json, Class<T> type, String datePattern) {
        return new GsonBuilder().setDateFormat(datePattern).create().fromJson(json, type);
    }
}

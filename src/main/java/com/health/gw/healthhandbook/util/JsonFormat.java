/*
 * Re-indents a JSON string so it reads easily in a log.
 */
package com.health.gw.healthhandbook.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * 日志用：JSON 缩进排版
 */
public class JsonFormat {
    public static String format(String json) {
        try {
            // Text that does not parse comes back unchanged instead of throwing.
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (RuntimeException e) {
            return json;
        }
    }
}

/*
 * Saves a string list in its own preferences file as a count under key_size plus one entry per
 * index, and reads it back in index order; a missing size reads as 0 and gives an empty list.
 */
package com.health.gw.healthhandbook.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串列表：key_size 加 key_0、key_1 …
 */
public class SharedPrefsStrListUtil {
    private static final String FILE_NAME = "str_list_data";

    public static List<String> getStrListValue(Context context, String key) {
        android.content.SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < sp.getInt(key + "_size", 0); i++) {
            values.add(sp.getString(key + "_" + i, ""));
        }
        return values;
    }

    public static void putStrListValue(Context context, String key, List<String> values) {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Saving a shorter list leaves the old higher entries in the file, so 5 items and then 3
        // keeps key_3 and key_4, but reads stop at the new size of 3.
        editor.putInt(key + "_size", values.size());
        for (int i = 0; i < values.size(); i++) {
            editor.putString(key + "_" + i, values.get(i));
        }
        editor.commit();
    }
}

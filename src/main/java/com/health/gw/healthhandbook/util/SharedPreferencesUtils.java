/*
 * Stores and reads small settings in a private preferences file kept apart from the main one.
 * saveData writes through the caller's context, while the getters read the same file through the
 * application context. Each getter returns its own fixed default when its key is absent.
 */
package com.health.gw.healthhandbook.util;

import android.content.Context;

import com.health.gw.healthhandbook.commui.ApplicationContext;

/**
 * A second preferences file for module settings (city choice, face id, shortcut slots, ...).
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data_utils";

    public static void saveData(Context context, String key, Object object) {
        android.content.SharedPreferences.Editor editor =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Integer and Boolean keep their types; anything else, a Long or null included, is stored
        // as its String.valueOf text, so null is saved as "null".
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // commit writes to disk on the calling thread before it returns.
        editor.commit();
    }

    /**
     * SharedPreferences.getString throws ClassCastException when the key holds an int or boolean,
     * so keys read here must have been saved with a value that is neither Integer nor Boolean.
     */
    private static String getString(String key, String defaultValue) {
        return ApplicationContext.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    /**
     * 手机号对应的人脸id，没有时为""
     */
    public static String getPhoneFaceFid(String key) {
        return getString(key, "");
    }

    public static String getCityName() {
        return getString("bind_city_select", "");
    }

    public static String getMessageStatus() {
        return getString("messageStatus", "");
    }

    /**
     * 首页常用图标（三个位置的功能代码），未设置时为默认功能
     */
    public static String getMotherOne() {
        // Defaults differ by slot: an unset first slot reads "1", while the later slots read "4"
        // or "0" as below.
        return getString("mother_one", "1");
    }

    public static String getMotherHuainanTwo() {
        return getString("mother_huainan_two", "4");
    }

    public static String getMotherHuainanThree() {
        return getString("mother_huainan_three", "0");
    }

    public static String getMotherThree() {
        return getString("mother_three", "0");
    }

    public static String getPregnancyOne() {
        return getString("pregnancy_one", "1");
    }

    public static String getBabyOne() {
        return getString("baby_one", "1");
    }

    public static String getBabyTwo() {
        return getString("baby_two", "4");
    }

    public static String getBabyThree() {
        return getString("baby_three", "0");
    }

    public static String getBabyHuainanTwo() {
        return getString("baby_huainan_two", "4");
    }

    public static String getBabyHuainanThree() {
        return getString("baby_huainan_three", "0");
    }

    /**
     * 发动态时选择的地址
     */
    public static String getDynamicAddress() {
        return getString("dynamic_address", "");
    }
}

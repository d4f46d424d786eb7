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
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.commit();
    }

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
}

package com.health.gw.healthhandbook.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.commui.FragmentTabAtivity;

import org.json.JSONException;

import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens.
 */
public class Util {

    /**
     * 沉浸式状态栏
     */
    public static void immerSive(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 登录之后进入主页
     */
    public static void launchMainActivity(Activity activity) {
        Intent intent = new Intent(activity, FragmentTabAtivity.class);
        activity.startActivity(intent);
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone.trim());
    }

    /**
     * 请求参数：以字段名为key的JSON
     */
    public static String createJsonString(Object object) throws JSONException {
        return new Gson().toJson(object);
    }

    public static void showToast(String message) {
        Toast.makeText(ApplicationContext.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 强制更新提示
     */
    public static void showNewVersionDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(message.equals("") ? "请更新到最新版本后使用" : message)
                .setCancelable(false)
                .show();
    }

    /**
     * 标题栏（和按钮）使用主题色
     */
    public static void setToolBacColor(View toolBar, Context context, View button) {
        int color = context.getResources().getColor(R.color.main_two);
        toolBar.setBackgroundColor(color);
        if (button != null) {
            button.setBackgroundColor(color);
        }
    }
}

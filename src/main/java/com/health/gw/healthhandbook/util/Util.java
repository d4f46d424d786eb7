package com.health.gw.healthhandbook.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.commui.FragmentTabAtivity;

import org.json.JSONException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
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

    /**
     * 身份证号校验：15位或18位，省份代码、出生日期和18位的校验码
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        String id = idCard == null ? "" : idCard.trim().toUpperCase();
        if (!id.matches("\\d{15}|\\d{17}[0-9X]")) {
            return false;
        }
        int province = Integer.parseInt(id.substring(0, 2));
        if (province < 11 || province > 82) {
            return false;
        }
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        Date date = format.parse(birth);
        if (date.after(new Date()) || !format.format(date).equals(birth)) {
            return false;
        }
        if (id.length() == 15) {
            return true;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    public static void closeInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

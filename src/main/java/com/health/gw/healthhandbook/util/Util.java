/*
 * Static helpers used across screens: navigation and dialogs, toasts through the application
 * context, checks for phone and ID numbers, view sizing, date picking and image encoding. The
 * helpers keep no state between calls. Those that show UI must be called on the main thread with a
 * live activity or context.
 */
package com.health.gw.healthhandbook.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.commui.FragmentTabAtivity;
import com.health.gw.healthhandbook.commui.PrefectInformationActivity;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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
        // FLAG_TRANSLUCENT_STATUS exists from KITKAT (API 19) on, so older devices keep their
        // normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 登录之后进入主页
     */
    public static void launchMainActivity(Activity activity) {
        Intent intent = new Intent(activity, FragmentTabAtivity.class);
        // The calling activity is not finished, so it stays on the back stack under the main
        // screen.
        activity.startActivity(intent);
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean checkPhoneNumber(String phone) {
        // The input is trimmed first, and only 11 digits starting with 1 and a second digit from 3
        // to 9 pass, so "12345678901" fails on its second digit and null returns false.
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
        // The dialog can't be cancelled and has no buttons, so back presses and outside taps do
        // not close it. An empty message shows the default text, and message must not be null.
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
        // Null becomes an empty string, which fails the digit pattern below and returns false.
        String id = idCard == null ? "" : idCard.trim().toUpperCase();
        if (!id.matches("\\d{15}|\\d{17}[0-9X]")) {
            return false;
        }
        // The first two digits are the province code, and only 11 to 82 pass.
        int province = Integer.parseInt(id.substring(0, 2));
        if (province < 11 || province > 82) {
            return false;
        }
        // A 15-digit number holds a two-digit year at index 6, so "850101" there becomes
        // "19850101"; an 18-digit number holds the full eight-digit date.
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates such as 19850230 instead of rolling them into
        // March. The ParsePosition form returns null rather than throwing, and a date after now
        // also fails.
        format.setLenient(false);
        Date date = format.parse(birth, new ParsePosition(0));
        if (date == null || date.after(new Date())) {
            return false;
        }
        // A 15-digit number has no check character, so it passes once the province and date are
        // valid.
        if (id.length() == 15) {
            return true;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // The weighted sum of the first 17 digits modulo 11 indexes the check table, so a
        // remainder of 0 expects '1' and 2 expects 'X'; a lowercase x also passes because the
        // input was uppercased.
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    public static void closeInputMethod(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showToastCenter(String message) {
        Toast toast = Toast.makeText(ApplicationContext.getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    /**
     * 未实名认证：提示去认证
     */
    public static void showAuthenDialong(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("请先完成实名认证")
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, PrefectInformationActivity.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 目录不存在时创建
     */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * 嵌套在 ScrollView 中的 ListView 按全部子项设置高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built without a recycled view and measured with unspecified size (0, 0),
            // which gives its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows, so n rows add n - 1 dividers: three 40 px rows with 2 px
        // dividers give 120 + 4 = 124 px.
        params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getCurrentDay() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 选择日期，写入 TextView（yyyy-MM-dd）
     */
    public static void setDate(final TextView textView, Context context) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months run from 0 to 11, hence month + 1, so a month value of 0 is
                // written as 01. The picker opens on today.
                textView.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 从几项中选择一项，写入 TextView
     */
    public static void statusChoose(final String[] items, final TextView textView, Context context) {
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped entry in items, so that entry's text is
                        // written unchanged.
                        textView.setText(items[which]);
                    }
                })
                .show();
    }

    /**
     * 路径中的文件名
     */
    public static String getPicNameFromPath(String path) {
        // With no '/', lastIndexOf gives -1 and the whole path is returned; a path ending in '/'
        // gives an empty name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 图片转 Base64（JPEG）
     */
    public static String imgToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80, encoded with NO_WRAP so the Base64 text has no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 图片转 Base64：没有 Bitmap 时读取路径上的图片
     */
    public static String imgToBase64(String path, Bitmap bitmap, String format) {
        // A given bitmap is used as it is; only when it is null is the image decoded from path.
        return imgToBase64(bitmap != null ? bitmap : BitmapFactory.decodeFile(path));
    }

    /**
     * 举报动态：选择举报原因
     */
    public static void showCircleReport(Activity activity, String userId, String dynamicId) {
        new AlertDialog.Builder(activity)
                .setTitle("举报")
                .setItems(new String[]{"广告", "色情", "欺诈", "其他"}, null)
                .setNegativeButton("取消", null)
                .show();
    }
}

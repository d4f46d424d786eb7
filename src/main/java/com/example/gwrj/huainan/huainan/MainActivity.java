/*
 * Runs the launch screen and sends the user on according to stored flags. onCreate reads
 * SharedPreferences and picks one of three paths: show the privacy dialog if the user has not
 * agreed, open the guide on first launch, or wait 1.5 s on a background thread and then open the
 * main screen or the city picker. The dialog's buttons and the clickable link in its text finish
 * that flow. onResume and onPause keep the static isForeground flag in step with the JPush
 * lifecycle calls.
 */
package com.example.gwrj.huainan.huainan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.health.gw.healthhandbook.PriviteActivity;
import com.health.gw.healthhandbook.commui.GuideActivity;
import com.health.gw.healthhandbook.location.CitySelectDetailInf;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

public class MainActivity extends InstrumentedActivity {
    /**
     * Static flag, true between onResume and onPause, so other code can test whether this screen
     * is visible.
     */
    public static boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen window features are requested before setContentView, because
        // window features must be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        Util.immerSive(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The first-open flag is read before any branch runs; both the guide branch and the agree
        // button store false under "first_open_yes" after the guide starts.
        boolean isFirst = SharedPreferences.getFirstOpen();
        SharedPreferences.saveData(this, "app_style", "2");

        // Privacy consent is checked before the first-open check, so a user who has not agreed
        // never reaches the guide or splash path from here.
        if (!SharedPreferences.getPriviteAgree()) {
            showDialogPrivacy();
        } else if (isFirst) {//首次开启去引导页
            Intent intent = new Intent(this, GuideActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the current task, so Back from the guide
            // does not return to this splash screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
            SharedPreferences.saveData(this, "first_open_yes", false);
        } else {//进入欢迎页
            // The 1.5 s delay runs on a worker thread so the main thread keeps drawing the splash
            // layout.
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1500);
                        boolean isLogin = (boolean) SharedPreferences.getData(MainActivity.this, "login_sussful_", false);
                        // Example: if "login_sussful_" holds true, the user skips the city picker
                        // and goes straight to the main screen; otherwise the city picker opens.
                        if (isLogin) {
                            finish();
                            Util.launchMainActivity(MainActivity.this);
                        } else {
                            if (SharedPreferences.isExit()) {
                                Intent intent = new Intent(MainActivity.this, CitySelectDetailInf.class);
                                // The "isexit" extra is added only on this path; both city-picker
                                // paths pass version 2.
                                intent.putExtra("isexit", true);
                                intent.putExtra("version", 2);
                                startActivity(intent);
                                finish();

                            } else {
                                //去选择城市页面
                                Intent intent = new Intent(MainActivity.this, CitySelectDetailInf.class);
                                intent.putExtra("version", 2);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }


    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        JPushInterface.onPause(this);
    }

    private void showDialogPrivacy() {
        View customDialog = LayoutInflater.from(this).inflate(R.layout.authentication_protocoltype, null);
        final Dialog dialog = new AlertDialog.Builder(this, R.style.dialogstyle).create();
        // The dialog is shown before its window content is replaced, because AlertDialog builds
        // its own layout on show, which would overwrite content set earlier.
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        // Touching outside does not close the prompt, so the user has to pick one of the dialog's
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        TextView textViewOne = (TextView) customDialog.findViewById(R.id.tv_one);
        String textview = "欢迎使用小蝌蚪APP。我们非常重视您的用户权益与个人信息的保护，在您使用小蝌蚪APP之前，请认真阅读的《用户协议及隐私政策》内容。我们将通过上述协议向您说明我们如何为您提供服务并保障您的用户权益。";
        SpannableStringBuilder spannable = new SpannableStringBuilder(textview);
        // Characters 51 to 61 of the text get both the colour and the click span, so editing the
        // text changes what these fixed offsets cover.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_two)), 51, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only gets taps when the TextView has LinkMovementMethod.
        textViewOne.setMovementMethod(LinkMovementMethod.getInstance());
        spannable.setSpan(new TextClick(), 51, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewOne.setText(spannable);
        customDialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing saves nothing, so the prompt is shown again on the next launch and this
                // screen stays open behind it.
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });
        customDialog.findViewById(R.id.bt_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Agreement is stored before the guide starts, so later launches skip this dialog.
                SharedPreferences.saveData(MainActivity.this, "agree_pro_vicy", true);
                Intent intent = new Intent(MainActivity.this, GuideActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                SharedPreferences.saveData(MainActivity.this, "first_open_yes", false);
            }
        });

        customDialog.findViewById(R.id.bt_no_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining finishes the activity without saving, so the prompt returns next time.
                finish();
            }
        });

    }

    /**
     * Opens the privacy policy screen when the highlighted part of the dialog text is tapped.
     */
    class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(MainActivity.this, PriviteActivity.class);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

}

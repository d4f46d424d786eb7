/*
 * Runs one timed exercise session. onCreate reads the item's name, length, played time, progress
 * and done flag from the launching Intent, fills the labels and seeds the countdown and the
 * progress ring. The start button toggles the countdown, and each start spawns a polling thread
 * that shares the volatile start and progress fields with the UI thread. When the countdown
 * completes, or the user confirms leaving early, a SignSubmitBean is sent through NewRequestUtil
 * with this page as the callback. responseType2 turns a reply into a SportEntity posted on
 * EventBus and then closes the page.
 */
package com.health.gw.healthhandbook.childen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.WebViewActivity;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.SignSubmitBean;
import com.health.gw.healthhandbook.bean.SportResultBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.customview.CircleProgressBar;
import com.health.gw.healthhandbook.customview.CountDownView;
import com.health.gw.healthhandbook.evententity.SportEntity;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 运动页面
 */

public class SportPage extends BaseActivity implements BaseReponseInterface {


    CountDownView tvMinute;
    TextView tvStart;
    ImageView appShare;
    TextView tvAdviceDay;
    TextView tvAdviceMinute;
    TextView tvSumPeople;
    CircleProgressBar circleProgressBar2;
    LinearLayout fl_content;
    /**
     * Last percentage read from the countdown; the polling thread writes it and its loop condition
     * reads it.
     */
    private volatile int progress = 0;
    String itemName;
    int itemTime;
    String okNumber;
    String proposeData;
    String helpUrl;
    Intent intent;
    int itemId;
    int playTime;
    int speed;
    int isOk;
    /**
     * Written on the UI thread by the toggle and the back-press handler and read by the polling
     * thread, hence volatile; clearing it ends the worker's loop within one 500 ms sleep.
     */
    volatile boolean start = false;
    /**
     * Becomes true once a polling thread has run.
     */
    boolean isStart = false;
    /**
     * True until the first start and again after completion; while false, a back press pauses the
     * session and asks for confirmation instead of closing.
     */
    boolean isAchievent = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_page);
        // Missing int extras default to 0, so itemTime, itemid, playtime, speed and isok read as 0
        // when absent.
        intent = getIntent();
        itemName = intent.getStringExtra("itemname");
        itemTime = intent.getIntExtra("itemTime", 0);
        okNumber = intent.getStringExtra("okNumber");
        proposeData = intent.getStringExtra("proposeData");
        helpUrl = intent.getStringExtra("helpurl");
        itemId = intent.getIntExtra("itemid", 0);
        playTime = intent.getIntExtra("playtime", 0);
        speed = intent.getIntExtra("speed", 0);
        isOk = intent.getIntExtra("isok", 0);
        circleProgressBar2 = findViewById(R.id.progressbar2);
        TextView tvTitle = findViewById(R.id.message_title);
        tvTitle.setText(itemName);
        tvAdviceDay = findViewById(R.id.tv_advice_day);
        fl_content = findViewById(R.id.ll_content);
        tvAdviceMinute = findViewById(R.id.tv_advice_minute);
        tvMinute = findViewById(R.id.tv_minute);
        tvSumPeople = findViewById(R.id.tv_sum_people);
        tvStart = findViewById(R.id.tv_start);
        appShare = findViewById(R.id.im_share);
        tvAdviceDay.setText(proposeData);
        // Integer division truncates to whole minutes: 900 gives "15 分钟", 90 gives "1 分钟".
        tvAdviceMinute.setText(itemTime / 60 + " 分钟");
        tvSumPeople.setText("累计完成人数： " + okNumber + " 人");
        // Seeds the countdown with the total and a remaining value; for itemTime 600 and playTime
        // 120 the last argument is 480. When playTime equals itemTime, the full itemTime is passed
        // instead of 0.
        if (itemTime - playTime == 0) {
            tvMinute.initTime(0, 0, itemTime, itemTime);
        } else {
            tvMinute.initTime(0, 0, itemTime, itemTime - playTime);
        }
        // The ring starts from the progress passed in as speed, before any timer tick.
        circleProgressBar2.setProgress(speed);


        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button toggles: while start is false a click resumes the session, otherwise
                // it pauses it.
                if (!start) {

                    // From the first start on, leaving goes through the confirmation prompt in
                    // onBackPressed.
                    isAchievent = false;
                    tvStart.setText("暂停");
                    if (isStart) {
                        tvMinute.start();
                    } else {
                        tvMinute.start();
                    }

                    // Set before the worker starts, which runs only while the timer does.
                    start = true;
                    // This worker reads the countdown's percentage every 500 ms and pushes it to
                    // the ring, until the timer is paused or done. Each resume starts a new one.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            isStart = true;
                            while (start && progress < 100) {
                                progress = tvMinute.getBaifenbi();
                                circleProgressBar2.onSrart();

                                circleProgressBar2.setProgress(progress);
                                Log.e("seconds", tvMinute.getBaifenbi() + "");
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }).start();
                } else {
                    // Clearing the flag lets the current worker exit after its sleep; timer and
                    // ring are paused so that a later click resumes them.
                    start = false;
                    tvStart.setText("启动");
                    tvMinute.onPause();
                    circleProgressBar2.onPaus();
                }
            }
        });
        // Completion callback from the countdown: it marks the session done and, unless the item
        // was already done, submits the full length.
        tvMinute.setOnTimeCompleteListener(new CountDownView.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {


                SignSubmitBean signSubmitBean = new SignSubmitBean();
                // parseInt throws NumberFormatException if the stored user id is not a decimal
                // integer; nothing here catches it.
                signSubmitBean.setUserId(Integer.parseInt(SharedPreferences.getUserId()));
                signSubmitBean.setItemId(itemId);
                // A finished session reports the whole itemTime, while an early exit reports
                // tvMinute.getProgressTime().
                signSubmitBean.setPlayTime(itemTime);
                isAchievent = true;
                tvStart.setText("已完成");
                // Items already marked done (isok 1) are not submitted again, so no loading dialog
                // is shown and nothing here closes the page.
                if (isOk != 1) {

                    try {
                        NewRequestUtil.ruquestUtil.easyRequest("1000003", Util.createJsonString(signSubmitBean), SportPage.this, 2);
                        // The loading dialog opened here is hidden again by responseType2 or
                        // responseFail.
                        showMyDialog();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        findViewById(R.id.back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For done items this back button does nothing; the system back key still reaches
                // onBackPressed.
                if (isOk != 1) {
                    onBackPressed();
                }
            }
        });
        appShare.setVisibility(View.VISIBLE);
        appShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a small menu anchored near the top of the screen whose only handled entry
                // opens the help page.
                final Dialog dialog = new Dialog(SportPage.this, R.style.placeDialog);
                View view1 = getLayoutInflater().inflate(R.layout.sport_page_select, null);

                view1.findViewById(R.id.ll_help).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {

                            try {
                                dialog.cancel();
                                // The menu is cancelled first, then WebViewActivity opens with
                                // helpUrl as "articleUrl"; any exception here is only printed.
                                Intent intent = new Intent(SportPage.this, WebViewActivity.class);
                                intent.putExtra("articleUrl", helpUrl);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                dialog.setContentView(view1);

                Window window = dialog.getWindow();
                window.setGravity(Gravity.TOP);

                WindowManager.LayoutParams wl = window.getAttributes();
                // x is set to the display width and y to 70 dp in pixels;
                // onWindowAttributesChanged applies both to the dialog.
                wl.x = getWindowManager().getDefaultDisplay().getWidth();

                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

                if (resourceId > 0) {

                    final int statusBarHeight = getResources().getDimensionPixelSize(resourceId);

                }
                wl.y = Util.dip2px(SportPage.this, 70);

                dialog.onWindowAttributesChanged(wl);

                dialog.setCanceledOnTouchOutside(true);

                dialog.show();


            }
        });


    }

    /**
     * Hides the loading dialog opened before the request and shows the no-network message.
     */
    @Override

    public void responseFail(String result) {
        cancleMyDialog();
        Util.showToast(getResources().getString(R.string.no_net_inf));
    }

    @Override
    public void responseType1(String result) {

    }

    /**
     * The dialog is hidden before parsing, so if parsing throws, the exception is printed and the
     * page stays open with no dialog. On success, subscribers get the SportResultBean inside a
     * SportEntity and the page finishes.
     */
    @Override
    public void responseType2(String result) {

        try {
            cancleMyDialog();
            SportResultBean sportResultBean = JacksonUtil.fromJson(result, SportResultBean.class);
            SportEntity sportEntity = new SportEntity();
            sportEntity.setSportResultBean(sportResultBean);
            cancleMyDialog();
            EventBus.getDefault().post(sportEntity);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void responseType3(String result) {

    }

    @Override
    public void responseType4(String result) {

    }

    @Override
    public void responseType5(String result) {

    }

    /**
     * Once a session has started and is not done, back pauses and asks instead of closing.
     */
    @Override
    public void onBackPressed() {
        if (!isAchievent) {
            onCustomBackPress();
        } else {
            super.onBackPressed();//关闭当前Activity
        }
    }

    /**
     * Pauses the worker, timer and ring first so that time does not run while the non-cancelable
     * prompt is open; "继续" becomes the resume label.
     */
    private void onCustomBackPress() {


        start = false;
        tvStart.setText("继续");
        tvMinute.onPause();
        circleProgressBar2.onPaus();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示：");
        builder.setMessage("运动尚未完成确定退出");
        builder.setCancelable(false);
        // Confirming submits the partial time; the page closes only when responseType2 handles the
        // reply.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showMyDialog();
                        SignSubmitBean signSubmitBean = new SignSubmitBean();
                        signSubmitBean.setUserId(Integer.parseInt(SharedPreferences.getUserId()));
                        signSubmitBean.setItemId(itemId);
                        signSubmitBean.setPlayTime(tvMinute.getProgressTime());
                        try {
                            NewRequestUtil.ruquestUtil.easyRequest("1000003", Util.createJsonString(signSubmitBean), SportPage.this, 2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        // Cancelling leaves the session paused; the next tap on the start button resumes it
        // because start is false.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog customBackDialog = builder.create();
        customBackDialog.show();

    }


}

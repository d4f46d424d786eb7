/*
 * Runs the folic acid sign-in screen. On create it requests the user's sign-in summary with code
 * 1100011 and tag 3, which responseType3 handles. That reply fills the score, the day count, the
 * week strip and the button state. The user then picks a dose and a date and submits a sign-in
 * with code 1100002 and tag 1, which responseType1 handles. signScore and signDay are set by the
 * summary and then bumped locally after a successful sign-in instead of being reloaded. defaultDos
 * is shared by the dose buttons, the summary reply and the submit.
 */
package com.health.gw.healthhandbook.pregnancy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.YeSuanMainAdapter;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.BaseBean;
import com.health.gw.healthhandbook.bean.YeSuanBean;
import com.health.gw.healthhandbook.bean.YeSuanSignMainBean;
import com.health.gw.healthhandbook.bean.YeSuanSignSubmit;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.customview.HorizontalListView;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 叶酸服用签到页面
 */
public class YeSuanSignMainActivity extends BaseActivity implements BaseReponseInterface, View.OnClickListener {
    /**
     * These views are written by both responseType3 and responseType1, the two counters as
     * HTML-formatted text.
     */
    TextView tvSignDay;
    TextView tvSingScore;
    HorizontalListView horizontalListView;
    TextView tvSignMoney;
    FrameLayout flSign;
    TextView tvSign;
    //连续签到的数据
    List<YeSuanSignMainBean.ResponseDataDataBean.SignInWeekDataBean> listDate = new ArrayList<>();
    //横行listview的适配器
    YeSuanMainAdapter yeSuanMainAdapter;
    //选择的服用剂量，1为4ml，2为其他
    int defaultDos = 1;
    //签到所获取的积分
    int signScore;
    //签到天数
    int signDay;
    //服用时间所在的布局
    LinearLayout llTime;
    //显示服用时间的selector
    TextView tvTime;
    //其他剂量的选择按钮
    ImageView ivCheckTwo;
    //4ml剂量的选择按钮
    ImageView ivCheckOne;
    //查看叶酸签到 按钮
    TextView tvSignLook;
    //查看服用笔记 按钮
    TextView tvTakeNote;

    /**
     * 界面初始化的时候
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears fullscreen so that the status bar, whose colour is set further down, is visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //取消全屏
        setContentView(R.layout.activity_ye_suan_sign_main);
        //用户签到天数的textview
        tvSignDay = (TextView) findViewById(R.id.tv_sign_day);
        //用户所获积分的textview
        tvSingScore = (TextView) findViewById(R.id.tv_sign_score);

        //设置toolbar页面
        setToolbar();
        //连续签到的listview
        horizontalListView = (HorizontalListView) findViewById(R.id.h_listview);
        //积分说明
        tvSignMoney = (TextView) findViewById(R.id.tv_money);
        tvSignMoney.setOnClickListener(this);
        //签到按钮
        flSign = (FrameLayout) findViewById(R.id.fl_sign);
        flSign.setOnClickListener(this);
        tvSign = (TextView) findViewById(R.id.tv_sing);
        tvTime = (TextView) findViewById(R.id.tv_time);
        llTime = (LinearLayout) findViewById(R.id.ll_time);
        //两种服用剂量的选择按钮
        ivCheckTwo = (ImageView) findViewById(R.id.iv_check_two);
        //查看签到的点击按钮
        tvSignLook = (TextView) findViewById(R.id.tv_sign_look);
        tvSignLook.setOnClickListener(this);
        tvTakeNote = (TextView) findViewById(R.id.tv_take_note);
        tvTakeNote.setOnClickListener(this);

        ivCheckOne = (ImageView) findViewById(R.id.iv_check_one);
        ivCheckOne.setOnClickListener(this);
        ivCheckTwo.setOnClickListener(this);

        //给时间设置默认的时间
        tvTime.setText(Util.getCurrentDay());
        //点击时间的布局事件
        llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever text tvTime holds when the sign button is pressed is sent as the take
                // date.
                Util.setDate(tvTime, YeSuanSignMainActivity.this);
            }
        });

        //设置Toolbar的颜色
        toolbar.setBackgroundColor(Color.parseColor("#EA94A4"));
        //设置状态栏的颜色
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#EA94A4"), false);
        toolbarTitle.setText("叶酸服用签到");

        //进入界面后的初始化请求
        YeSuanBean yeSuanBean = new YeSuanBean();
        yeSuanBean.setUserId(SharedPreferences.getUserId());
        try {
            // The dialog is dismissed by cancleMyDialog in responseFail or responseType3. If
            // createJsonString throws, no request is sent and the dialog stays up.
            showMyDialog();
            NewRequestUtil.ruquestUtil.easyRequest("1100011", Util.createJsonString(yeSuanBean), this, 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFail(String errorMessage) {
        // On failure only the dialog goes away; no message is shown and the views keep their
        // earlier text.
        cancleMyDialog();

    }

    @Override
    public void responseType1(String response) {
        // A reply that does not parse gives null, and then only the dialog is dismissed.
        BaseBean baseBean = JacksonUtil.fromJson(response, BaseBean.class);
        cancleMyDialog();
        if (baseBean != null) {
            // Only the code "200" counts as success; any other code shows the server's message and
            // leaves the button as it was.
            if (baseBean.ResponseCode.equals("200")) {
                showSignSuccessful();
                // Making the button unclickable stops a second sign-in from being sent from this
                // screen.
                flSign.setBackground(getResources().getDrawable(R.drawable.ye_suan_sign_ok_oval));
                flSign.setClickable(false);
                tvSign.setText("已签到");
                //没有连续签到数据时适配器未创建
                if (yeSuanMainAdapter != null) {
                    // setTodaySign marks today in the week strip, and notifyDataSetChanged redraws
                    // it.
                    yeSuanMainAdapter.setTodaySign();
                    yeSuanMainAdapter.notifyDataSetChanged();
                }
                // The counters are updated locally rather than re-requested. For example, a
                // summary of 5 days and 10 points becomes 6 days and 12 points, two points per
                // sign-in.
                signDay++;
                signScore += 2;
                // Html.fromHtml renders the number bold in pink between the surrounding words.
                String htmlStr = "签到获得 <font color='#FA5F7F'><b>" + signScore + "</b></font>  " + "分";
                tvSingScore.setText(Html.fromHtml(htmlStr));

                String htmlday = "您已签到 <font color='#FA5F7F'><b>" + signDay + "</b></font>  " + "天";
                tvSignDay.setText(Html.fromHtml(htmlday));

            } else {
                Util.showToast(baseBean.ResponseMessage);
            }
        }

    }

    @Override
    public void responseType2(String response) {
    }



    @Override
    public void responseType3(String response) {
        cancleMyDialog();
        YeSuanSignMainBean yeSuanSignMainBean = JacksonUtil.fromJson(response, YeSuanSignMainBean.class);
        // A reply that does not parse changes nothing.
        if (yeSuanSignMainBean == null) {
            return;
        }
        // Only the code "200" fills the screen; any other code shows the server's message.
        if (yeSuanSignMainBean.getResponseCode().equals("200")) {
            //设置后台返回的积分和签到天数
            signScore = yeSuanSignMainBean.getResponseData().getFolicAcidScore();
            signDay = yeSuanSignMainBean.getResponseData().getSignInDay();
            String htmlStr = "签到获得 <font color='#FA5F7F'><b>" + yeSuanSignMainBean.getResponseData().getFolicAcidScore() + "</b></font>  " + "分";
            tvSingScore.setText(Html.fromHtml(htmlStr));
            String htmlday = "您已签到 <font color='#FA5F7F'><b>" + yeSuanSignMainBean.getResponseData().getSignInDay() + "</b></font>  " + "天";
            tvSignDay.setText(Html.fromHtml(htmlday));

            // listDate is appended to, not replaced, so each summary reply adds its week entries
            // to those already held.
            listDate.addAll(yeSuanSignMainBean.getResponseData().getSignInWeek());
            //当接收到服务器的签到数据的时候我们才初始化适配器
            if (yeSuanSignMainBean.getResponseData().getSignInWeek().size() != 0) {
                yeSuanMainAdapter = new YeSuanMainAdapter(listDate, this);
                horizontalListView.setAdapter(yeSuanMainAdapter);
            }
            //判断当前是否已经签到过了，0为未签到
            if (yeSuanSignMainBean.getResponseData().getIsSignIn() == 0) {
                flSign.setBackground(getResources().getDrawable(R.mipmap.yesuan_sign_button));
                flSign.setClickable(true);
                tvSign.setText("签到");
            } else {
                flSign.setBackground(getResources().getDrawable(R.mipmap.yesuan_unsign_button));
                flSign.setClickable(false);
                tvSign.setText("已签到");
                //设置时间默认的值
                tvTime.setText(yeSuanSignMainBean.getResponseData().getSignInTime());
                //根据返回的服用剂量设置选中状态
                if (yeSuanSignMainBean.getResponseData().getTakeDose().equals("4ml")) {
                    defaultDos = 1;
                    ivCheckTwo.setBackgroundResource(R.mipmap.yesuan_uncheck);
                    ivCheckOne.setBackgroundResource(R.mipmap.yesuan_check);
                } else if (yeSuanSignMainBean.getResponseData().getTakeDose().equals("其他")) {
                    defaultDos = 2;
                    ivCheckTwo.setBackgroundResource(R.mipmap.yesuan_check);
                    ivCheckOne.setBackgroundResource(R.mipmap.yesuan_uncheck);
                }
            }


        } else {
            // Prefixing "" turns a null message into the text "null" instead of passing null.
            Util.showToast("" + yeSuanSignMainBean.getResponseMessage());
        }
    }

    @Override
    public void responseType4(String response) {
    }

    @Override
    public void responseType5(String response) {
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the time row has its own listener and is not handled here.
        int id = v.getId();
        // The two dose icons are kept mutually exclusive: the chosen one gets the check image, the
        // other gets the uncheck image, and defaultDos records the choice.
        if (id == R.id.iv_check_one) {
            defaultDos = 1;
            ivCheckTwo.setBackgroundResource(R.mipmap.yesuan_uncheck);
            ivCheckOne.setBackgroundResource(R.mipmap.yesuan_check);
        } else if (id == R.id.iv_check_two) {
            defaultDos = 2;
            ivCheckTwo.setBackgroundResource(R.mipmap.yesuan_check);
            ivCheckOne.setBackgroundResource(R.mipmap.yesuan_uncheck);
        } else if (id == R.id.fl_sign) {//签到的点击事件
            YeSuanSignSubmit yeSuanSignSubmit = new YeSuanSignSubmit();
            // The submit carries the user id parsed to an int, while the summary request passes
            // the stored value unchanged.
            yeSuanSignSubmit.setUserId(Integer.parseInt(SharedPreferences.getUserId()));
            yeSuanSignSubmit.setTakeDate(tvTime.getText().toString());
            // defaultDos 1 sends "4ml" and any other value sends "其他". These are the same strings
            // responseType3 matches against.
            if (defaultDos == 1) {
                yeSuanSignSubmit.setTakeDose("4ml");
            } else {
                yeSuanSignSubmit.setTakeDose("其他");
            }
            try {
                showMyDialog();
                //签到请求
                NewRequestUtil.ruquestUtil.easyRequest("1100002", Util.createJsonString(yeSuanSignSubmit), this, 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tv_sign_look) {//查看签到的点击事件，转入签到的界面
            // Opens the sign-in record screen; this activity stays on the back stack.
            Intent intent = new Intent(this, YeSuanSignActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_take_note) {//转到叶酸笔记的页面
            Intent intent = new Intent(this, YeSuanBaseModuleActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_money) {
            // The points explanation link only shows a placeholder toast.
            Util.showToast("积分奖励说明正在完善中");
        }
    }

    /**
     * 展示签到成功的Dialog样式界面
     */
    public void showSignSuccessful() {
        // Builds a new dialog with the success layout on each successful sign-in. No dismiss
        // handling is set here, so closing it is left to the dialog style and the user.
        Dialog dialogSuccessful = new Dialog(this, R.style.dialogstyle);
        dialogSuccessful.setContentView(R.layout.ye_suan_sign_successful);
        dialogSuccessful.show();
    }
}

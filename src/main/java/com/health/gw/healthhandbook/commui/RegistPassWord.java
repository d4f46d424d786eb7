/*
 * One click handler drives the form. Back always finishes; every other button first needs a
 * non-empty, valid phone number. The send button then requests a code and starts the countdown,
 * while the submit button needs both code and password and posts the encrypted password. Both
 * requests go through NewRequestUtil with this activity as the callback. responseType1 handles the
 * code reply and responseType2 handles the submit reply; both close the progress dialog and toast
 * the server message.
 */
package com.health.gw.healthhandbook.commui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.CheckVerity;
import com.health.gw.healthhandbook.bean.SendVerity;
import com.health.gw.healthhandbook.helper.CountDownTimerHelper;
import com.health.gw.healthhandbook.util.DES;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：手机号、验证码（100000）、密码，提交 100002；成功后回到密码登录
 */
public class RegistPassWord extends BaseActivity implements View.OnClickListener, BaseReponseInterface {
    /**
     * Submit service ID; it is read at click time, so ChangePasswordActivity's overwrite in its
     * own onCreate takes effect.
     */
    protected String serviceID = "100002";
    private EditText etPhone, etCode, etPassword;
    private TextView send;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_password);
        Util.immerSive(this);
        // Runs before messageTitle and back_home are touched; both fields are inherited from
        // BaseActivity.
        setTitleData();
        messageTitle.setText("注册");
        etPhone = (EditText) findViewById(R.id.input_phone_number);
        etCode = (EditText) findViewById(R.id.et_vc_vode);
        etPassword = (EditText) findViewById(R.id.et_password);
        send = (TextView) findViewById(R.id.tv_send);
        send.setOnClickListener(this);
        back_home.setOnClickListener(this);
        findViewById(R.id.btn_regist).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is read and checked before the button is identified, so send and submit both
        // require a valid number; only back skips the check, because it is tested first.
        String phone = etPhone.getText().toString().trim();
        if (v.getId() == R.id.back_home) {
            finish();
        } else if (TextUtils.isEmpty(phone)) {
            Util.showToast("手机号不能为空");
        } else if (!Util.checkPhoneNumber(phone)) {
            Util.showToast("请输入正确的手机号");
        } else if (v.getId() == R.id.tv_send) {
            // The countdown starts and the button is disabled before the request, so a failed
            // request still keeps the button locked until the countdown ends.
            deleytimer();
            SendVerity sendVerity = new SendVerity();
            sendVerity.setMobilePhone(phone);
            showMyDialog();
            NewRequestUtil.ruquestUtil.easyRequest("100000", new Gson().toJson(sendVerity), this, 1);
        } else if (etCode.getText().toString().trim().equals("") || etPassword.getText().toString().trim().equals("")) {
            Util.showToast("请输入验证码和密码");
        } else {
            CheckVerity checkVerity = new CheckVerity();
            checkVerity.setRegistePhone(phone);
            checkVerity.setVerificationCode(etCode.getText().toString().trim());
            try {
                // The trimmed password is encrypted before sending; if encryption throws, the
                // exception is only logged and the request still goes out without the password
                // having been set.
                checkVerity.setPassWord(DES.encryptDES(etPassword.getText().toString().trim(), "YOUR_KEY"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            showMyDialog();
            NewRequestUtil.ruquestUtil.easyRequest(serviceID, new Gson().toJson(checkVerity), this, 2);
        }
    }

    /**
     * 倒计时
     */
    private void deleytimer() {
        // Its finish callback restores the pink colour, relabels the button "重新获取" and enables it
        // again.
        CountDownTimerHelper helper = new CountDownTimerHelper(send, "", 120, 1);
        helper.setOnFinishListener(new CountDownTimerHelper.OnFinishListener() {
            @Override
            public void finish() {
                send.setTextColor(Color.parseColor("#FA62C5"));
                send.setText("重新获取");
                send.setEnabled(true);
            }
        });
        helper.start();
        // Disabled right after start, so repeated taps cannot send another code while the
        // countdown runs.
        send.setEnabled(false);
        send.setTextColor(Color.BLACK);
    }

    //验证码
    @Override
    public void responseType1(String response) {
        cancleMyDialog();
        // The code reply only shows its message; success or failure changes nothing else on the
        // form.
        showMessage(response);
    }

    //注册或设置密码：成功后回到登录
    @Override
    public void responseType2(String response) {
        cancleMyDialog();
        // Finishes only on ResponseCode "200"; any other code leaves the form filled in for
        // another try.
        if (showMessage(response)) {
            finish();
        }
    }

    /**
     * Shows ResponseMessage (an empty string when absent) and reports whether ResponseCode is
     * "200"; unparseable JSON shows nothing and returns false.
     */
    private boolean showMessage(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Util.showToast(jsonObject.optString("ResponseMessage"));
            return jsonObject.optString("ResponseCode").equals("200");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void responseType3(String response) {
    }

    @Override
    public void responseType4(String response) {
    }

    @Override
    public void responseType5(String response) {
    }

    @Override
    public void responseFail(String response) {
        // Closes the progress dialog on failure too, so it is not left showing; the countdown
        // keeps running.
        cancleMyDialog();
        Util.showToast("网络异常，请重试");
    }
}

/*
 * A login screen that takes a phone number and can also hand off to password login or face login.
 * onCreate reads the launch extras to set loginType, the Type style value, the title and the logo.
 * It also registers this activity as the listener for both the shared request utility and the face
 * module. Tapping the phone button checks the number and sends a request; newRequestInfo or
 * requesImgInfoError then dismisses the progress dialog and either moves on to TextLoginActivity
 * or shows a message. Face results arrive through faceLogin, which stores the returned fid under
 * the phone number and, on success, moves on to LoadingActivity. The city, area, status and
 * user-state values taken in onCreate are passed on to the next screen; several paths use stored
 * bind values instead when loginType is 2.
 */
package com.health.gw.healthhandbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gw.facedemo1.VideoDemo;
import com.gw.facedemo1.fcinterface.FFacemodule;
import com.health.gw.healthhandbook.appinterface.BaseModuleInterface;
import com.health.gw.healthhandbook.bean.SendVerity;
import com.health.gw.healthhandbook.bean.UserStateDetail;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.commui.LoginPassWord;
import com.health.gw.healthhandbook.commui.TextLoginActivity;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.SharedPreferencesUtils;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        RequestUtilPargnacyRecord.DataInfoListener, BaseModuleInterface, FFacemodule {

    /**
     * This is the same view as input_phone_number, since both are found by
     * R.id.input_phone_number. Judgement checks the text of one and sends the text of the other,
     * so the two always match.
     */
    private EditText phoneEdittext;     //手机编号的输入框
    /**
     * These are filled from the launch extras only when the logintype extra is 1. Otherwise they
     * stay null, so later putExtra calls pass null and the title falls back to its default text.
     */
    private String cityName, cityArea, statusValue;
    /**
     * onCreate sets this to 1 only when the logintype extra exists and equals 1, and to 2 in all
     * other cases unless isexit is present. The click handlers and newRequestInfo use it to choose
     * between the captured extras and the stored bind values.
     */
    int loginType = 1;  //登录类型 1为之前的记录,2为新登录的
    /**
     * This is "1", "2" or "3", chosen by package name in onCreate. It is passed to LoginPassWord
     * as the "style" extra.
     */
    private String Type;

    private TextView loginTitle;

    private UserStateDetail userStateDetail;

    /**
     * 手机号登录
     */
    private Button phone_number_login;

    /**
     * 请输入手机号文本框
     */
    private EditText input_phone_number;

    /**
     * QQ登录
     */
    private ImageView qq_login;

    /**
     * 微信登录
     */
    private ImageView weixin_login;

    /**
     * 新浪微博登录
     */
    private ImageView xinlang_login;

    /**
     * 清空手机号
     */
    private ImageView iv_delete;

    /**
     * 验证按钮
     */
    private Button btn_login1;

    /**
     * 进度条加载
     */
    private Dialog progressDialog;

    /**
     * 密码登录
     */
    private TextView tv_login_password;

    private long mExitTime;

    private TextView tv_login_face;

    private ImageView loginLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        Util.immerSive(this);
        // This must run before the branches below, because they write to loginTitle and loginLog,
        // which it assigns.
        initLoginID();
        // The face module reports its verification results back to this activity through
        // faceLogin.
        VideoDemo.setFaceListener(this);
        Intent intent = getIntent();
        if (intent.hasExtra("statusvalue")) {
            //获取
            String stateValue = intent.getStringExtra("statusvalue");
            // The state value is saved under the key user_state_ before any other branch reads the
            // extras.
            SharedPreferences.saveData(LoginActivity.this, "user_state_", stateValue);
        }
        // When isexit is present, only the package name sets the title, logo and Type. The city
        // extras are not read, so cityName stays null and loginType keeps its default of 1.
        if (intent.hasExtra("isexit")) {
            if (getPackageName().equals("com.health.huainan.healthhandbook")) {
                loginTitle.setText("小蚌蛳");
                loginLog.setBackgroundResource(R.mipmap.huainan_logo);
                Type = "2";
            } else {
                Type = "1";
                loginTitle.setText("母子健康手册");
                loginLog.setBackgroundResource(R.mipmap.login_logo);
            }
        } else {
            // Both the key and the value must match. If the key is missing, the code goes to
            // loginType 2 rather than using getIntExtra's default of 1.
            if (intent.hasExtra("logintype") && intent.getIntExtra("logintype", 1) == 1) {
                try {
                    loginType = 1;
                    cityName = intent.getStringExtra("cityname");
                    cityArea = intent.getStringExtra("cityarea");
                    statusValue = intent.getStringExtra("statusvalue");
                    userStateDetail = (UserStateDetail) intent.getSerializableExtra("userState");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loginType = 2;
            }
            // The literal text "null" counts as no city, here and in every title check below.
            if (cityName != null) {
                if (!cityName.equals("null")) {
                    SharedPreferencesUtils.saveData(this, "bind_city_select", cityName);
                }
            }
            // For this package, the title comes from substrings of the city name. It falls back to
            // the default title when the city is null, "null" or matches neither substring.
            if (getPackageName().equals("com.health.huainan.healthhandbook")) {
                if (cityName != null) {
                    if (!cityName.equals("null")) {
                        if (cityName.contains("淮南")) {
                            loginTitle.setText("淮南全程服务");
                        } else if (cityName.contains("阜阳")) {
                            loginTitle.setText("阜阳全程服务");
                        } else {
                            loginTitle.setText("小蚌蛳");
                        }
                    } else {
                        loginTitle.setText("小蚌蛳");
                    }
                } else {
                    loginTitle.setText("小蚌蛳");
                }
                loginLog.setBackgroundResource(R.mipmap.huainan_logo);
                Type = "2";
            } else {
                if (getPackageName().equals("com.gw.xcheng")) {
                    Type = "3";
                    loginTitle.setText("生育全程服务");
                    loginLog.setBackgroundResource(R.mipmap.xcheng_login);
                } else {
                    Type = "1";
                    if (cityName != null) {
                        if (! cityName.equals("null")) {
                            // Here the area, not the city name, picks the title. For example, with
                            // the city "X" and an area matching neither substring, the title
                            // becomes "X" plus the suffix.
                            if (cityArea.contains("平舆")) {
                                loginTitle.setText("平舆县母子健康");
                            } else if (cityArea.contains("宣城")) {
                                loginTitle.setText("生育全程服务");
                            } else {
                                loginTitle.setText(cityName + "母子健康");
                            }
                        } else {
                            loginTitle.setText("母子健康手册");
                        }
                    } else {
                        loginTitle.setText("母子健康手册");
                    }
                    loginLog.setBackgroundResource(R.mipmap.login_logo);
                }
            }
        }


        // The reply to the request sent in Judgement comes back to newRequestInfo, and failures
        // come back to requesImgInfoError.
        RequestUtilPargnacyRecord.requestRecordUtil.setInfoListener(this);
        // This finds the same view as phone_number_login in initLoginID.
        btn_login1 = (Button) findViewById(R.id.phone_number_login);
        phoneEdittext = (EditText) findViewById(R.id.input_phone_number);
        // A phone number passed in the launch extras takes priority over the stored user phone.
        if (intent.hasExtra("phone")) {
            phoneEdittext.setText(intent.getStringExtra("phone"));
        } else {
            phoneEdittext.setText(SharedPreferences.getUserPhone() + "");
        }
    }

    /**
     * 请稍候
     */
    private void showDialog() {
        // A new dialog is created on each call and stored in progressDialog, which the request
        // callbacks dismiss. Back can cancel it, but touching outside cannot.
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.customer_dialog);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) progressDialog
                .findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍候");
        progressDialog.show();
    }

    /**
     * 初始化控件
     */
    private void initLoginID() {
        //手机号登录
        phone_number_login = (Button) findViewById(R.id.phone_number_login);
        //请输入手机号文本框
        input_phone_number = (EditText) findViewById(R.id.input_phone_number);
        //QQ登录
        qq_login = (ImageView) findViewById(R.id.qq_login);
        //微信登录
        weixin_login = (ImageView) findViewById(R.id.weixin_login);
        //新浪微博登录
        xinlang_login = (ImageView) findViewById(R.id.xinlang_login);
        //清空手机号
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        //密码登录
        tv_login_password = (TextView) findViewById(R.id.tv_login_password);

        tv_login_face = (TextView) findViewById(R.id.tv_login_face);

        loginLog = (ImageView) findViewById(R.id.login_log);

        loginTitle = (TextView) findViewById(R.id.login_title);

        // Every listener is this activity, and onClick picks the action by view id.
        loginLog.setOnClickListener(this);
        loginTitle.setOnClickListener(this);

        tv_login_password.setOnClickListener(this);
        phone_number_login.setOnClickListener(this);
        qq_login.setOnClickListener(this);
        weixin_login.setOnClickListener(this);
        xinlang_login.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_login_face.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        Intent intent;
        // These are separate if checks rather than an else-if chain, but each view has its own id,
        // so only one branch runs per click.
        if (v.getId() == R.id.phone_number_login) {
            try {
                Judgement();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (v.getId() == R.id.iv_delete) {
            input_phone_number.getText().clear();
        }
        if (v.getId() == R.id.tv_login_password) {
            // Password login receives the style value. With loginType 1 it also gets the captured
            // extras; with loginType 2 it gets the stored bind area and status. cityName is passed
            // in both cases.
            intent = new Intent(LoginActivity.this, LoginPassWord.class);
            intent.putExtra("style", Type);
            if (loginType == 1) {
                intent.putExtra("cityarea", cityArea);
                intent.putExtra("statusvalue", statusValue);
                intent.putExtra("userState", userStateDetail);
                intent.putExtra("cityname", cityName);
            } else {
                intent.putExtra("cityarea", SharedPreferences.getBindArea());
                intent.putExtra("statusvalue", SharedPreferences.getSelectBindStatus());
                intent.putExtra("cityname", cityName);
            }
            startActivity(intent);
        }

        if (v.getId() == R.id.tv_login_face) {
            // 本机已登录且已录入人脸时直接进行人脸验证
            if (SharedPreferences.getUserPhone().equals(phoneEdittext.getText().toString())
                    && !SharedPreferencesUtils.getPhoneFaceFid(phoneEdittext.getText() + "fid").equals("")) {
                // This path goes straight to the face module in verify mode with the stored user
                // id, and the outcome returns through faceLogin. The fid key is the phone text
                // plus "fid", the same key faceLogin writes.
                Intent intent1 = new Intent(this, VideoDemo.class);
                intent1.putExtra("facestyle", "verify");
                intent1.putExtra("userid", SharedPreferences.getUserId());
                startActivity(intent1);
            } else {
                // In all other cases FaceLogin opens with the typed phone number. Unlike the
                // password path, cityname is sent only when loginType is 1.
                intent = new Intent(this, FaceLogin.class);
                intent.putExtra("phone", "" + phoneEdittext.getText().toString());
                if (loginType == 1) {
                    intent.putExtra("cityarea", cityArea);
                    intent.putExtra("statusvalue", statusValue);
                    intent.putExtra("cityname", cityName);
                    intent.putExtra("userState", userStateDetail);
                } else {
                    intent.putExtra("cityarea", SharedPreferences.getBindArea());
                    intent.putExtra("statusvalue", SharedPreferences.getSelectBindStatus());
                }
                startActivity(intent);
            }

        }

    }

    /**
     * Checks the typed phone number and sends it as a SendVerity JSON body with request code
     * "100000". An empty number or one that fails checkPhoneNumber only shows a toast, and nothing
     * is sent.
     */
    private void Judgement() throws JSONException {
        String phoneNumber = input_phone_number.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(LoginActivity.this, "手机号不能为空", Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (Util.checkPhoneNumber(phoneNumber)) {
                // The dialog is shown before the request so that the reply or failure callback has
                // a dialog to dismiss.
                showDialog();
                SendVerity send = new SendVerity();
                send.setMobilePhone(phoneEdittext.getText().toString());
                RequestUtilPargnacyRecord.requestRecordUtil.requestInfo(
                        "100000",
                        Util.createJsonString(send));
            } else {
                Toast.makeText(LoginActivity.this, "请输入正确的手机号",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean checkVerity(String gyzhm) {
        return false;
    }

    @Override
    public void sendVerity(String responseCode, boolean success) {


    }

    /**
     * A ResponseCode of "200" closes this screen and opens TextLoginActivity with the phone number
     * and context extras. A code of "100" shows the server's ResponseMessage. Any other code only
     * dismisses the dialog.
     */
    @Override
    public void newRequestInfo(String response) {
        try {
            if (null != LoginActivity.this) {
                progressDialog.dismiss();
            }
            JSONObject jsonObject = new JSONObject(response);
            // optString gives an empty string when ResponseCode is missing. The getString in the
            // next branch then throws a JSONException, which the catch below logs.
            if (jsonObject.optString("ResponseCode").equals("200")) {
                // Calling finish first still lets the new activity start, and it keeps this screen
                // off the back stack.
                finish();
                Intent intent = new Intent(LoginActivity.this,
                        TextLoginActivity.class);
                intent.putExtra("phone", phoneEdittext.getText().toString());
                if (loginType == 1) {
                    intent.putExtra("cityarea", cityArea);
                    intent.putExtra("statusvalue", statusValue);
                    intent.putExtra("userState", userStateDetail);
                } else {
                    intent.putExtra("cityarea", SharedPreferences.getBindArea());
                    intent.putExtra("statusvalue", SharedPreferences.getSelectBindStatus());
                }
                startActivity(intent);
                // The new screen slides in from the side, which matches a forward step in the
                // flow.
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            } else if (jsonObject.getString("ResponseCode").equals("100")) {
                Util.showToast(jsonObject.getString("ResponseMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requesImgInfoError(Exception e) {
        // The null check covers a failure that arrives when no dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Util.showToast("验证码请求失败，请重新尝试");
    }

    @Override
    public void faceRegis(String facepath) {

    }

    @Override
    public void faceLogin(String result, String fid, String facePath) {

        if (!fid.equals("")) {
            SharedPreferencesUtils.saveData(this, phoneEdittext.getText() + "fid", fid);
        }
        if ("success".equals(result)) {
            // Success is saved and the screen finished only once the phone checks pass. If a check
            // fails, only a toast appears and the screen stays.
            Intent intent = new Intent(LoginActivity.this, LoadingActivity.class);
            String phoneNumber = phoneEdittext.getText().toString();
            // The phone number is checked again here, because the field may have been edited or
            // left empty while face verification was running.
            if (TextUtils.isEmpty(phoneNumber)) {
                Toast.makeText(LoginActivity.this, "手机号不能为空", Toast.LENGTH_SHORT)
                        .show();
            } else {
                if (Util.checkPhoneNumber(phoneNumber)) {
                    intent.putExtra("phone", phoneNumber);
                    // Appending "" sends the text "null" when no area was captured, whereas
                    // statusValue is sent as a real null.
                    intent.putExtra("cityarea", cityArea + "");
                    intent.putExtra("statusvalue", statusValue);
                    intent.putExtra("userState", userStateDetail);
                    intent.putExtra("facepath", facePath + "");
                    // The flag login_sussful_ is set to true only on this fully checked success
                    // path.
                    SharedPreferences.saveData(LoginActivity.this, "login_sussful_", true);
                    finish();
                    startActivity(intent);
                } else {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Any result other than "success" shows a failure toast. The fid may still have been
            // stored above.
            Util.showToast("验证失败");
        }
    }

    @Override
    public void updateModuleState(String isOpen) {

    }

    @Override
    public void updateBindState(String statue) {

    }

    @Override
    public void checkVerityFail(String response) {

    }

    @Override
    public void onRequestError(Exception e) {

    }

    @Override
    public void rigisOver() {

    }

}

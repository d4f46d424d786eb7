/*
 * Runs the phone-and-password sign-in screen and picks its title and logo from the installed
 * package name and the city passed in the launching intent. onCreate reads the intent extras and
 * registers this activity as both the login listener and the score listener on the shared
 * RequestUtilBaseModule instance, so replies come back to checkVerity, checkVerityFail,
 * onRequestError and upScoreData. loginPassWord encrypts the password with DES, shows a progress
 * dialog and sends request 100001 as Gson JSON. A success reply is stored in SharedPreferences by
 * getUserIDState, then the main screen opens and a score request follows. Failure codes 101 and
 * 102 open a dialog that leads to registration or to setting a password.
 */
package com.health.gw.healthhandbook.commui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.appinterface.BaseModuleInterface;
import com.health.gw.healthhandbook.bean.CheckVerity;
import com.health.gw.healthhandbook.bean.UserStateDetail;
import com.health.gw.healthhandbook.util.DES;
import com.health.gw.healthhandbook.util.RequestUtilBaseModule;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPassWord extends BaseActivity implements View.OnClickListener, BaseModuleInterface, RequestUtilBaseModule.Score {
    private ImageView iv_back, iv_delete, iv_delete1, imageView;
    private TextView tv_forget, tv_regist,login_title;
    private Button btn_password_login;
    private EditText input_name, et_password;
    private Dialog progressDialog;
    /**
     * userId is filled only from a successful login reply and is then reused for the score
     * request; registId is the push registration id, read once in onCreate and sent with every
     * login request.
     */
    private String userId, registId,statusValue;
    private UserStateDetail userStateDetail;
    /**
     * Type starts from the "style" extra, is read by initSelectPosition, and is then replaced by
     * "1", "2" or "3" according to the package name.
     */
    private String Type = "",cityArea;
    Intent startIntent;
    String cityName;
     /**
      * The score payload keeps code "6"; its user id is first the stored id, then the id from the
      * login reply.
      */
     private Score score = new Score();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_password);
        Util.immerSive(this);
        startIntent = getIntent();
        Type = startIntent.getStringExtra("style");
        // cityArea, statusValue and userStateDetail are not shown on this screen; they are copied
        // into every CheckVerity request built here.
        cityArea = startIntent.getStringExtra("cityarea");
        statusValue = startIntent.getStringExtra("statusvalue");
        cityName = startIntent.getStringExtra("cityname");
        userStateDetail = (UserStateDetail) startIntent.getSerializableExtra("userState");
        registId = SharedPreferences.getRegistrationId();

        Log.i("ID3", registId + "");
        // Views must be bound before anything below touches imageView or login_title, since both
        // stay null until then.
        initPassWordID();
        score.setCode("6");
        score.setUserID(SharedPreferences.getUserId());
        // Registering here replaces whatever listeners the shared request helper held, which is
        // how replies to requests sent from this screen reach this activity.
        RequestUtilBaseModule.ruquestUtil.setScoreListener(this);
        RequestUtilBaseModule.ruquestUtil.setOnBaseModuelListen(this);
        // The logo set here is overwritten by whichever package branch below runs.
        initSelectPosition();
        // Each branch sets Type, the title and the logo. The city title is chosen by substring
        // match on cityArea, and the literal text "null" is treated the same as a missing extra.
        if(getPackageName().equals("com.health.huainan.healthhandbook")){
            if (cityArea != null && !cityArea.equals("null")) {
                if (cityArea.contains("淮南")) {
                    login_title.setText("淮南全程服务");
                } else if (cityArea.contains("阜阳")) {
                    login_title.setText("阜阳全程服务");
                } else {
                    login_title.setText("小蝌蚪");
                }
            } else {
                login_title.setText("小蝌蚪");
            }
            imageView.setBackgroundResource(R.mipmap.huainan_logo);
            Type = "2";
        }else if(getPackageName().equals("com.gw.xcheng")){
            Type = "3";
            login_title.setText("生育全程服务");
            imageView.setBackgroundResource(R.mipmap.xcheng_login);
        }else {
            Type = "1";
            if (cityArea != null && !cityArea.equals("null")) {
                if (cityArea.contains("平舆")) {
                    login_title.setText("平舆县母子健康");
                }else if(cityArea.contains("宣城")){
                    login_title.setText("生育全程服务");
                }else{
                    // For any other city, the title is the cityName extra followed by a fixed
                    // suffix.
                    login_title.setText(cityName + "母子健康");
                }
            } else {
                login_title.setText("母子健康手册");
            }
            imageView.setBackgroundResource(R.mipmap.login_logo);
        }

    }

    /**
     * Independent checks: "1", "2" and "3" each map to one logo, and any other value leaves the
     * logo as it is.
     */
    private void initSelectPosition() {
        if (Type.equals("1")) {
            imageView.setBackgroundResource(R.mipmap.login_logo);
        }if (Type.equals("2")) {
            imageView.setBackgroundResource(R.mipmap.huainan_logo);
        }if (Type.equals("3")) {
            imageView.setBackgroundResource(R.mipmap.xcheng_login);
        }
    }

    /*
    *
    * 密码登录
    * */

    private void initPassWordID() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        imageView = (ImageView) findViewById(R.id.login_log);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete1 = (ImageView) findViewById(R.id.iv_delete1);
        login_title = (TextView) findViewById(R.id.login_title);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        input_name = (EditText) findViewById(R.id.input_name);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_password_login = (Button) findViewById(R.id.btn_password_login);
        iv_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_delete1.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        btn_password_login.setOnClickListener(this);
    }

    /**
     * progress dialog
     */
    private void showDialog() {
        // A new dialog is built on each call and replaces the field, so progressDialog only ever
        // reaches the most recent one. Back can cancel it, but a touch outside cannot.
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.customer_dialog);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍候");
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each id matches at most one of these independent checks.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
        if (id == R.id.iv_delete) {
            input_name.getText().clear();
        }
        if (id == R.id.iv_delete1) {
            et_password.getText().clear();
        }
        if (id == R.id.tv_forget) {
            Intent intent = new Intent(LoginPassWord.this, ChangePasswordActivity.class);
            // This screen passes "Login" = "1" to the password screen; the not-set-password dialog
            // opens the same screen without that extra.
            intent.putExtra("Login", "1");
            startActivity(intent);
        }
        if (id == R.id.btn_password_login) {
            loginPassWord();
        }
        if (id == R.id.tv_regist) {
            Intent intent = new Intent(LoginPassWord.this, RegistPassWord.class);
            startActivity(intent);
        }
    }

    private void loginPassWord() {
        // The check uses untrimmed text, so a name made only of spaces gets past it and is sent as
        // an empty string after trim.
        if (input_name.getText().toString().equals("") || et_password.getText().toString().equals("")) {
            Util.showToast("请输入用户名或密码");
        } else {
            String PRASEPWS = "";
            String userName = input_name.getText().toString().trim();
            try {
                PRASEPWS = DES.encryptDES(et_password.getText().toString().trim(), "YOUR_KEY");
                Log.i("ppppp","-------1------->"+registId);
                //保存手机号到本地
                SharedPreferences.saveData(ApplicationContext.getContext(), "userPhone", userName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Gson gson = new Gson();
            CheckVerity checkVerity = new CheckVerity();
            // Type "5" marks password login; loginWithoutPassWord sends other types through the
            // same request 100001.
            checkVerity.setLoginType("5");//5为登陆
            checkVerity.setRegistePhone(userName);
            checkVerity.setPassWord(PRASEPWS);
            checkVerity.setRegistrationId(registId);
            checkVerity.setApptype(SharedPreferences.getAppStyle());
            checkVerity.setAddress(cityArea);
            checkVerity.setUserState(statusValue);
            checkVerity.setUserStateDetail(userStateDetail);
            if (!PRASEPWS.equals("")) {
                if (registId == null || registId.equals("")) {
                    showDialog();
                    // The reply is routed through CHECKVERITY to checkVerity on success or to
                    // checkVerityFail on a failure code.
                    String dataJson = gson.toJson(checkVerity);
                    RequestUtilBaseModule.ruquestUtil.baseModule("100001", dataJson, RequestUtilBaseModule.CHECKVERITY);
                } else {
                    showDialog();
                    String dataJson = gson.toJson(checkVerity);
                    RequestUtilBaseModule.ruquestUtil.baseModule("100001", dataJson, RequestUtilBaseModule.CHECKVERITY);
                }
            } else {
                Util.showToast("请重新输入密码");
            }
        }

    }

    /**
     * 验证码登录（1）与人脸登录（3）：同一请求 100001，回复按密码登录处理
     */
    protected void loginWithoutPassWord(String loginType, String phone, String code) {
        // Builds the same request as password login, but with a verification code in place of an
        // encrypted password; the phone is saved before sending, with no empty-field check.
        SharedPreferences.saveData(ApplicationContext.getContext(), "userPhone", phone);
        CheckVerity checkVerity = new CheckVerity();
        checkVerity.setLoginType(loginType);
        checkVerity.setRegistePhone(phone);
        checkVerity.setVerificationCode(code);
        checkVerity.setRegistrationId(registId);
        checkVerity.setApptype(SharedPreferences.getAppStyle());
        checkVerity.setAddress(cityArea);
        checkVerity.setUserState(statusValue);
        checkVerity.setUserStateDetail(userStateDetail);
        showDialog();
        RequestUtilBaseModule.ruquestUtil.baseModule("100001", new Gson().toJson(checkVerity), RequestUtilBaseModule.CHECKVERITY);
    }

    /**
     * Dismisses the progress dialog and copies fields from ResponseData into SharedPreferences. It
     * returns true only when json is non-null and parses, and false on null or on a JSONException.
     * Missing id keys save empty strings and a missing Bind saves false, but a missing UserID
     * keeps userId's previous value. The casts expect string ids and a boolean Bind.
     */
    public boolean getUserIDState(String json) {
        try {
            progressDialog.dismiss();
            if (json != null) {
                String childId = "";
                String personId = "";
                String bookId = "";
                boolean bing = false;
                JSONObject date = (JSONObject) new JSONObject(json).get("ResponseData");
                if (date.has("UserID")) {
                    userId = (String) date.get("UserID");
                }
                if (date.has("ChildID")) {
                    childId = (String) date.get("ChildID");
                }
                if (date.has("McPersonID")) {
                    personId = (String) date.get("McPersonID");
                }
                if (date.has("PregnancyBookID")) {
                    bookId = (String) date.get("PregnancyBookID");
                }
                if (date.has("Bind")) {
                    bing = (Boolean) date.get("Bind");
                }
                SharedPreferences.saveData(this, "user_Id_", userId);
                SharedPreferences.saveData(this, "childen_id_s", childId);
                SharedPreferences.saveData(this, "personId", personId);
                SharedPreferences.saveData(this, "pregnacy_book_id", bookId);
                SharedPreferences.saveData(this, "bing_ok", bing);
                // The opt calls fall back when a key is missing: hasFace gives false, IDCardNo
                // gives "" and isFullTimeCadre gives 0. Authentication may be saved as null, and a
                // missing manageCode becomes the text "null" through the string concatenation.
                SharedPreferences.saveData(this, "have_save_face_path", date.optBoolean("hasFace"));
                SharedPreferences.saveData(this, "id_card_number", date.optString("IDCardNo"));
                SharedPreferences.saveData(this, "authen_tication_s", date.opt("Authentication"));
                SharedPreferences.saveData(this, "ishuanjianzhuanggan", date.optInt("isFullTimeCadre"));
                SharedPreferences.saveData(this, "hunjian_partcode_", "" + date.opt("manageCode"));
                return true;
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void sendVerity(String json, boolean ishttps) {

    }

    //校验成功，取出userId，并保存在本地，，跳转到首页
    @Override
    public boolean checkVerity(String json) {
        // The logged-in flag is written before the reply is parsed, so it is set even when
        // getUserIDState returns false. The method always returns false.
        progressDialog.dismiss();
        //往sp中存放一个标识，表示已经登陆过
        SharedPreferences.saveData(this,"login_sussful_",true);
        if (getUserIDState(json)) {
            Util.launchMainActivity(this);
            try {
                // The score request carries the user id from the reply, not the one stored at
                // onCreate; it is sent as request 100011 with type 21.
                score.setUserID(userId);
                RequestUtilBaseModule.ruquestUtil.setScore("100011", Util.createJsonString(score),21);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    @Override
    public void updateModuleState(String jsonDate) {

    }

    @Override
    public void updateBindState(String jsonDate) {

    }

    @Override
    public void checkVerityFail(String jsonDate) {
        // Response code 101 opens the not-registered dialog, 102 opens the password-not-set
        // dialog, and 100 toasts the server message; any other code only closes the progress
        // dialog.
        try {
            JSONObject jsonObject = new JSONObject(jsonDate);
            String responseCode = jsonObject.getString("ResponseCode");
            if (responseCode.equals("101")) {
                showReigsDialog(1);
            } else if (responseCode.equals("102")) {
                showReigsDialog(2);
            } else if (responseCode.equals("100")) {
                String responseMessage = jsonObject.getString("ResponseMessage");
                Util.showToast(responseMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs after the try, so the progress dialog closes even when the reply cannot be
        // parsed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestError(Exception e) {
        // Any request error closes the progress dialog and shows a retry toast; the entered name
        // and password are kept.
        progressDialog.dismiss();
        Util.showToast("网络异常，请重试尝试登录");
    }

    @Override
    public void upScoreData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String responseCode = jsonObject.getString("ResponseCode");
            // Only code 200 shows a toast, built from Name and Score in ResponseData. The local
            // variable score shadows the field.
            if(responseCode.equals("200")){
                JSONObject jsonObject1 = jsonObject.getJSONObject("ResponseData");
                String name = jsonObject1.getString("Name");
                String score = jsonObject1.getString("Score");
                Util.showToast(name+"增加"+score+"贝豆");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //当用户未注册，或密码未设置时弹出提示dialog
    private void showReigsDialog(final int type) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.regis_dialog, null);
        final Dialog dialog=  new AlertDialog.Builder(this).create();
        // show() comes before setting the window content because AlertDialog installs its own
        // layout when shown, which would replace content set earlier.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        layout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Type 1 leads to registration; any other value leads to the password-setting screen.
        if(type ==1 ){
            ((TextView) layout.findViewById(R.id.tv_des)).setText("您尚未注册");
            TextView tv_button = (TextView) layout.findViewById(R.id.tv_button);
            tv_button.setText("立即注册");
            tv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LoginPassWord.this, RegistPassWord.class);
                    startActivity(intent);
                    dialog.cancel();
                }
            });
        }else{
            ((TextView) layout.findViewById(R.id.tv_des)).setText("您尚未设置密码");
            TextView tv_button = (TextView) layout.findViewById(R.id.tv_button);
            tv_button.setText("立即设置密码");
            tv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LoginPassWord.this, ChangePasswordActivity.class);
                    startActivity(intent);
                    dialog.cancel();
                }
            });
        }


    }

    /**
     * Holder for the Code and UserID values that Util.createJsonString turns into the score
     * request body.
     */
    class Score{
        String Code;
        String UserID;

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public Score() {
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }
    }
}

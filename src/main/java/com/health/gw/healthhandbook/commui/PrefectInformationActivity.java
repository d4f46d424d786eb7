/*
 * Shows the user's bound ID card number and name, lets the user save or change them, and drives
 * identity authentication from that binding. On create it looks up the current binding (reply in
 * searchBindDate) and the agreement flag (read in readHealth), and shows a loading dialog until
 * the lookup answers. Saving posts the binding (reply in upDateBindCard), and a successful save
 * requests a score whose reply upScoreData shows. Authentication can only start after a lookup or
 * save has succeeded (isSave), and it opens PhoneAuthentication. Success comes back through
 * onActivityResult or updateAuthenData. Authentication state is shared with other screens through
 * the "authen_tication_s" preference, which decides both the icon and whether a new attempt is
 * refused.
 */
package com.health.gw.healthhandbook.commui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.aip.fl.IdentityRecongtion;
import com.google.gson.Gson;
import com.gw.facematch.UpdateAuthenInterface;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.BindCard;
import com.health.gw.healthhandbook.bean.Person;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.RequestUtilBaseModule;
import com.health.gw.healthhandbook.util.RequestUtilVaccinate;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.SharedPreferencesUtils;
import com.health.gw.healthhandbook.util.Util;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefectInformationActivity extends BaseActivity implements  View.OnClickListener, RequestUtilBaseModule.upDateBindCardListener, RequestUtilBaseModule.Score, RequestUtilVaccinate.HealthRead, RequestUtilVaccinate.UploadAdress, UpdateAuthenInterface {
    private LinearLayout iv_back;
    /**
     * Opens the popup that chooses bindType; it is the only click target whose handler changes
     * bindType.
     */
    private FrameLayout ivBindState;
    private Button btn_save_next;
    private EditText IdCard;
    private EditText name;
    /**
     * Request body for the score call made after a successful save, with code "9" and the current
     * user id; it is built at the end of onCreate, before any save can finish.
     */
    private Person person;
    private LinearLayout ll_top;
    LinearLayout ll_iDentify ;
    String cityname;
    private RelativeLayout relativeLayoutPhone;
    private EditText phone;
    /**
     * Loading dialog created in showDialog during onCreate and dismissed by searchBindDate or
     * errorBindDate.
     */
    private Dialog progressDialog;
    private String userId;
    /**
     * 1 (default, or the popup's ID card option) runs Util.IDCardValidate before saving; 2 (the
     * popup's other option) posts the number without validation.
     */
    int bindType = 1;
    /**
     * Becomes true only after a "200" lookup or save; until then the authenticate button shows a
     * save-first toast.
     */
    boolean isSave =false ;
    /**
     * Agreement flag from readHealth, or "1" once uploadAdress runs; it stays null if readHealth
     * fails to parse.
     */
    String isAgrees;
    /**
     * Request code for PhoneAuthentication; onActivityResult reacts only to this code with
     * RESULT_OK.
     */
    public static final int AUTHEN = 1;
    ImageView imAuthenIcon;
    TextView tvAuthenDes;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perfect_information);
        Util.immerSive(this);
        cityname = SharedPreferencesUtils.getCityName();


            ivBindState = findViewById(R.id.iv_show_bind);
            imAuthenIcon=findViewById(R.id.iv_authen_icon) ;
            tvAuthenDes=findViewById(R.id.tv_authen_des) ;
            ivBindState.setOnClickListener(this);
            // User id read from the "user_Id_" preference, "" if none; it is sent with the lookup
            // and every save.
            userId = (String) SharedPreferences.getData(this, "user_Id_", "");
            ll_top = (LinearLayout) findViewById(R.id.ll_top);


            iv_back = (LinearLayout) findViewById(R.id.iv_back);
            btn_save_next = (Button) findViewById(R.id.btn_save_next);
            relativeLayoutPhone = (RelativeLayout) findViewById(R.id.rel_phone);
            phone = (EditText) findViewById(R.id.et_phone);

            iv_back.setOnClickListener(this);
            btn_save_next.setOnClickListener(this);

            IdCard = (EditText) findViewById(R.id.et_ID_number);
            name = (EditText) findViewById(R.id.et_name);
        ll_iDentify = (LinearLayout) findViewById(R.id.ll_identify);
            // Registers this activity as the UpdateAuthenInterface through BaseActivity's setter
            // and with IdentityRecongtion; updateAuthenData below is the callback these
            // registrations target.
            setUpdateAUthen(this);
        IdentityRecongtion.setUpdateAUthen(this);


            ll_iDentify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An authentication value of 1 means already authenticated. Otherwise
                    // authentication is allowed only once isSave is true, which happens only after
                    // a "200" bind or lookup response.
                    if (SharedPreferences.getAuthentication()==1){


                        Toast.makeText(PrefectInformationActivity.this,"请不要重复认证",Toast.LENGTH_LONG).show();
                    }else {
                        if (isSave){
                            if ("0".equals(isAgrees)){
                                Intent intent = new Intent(PrefectInformationActivity.this, PhoneAuthentication.class);
                                intent.putExtra("name", name.getText().toString());
                                intent.putExtra("idcard", IdCard.getText().toString());
                                intent.putExtra("userid", SharedPreferences.getUserId());

                                startActivityForResult(intent, AUTHEN);

                            }else {
                                Intent intent = new Intent(PrefectInformationActivity.this, PhoneAuthentication.class);
                                intent.putExtra("name", name.getText().toString());
                                intent.putExtra("idcard", IdCard.getText().toString());
                                intent.putExtra("userid", SharedPreferences.getUserId());
                                startActivityForResult(intent, AUTHEN);

                            }

                        }else {
                            Toast.makeText(PrefectInformationActivity.this,"请先保存绑定信息再进行认证",Toast.LENGTH_LONG).show();
                        }

                    }


                }
            });
            // Registering both listeners before the lookup request means its reply and a later
            // score reply can reach this activity.
            Util.setToolBacColor(ll_top, this, btn_save_next);
            //请求网络 如果绑定成功 跟新返回值
            RequestUtilBaseModule.ruquestUtil.setDateBindCardListener(this);
            RequestUtilBaseModule.ruquestUtil.setScoreListener(this);


            // Shown before the lookup so the form is covered until searchBindDate or errorBindDate
            // dismisses the dialog.
            showDialog();
            BindCard bindCarda = new BindCard();
            bindCarda.setUserID(userId);
            try {
                RequestUtilBaseModule.ruquestUtil.bindingCard("100005", Util.createJsonString(bindCarda), RequestUtilBaseModule.SEARCHBINDCARD);
                // The protocol type is set after the lookup body has already been serialized, so
                // only the "100047" request body carries ProtocolType "1".
                bindCarda.setProtocolType("1");
                RequestUtilVaccinate.ruquestUtil.requestResultsMaternal("100047", Util.createJsonString(bindCarda), 3);
                RequestUtilVaccinate.ruquestUtil.setHealthListener(this);


                try {
                    // Debug log of the final request body, built with Jackson instead of the Util
                    // serializer used for the requests.
                    Log.e("objtostring", "" + JacksonUtil.obj2json(bindCarda));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            person = new Person();
            person.setCode("9");
            person.setUserID(SharedPreferences.getUserId());



    }

    /**
     * 加载圈的样式
     */

    private void showDialog() {
        // Cancellable with the back button but not by touching outside; the transparent window
        // background leaves only the custom layout visible.
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.customer_dialog);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中");
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.iv_back) {
            finish();
        } else if (viewID == R.id.btn_save_next) {
            // getText().toString() is never null, so in practice only a non-empty name is required
            // here; an empty ID number still reaches the bindType check.
            if (IdCard.getText().toString() != null && name.getText().length() >= 1) {
                try {
                    // Same request as the else branch, "100004" with UPDATEBINDCARD and
                    // Gson-serialized user id, ID number and name, but without number validation;
                    // the reply goes to upDateBindCard.
                    if (bindType == 2) {
                        showMyDialog();
                        BindCard bindCardo = new BindCard();
                        bindCardo.setUserID(userId);
                        bindCardo.setIDCardNo(IdCard.getText().toString());
                        bindCardo.setName(name.getText().toString());
                        Gson gson = new Gson();
                        String datajson = gson.toJson(bindCardo);
                        RequestUtilBaseModule.ruquestUtil.bindingCard("100004", datajson, RequestUtilBaseModule.UPDATEBINDCARD);

                    } else {

                        // IDCardValidate may throw ParseException, which the outer catch logs
                        // without showing a message.
                        boolean isUser = Util.IDCardValidate(IdCard.getText().toString());
                        if (!isUser) {
                            Toast.makeText(ApplicationContext.getContext(), "身份证号码不合法，请重新输入", Toast.LENGTH_LONG).show();

                        } else {
                            // The loading dialog is shown only once validation passes, so an
                            // invalid number gives just the toast.
                            showMyDialog();
                            BindCard bindCardo = new BindCard();
                            bindCardo.setUserID(userId);
                            bindCardo.setIDCardNo(IdCard.getText().toString());
                            bindCardo.setName(name.getText().toString());
                            Gson gson = new Gson();
                            String datajson = gson.toJson(bindCardo);
                            RequestUtilBaseModule.ruquestUtil.bindingCard("100004", datajson, RequestUtilBaseModule.UPDATEBINDCARD);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ApplicationContext.getContext(), "请输入完整信息", Toast.LENGTH_LONG).show();
            }
        } else if (viewID == R.id.iv_show_bind) {
            try {
                Util.closeInputMethod(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Bottom popup with three options: the first sets bindType 1, the second 2, and the
            // third only closes it.
            View view = LayoutInflater.from(this).inflate(R.layout.show_bind_state, null);
            TextView idCard = view.findViewById(R.id.tv_id_card);
            TextView idother = view.findViewById(R.id.tv_other);
            TextView idCancle = view.findViewById(R.id.tv_cancle);

            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);


            popupWindow.setAnimationStyle(R.style.BootomSelectAnimationSHow);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(
                    android.R.color.transparent));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
//设置屏幕透明度
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            // The window is dimmed while the popup is open, and the dismiss listener undoes it
            // whichever way the popup closes, including outside taps.
            params.alpha = 0.5f;
            getWindow().setAttributes(params);
//popupWindow隐藏时恢复屏幕正常透明度
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                }
            });
            idCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindType = 1;
                    popupWindow.dismiss();
                }
            });
            idother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindType = 2;
                    popupWindow.dismiss();
                }
            });
            idCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });


        }

    }

    @Override
    public void upDateBindCard(String responseDate) {
        JSONObject jsonObject = null;
        try {
            Log.e("bindsussful", "" + responseDate);
            jsonObject = new JSONObject(responseDate);
            cancleMyDialog();
            String code = jsonObject.getString("ResponseCode");
            if (code.equals("100")) {
                String message = (String) jsonObject.get("ResponseMessage");
                Util.showToast(message);

            } else if (code.equals("200")) {
                // Enables the authenticate button from now on.
                isSave=true;
                String message = (String) jsonObject.get("ResponseMessage");
                SharedPreferences.saveData(this, "bing_ok", true);
                SharedPreferences.saveData(this, "bind_app_sunful", true);
                Util.showToast(message);
                // Here Authentication is read as a JSON number, while searchBindDate parses it
                // from a string; only 0 changes the icon, and any other value leaves the icon as
                // it was.
                int authen = (int) jsonObject.getJSONObject("ResponseData").opt("Authentication") ;
                SharedPreferences.saveData(ApplicationContext.getContext(),"authen_tication_s",authen);
                if (authen==0){
                    imAuthenIcon.setImageResource(R.mipmap.bind_authentication_fail);
                    tvAuthenDes.setText("未认证");
                }
                try {
                    // The score request uses person from onCreate and request tag 21; its reply
                    // arrives in upScoreData.
                    RequestUtilBaseModule.ruquestUtil.setScore("100011", Util.createJsonString(person), 21);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void searchBindDate(String dataJson) {
        Log.e("responsebinddata", dataJson);
        try {
            if (!isDestroyed()) {
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
            }
            JSONObject jsonObject = new JSONObject(dataJson);
            if (jsonObject.optString("ResponseCode").equals("200")) {
                JSONObject responseDate = (JSONObject) jsonObject.get("ResponseData");
                IdCard.setText(responseDate.get("IDCardNo").toString());
                name.setText(responseDate.get("Name").toString());
                SharedPreferences.saveData(this, "bind_app_sunful", true);
                SharedPreferences.saveData(this, "id_card_number", responseDate.get("IDCardNo").toString());
                isSave=true;
                // Authentication arrives as a string, for example "1", which parseInt turns into 1
                // and the check below shows as authenticated; any other number shows as not
                // authenticated.
                SharedPreferences.saveData(this,"authen_tication_s",Integer.parseInt((String) responseDate.opt("Authentication")));
                if (SharedPreferences.getAuthentication()==1){
                    imAuthenIcon.setImageResource(R.mipmap.bind_authentication);
                    tvAuthenDes.setText("已认证");
                }else {
                    imAuthenIcon.setImageResource(R.mipmap.bind_authentication_fail);
                    tvAuthenDes.setText("未认证");

                }
            } else {
                Util.showToast(jsonObject.getString("ResponseMessage"));

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


    }

    @Override
    public void errorBindDate(Exception e) {
        // Network failure on the lookup: the dialog is closed and a generic no-network message is
        // shown; isSave stays false.
        progressDialog.dismiss();
        Util.showToast(getResources().getString(R.string.no_net_inf));
    }

    @Override
    public void upScoreData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("ResponseCode").equals("200")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("ResponseData");
                String name = jsonObject1.getString("Name");
                String score = jsonObject1.getString("Score");
                Util.showToast(name + "增加" + score + "积分");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the PhoneAuthentication launch counts; the stored value is set to
        // 1 so the next authenticate tap is refused as a repeat.
        if ((requestCode == AUTHEN) && (resultCode == RESULT_OK)) {
            Util.showToast("认证成功");
           SharedPreferences.saveData(this,"authen_tication_s",1);
            imAuthenIcon.setImageResource(R.mipmap.bind_authentication);
            tvAuthenDes.setText("已认证");
        }

    }

    @Override
    public void readHealth(String healthjson) {
        Log.e("responseisagree", healthjson);
        try {
            String isAgree = (String) new JSONObject(healthjson).getJSONObject("ResponseData").opt("isAgree");
            isAgrees = isAgree;

        } catch (Exception e1){
            e1.printStackTrace();
        }
    }

    @Override
    public void uploadAdress(String message) {
        Log.e("responseisagree", message);
        cancleMyDialog();
        isAgrees ="1";
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.optString("ResponseCode").equals("200")){
                Intent intent = new Intent(this, PhoneAuthentication.class);
                intent.putExtra("name", name.getText().toString());
                intent.putExtra("idcard", IdCard.getText().toString());
                intent.putExtra("userid", SharedPreferences.getUserId());
                startActivityForResult(intent, AUTHEN);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateAuthenData(String responseData) {
        SharedPreferences.saveData(this,"authen_tication_s",1);
        imAuthenIcon.setImageResource(R.mipmap.bind_authentication);
        tvAuthenDes.setText("已认证");
        Util.showToast("认证成功");
        Intent intent = new Intent(this,AuthenSuccessful.class) ;
        startActivity(intent);
        try {
            // Both earlier screens are closed through their static instance fields; an exception
            // on the first, for example a null instance, skips the second.
            PhoneAuthentication.instance.finish();
            PhoneMatching.instance.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

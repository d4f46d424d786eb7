/*
 * Lets the user pick between a doctor side and a user side, asks the server to confirm the choice,
 * then opens the matching screen. Each click calls requestInfoJson on the shared
 * RequestUtilPargnacyRecord helper, and replies come back through the listener callbacks this
 * activity implements. On ResponseCode "200", those callbacks save a doc_or_user flag in
 * SharedPreferences before starting the next activity. newRequestInfo reads CheckCode or
 * UserStatus from ResponseData and, for CheckCode "2", sends a further 900008 request through
 * RequestSelfServiceUtils. Both helpers are shared objects, so this activity registers as their
 * listener in onCreate and again on every doctor or user click.
 */
package com.health.gw.healthhandbook.callphysician;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.callphysician.doctor_inquiry.DoctorMainActivity;
import com.health.gw.healthhandbook.callphysician.doctor_inquiry.DoctorSubmitData;
import com.health.gw.healthhandbook.callphysician.user_inquiry.AllProblemsActivity;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.RequestSelfServiceUtils;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 选择医生端或用户端
 */

public class SelectDoctorOrUserMain extends BaseActivity implements View.OnClickListener,
        RequestSelfServiceUtils.DataInformationListener,
        RequestUtilPargnacyRecord.DataListener{

    /**
     * The back arrow and the doctor and user choices, all routed to this activity's onClick.
     */
    private ImageView icon_doctor,icon_user,selcor_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_or_user);
        Util.immerSive(this);
        selcor_back=(ImageView)findViewById(R.id.selcor_back);
        icon_doctor=(ImageView)findViewById(R.id.icon_doctor);
        icon_user=(ImageView)findViewById(R.id.icon_user);

        selcor_back.setOnClickListener(this);
        icon_doctor.setOnClickListener(this);
        icon_user.setOnClickListener(this);
        // Registered before any click, so replies to requests started from this screen reach these
        // callbacks.
        RequestUtilPargnacyRecord.requestRecordUtil.setInfoDataListener(this);//信息返回码监听
        RequestSelfServiceUtils.ruquestUtil.setInformationListener(this);//资料请求返回码监听
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.selcor_back){
            finish();
        }
        if(v.getId()==R.id.icon_doctor){
            // Saved before any reply arrives, so doc_info stays "doctor" even if the request then
            // fails.
            SharedPreferences.saveData(this, "doc_info", "doctor");//医生端
            // The body is built by string concatenation. For user id 42 it becomes
            // {"UserID":"42"}: only UserID, while the user request below also sends UserStatus.
            RequestUtilPargnacyRecord.requestRecordUtil.requestInfoJson("900011","{\"UserID\":\""+SharedPreferences.getUserId()+"\"}",1);
            //资料启动请求监听
            RequestUtilPargnacyRecord.requestRecordUtil.setInfoDataListener(this);//信息返回码监听
            // Set again on every click so both shared helpers report to this activity, whatever
            // listener they held before.
            RequestSelfServiceUtils.ruquestUtil.setInformationListener(this);//资料请求返回码监听
        }
        if(v.getId()==R.id.icon_user){
            // For user id 42 the body is {"UserID":"42","UserStatus":"1"}. This call passes 2 as
            // the last argument, where the doctor request passes 1.
            RequestUtilPargnacyRecord.requestRecordUtil.requestInfoJson("900008","{\"UserID\":\""+SharedPreferences.getUserId()+"\",\"UserStatus\":\"1\"}",2);
            //资料启动请求监听
            RequestUtilPargnacyRecord.requestRecordUtil.setInfoDataListener(this);//信息返回码监听
            RequestSelfServiceUtils.ruquestUtil.setInformationListener(this);//资料请求返回码监听
        }
    }
    /**
     * On ResponseCode "200", marks the doctor side (doc_or_user "2") and opens DoctorMainActivity;
     * any other code shows the server's ResponseMessage. A missing key or malformed body throws
     * JSONException, which is only printed, so the user sees no feedback.
     */
    @Override
    public void newRequestStatus(String data) {
        try {
            JSONObject jsonObject=new JSONObject(data);
            String codeData=jsonObject.getString("ResponseCode");
            if (codeData.equals("200")){
                SharedPreferences.saveData(SelectDoctorOrUserMain.this,"doc_or_user","2");
                Intent intent=new Intent(SelectDoctorOrUserMain.this,DoctorMainActivity.class);
                startActivity(intent);
            }else {
                Util.showToastCenter(jsonObject.getString("ResponseMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * CheckCode is checked before UserStatus, so when both keys are present UserStatus is ignored.
     * CheckCode "2" leads to the saves and the follow-up request below. Any other CheckCode, a
     * UserStatus of "0", or a reply without ResponseData opens DoctorSubmitData. A UserStatus
     * other than "0" leaves status null and does nothing. A non-200 ResponseCode is ignored
     * without any toast.
     */
    @Override
    public void newRequestInfo(String data) {
        try {
            JSONObject jsonObject=new JSONObject(data);
            String codeData=jsonObject.getString("ResponseCode");
            if (codeData.equals("200")){
                //判断ResponseData中的对象
                if(jsonObject.has("ResponseData")){
                    JSONObject jsonObjectData=jsonObject.getJSONObject("ResponseData");
                    String status = null;
                    if(jsonObjectData.has("CheckCode")){
                        status=jsonObjectData.getString("CheckCode");
                    }else if(jsonObjectData.has("UserStatus")){
                        String userStatus=jsonObjectData.getString("UserStatus");
                        if(userStatus.equals("0")){
                            Intent intent=new Intent(SelectDoctorOrUserMain.this,DoctorSubmitData.class);//提交资料页面
                            startActivity(intent);
                        }
                    }

                    if (status!=null){
                        if(status.equals("2")){
                            // getString throws if DoctorID is absent, which skips both saves and
                            // the 900008 request and ends in the printed JSONException.
                            String doctorId=jsonObjectData.getString("DoctorID");
                            SharedPreferences.saveData(this,"doctorID",doctorId);
                            SharedPreferences.saveData(this,"doc_or_user","2");
                            RequestSelfServiceUtils.ruquestUtil.requestInformation("900008","{\"UserID\":\""+SharedPreferences.getUserId()+"\",\"UserStatus\":\"2\"}");
                        }else{
                            Intent intent=new Intent(SelectDoctorOrUserMain.this,DoctorSubmitData.class);//提交资料页面
                            startActivity(intent);
                        }
                    }
                }else {
                    Intent intent=new Intent(SelectDoctorOrUserMain.this,DoctorSubmitData.class);//提交资料页面
                    startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Any error delivered through this callback shows the same fixed network message, whichever
     * request failed.
     */
    @Override
    public void requesImgInfoError(Exception e) {
        Util.showToastCenter("网络不佳，请稍后再试");
    }

    /**
     * Handles the user-side reply. On "200" it sets doc_or_user to "1" and opens
     * AllProblemsActivity; otherwise it shows ResponseMessage. JSON errors are only printed.
     */
    @Override
    public void updateData(String data) {
        //获取用户信息，判断之后进入用户端界面
        try {
            JSONObject jsonObject=new JSONObject(data);
            String codeData=jsonObject.getString("ResponseCode");
            if (codeData.equals("200")){
                SharedPreferences.saveData(SelectDoctorOrUserMain.this,"doc_or_user","1");//判断为用户端
                Intent intent=new Intent(SelectDoctorOrUserMain.this,AllProblemsActivity.class);
                startActivity(intent);
            }else {
                Util.showToastCenter(jsonObject.getString("ResponseMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The back key finishes the activity and still passes the event to super, whose result is
     * returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("Selector", "------跳转医生主界面-------back---> ");
            // 点击返回键的时候，销毁当前activity
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Lets the user pick one of the phone numbers passed in the "phoneArray" extra, send a
 * verification code to it and submit that code to finish authentication; a separate button opens
 * IdentityRecongtion with the same name, ID number and user id. Both network requests go through
 * the shared RequestUtilVaccinate.ruquestUtil with this activity set as its listener, so replies
 * arrive in upDateDetail (code sent) and upProducedetai (code checked). selectPhone, set by a grid
 * click, is the state that links picking a number to sending the code. A successful check stores
 * the authentication value and calls the inherited updateAuthenInterface, then closes this screen.
 */
package com.health.gw.healthhandbook.commui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.aip.fl.IdentityRecongtion;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.PhoneMatchAdapter;
import com.health.gw.healthhandbook.appinterface.ModeuleThreeInterface;
import com.health.gw.healthhandbook.bean.CheckVerity;
import com.health.gw.healthhandbook.bean.PhoneMatchBean;
import com.health.gw.healthhandbook.bean.SendVerity;
import com.health.gw.healthhandbook.helper.CountDownTimerHelper;
import com.health.gw.healthhandbook.util.RequestUtilVaccinate;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择验证的手机号
 */

public class PhoneMatching extends  BaseActivity implements  ModeuleThreeInterface {
    Button btAuthen ;
    TextView send ;
    EditText vcCode ;
    EditText etName ;
    /**
     * Stays null until a grid item is clicked, which is what the send button checks before
     * requesting a code.
     */
    String selectPhone =null;
    String idCard ;
    GridView gridView ;
    /**
     * One bean per number from the "phoneArray" extra, in the same order, so a grid position
     * indexes straight into this list.
     */
    ArrayList<PhoneMatchBean> arrayList ;
    String  name ;
    LinearLayout llIdentify;
    PhoneMatchAdapter phoneMatchAdapter ;
    /**
     * Countdown shown on the send label while a new code cannot be requested; replaced on every
     * send and cancelled in onDestroy.
     */
    private CountDownTimerHelper helper;
    /**
     * Holds the latest created instance so PrefectInformationActivity.updateAuthenData can finish
     * this screen once authentication succeeds.
     */
    public static Activity instance ;
    Intent intent ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_matching);
        setTitleData() ;
        // Set before anything else so another screen can close this one through the static field.
        instance =this ;
        linearLayoutBac.setBackgroundColor(getResources().getColor(R.color.authen_color));
        send = (TextView) findViewById(R.id.tv_send) ;
        btAuthen=(Button)findViewById(R.id.bt_authentication) ;
        vcCode = (EditText)findViewById(R.id.et_vc_vode) ;
        llIdentify =(LinearLayout) findViewById(R.id.ll_identify) ;
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPhone==null){
                    Util.showToast("请选择手机号再发送验证码");
                }else {
                    // Starts the countdown before the request, so the label is disabled at once
                    // and a second tap cannot send another request while this one is pending.
                    deleytimer();
                    showMyDialog();
                    SendVerity sendVerity = new SendVerity() ;
                    sendVerity.setMobilePhone(selectPhone);
                    sendVerity.setVerificationSystem("OneKeyAuthentication");
                    try {
                        // ruquestUtil is a shared object with one listener slot, so this activity
                        // registers itself right before each request to make sure the reply is
                        // delivered here and not to another screen.
                        RequestUtilVaccinate.ruquestUtil.setModuelListen(PhoneMatching.this);
                        RequestUtilVaccinate.ruquestUtil.requestResultsMaternal("100000", Util.createJsonString(sendVerity),1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        btAuthen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checks that a code was typed; selectPhone is sent as it stands, null if no
                // number was picked.
                if (vcCode.getText().length()>0){
                    showMyDialog();
                    CheckVerity checkVerity = new CheckVerity() ;
                    checkVerity.setRegistePhone(selectPhone);
                    checkVerity.setUserID(SharedPreferences.getUserId());
                    checkVerity.setVerificationCode(vcCode.getText().toString());
                    try {
                        // Listener is set again because the send handler or another screen may
                        // have replaced it since the last request.
                        RequestUtilVaccinate.ruquestUtil.setModuelListen(PhoneMatching.this);
                        RequestUtilVaccinate.ruquestUtil.requestResultsMaternal("100052", Util.createJsonString(checkVerity),2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    Util.showToast("请输入验证码");
                }
            }
        });
        setTitleData() ;
         intent = getIntent();
        name = intent.getStringExtra("name") ;
         idCard = intent.getStringExtra("idcard");
        ArrayList<String> phoneList = intent.getStringArrayListExtra("phoneArray");
        messageTitle.setText("选择验证");
        llIdentify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneMatching.this, IdentityRecongtion.class);
                intent.putExtra("name", name);
                intent.putExtra("idcard", idCard);
                intent.putExtra("userid", SharedPreferences.getUserId());

                // This screen does not override onActivityResult; PrefectInformationActivity
                // registers itself with IdentityRecongtion for the success callback.
                startActivityForResult(intent, 1);



            }
        });




         gridView =findViewById(R.id.phone_grid) ;
         arrayList=new ArrayList<PhoneMatchBean>() ;
         // Every bean gets phoneId 1, so the adapter tells entries apart only by position and
         // phone text.
         for (int i =0;i<phoneList.size();i++){
             PhoneMatchBean  phoneMatchBean = new PhoneMatchBean() ;
             phoneMatchBean.setPhone(phoneList.get(i));
             phoneMatchBean.setPhoneId(1);
             arrayList.add(phoneMatchBean) ;

         }
         phoneMatchAdapter = new PhoneMatchAdapter(arrayList,this) ;
         gridView.setAdapter(phoneMatchAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the chosen number and has the adapter mark that position, redrawing the
                // grid so only the new choice shows as selected.
                selectPhone=arrayList.get(position).getPhone();
                phoneMatchAdapter.setSeclection(position);
                phoneMatchAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the running countdown so its tick and finish callbacks no longer touch the send
        // label after the activity is gone.
        if (helper != null) {
            helper.cancel();
        }
        super.onDestroy();
    }

    @Override
    public String upDateDetail(String jsonData) {
        try {
            cancleMyDialog();
            JSONObject jsonObqest = new JSONObject(jsonData) ;
            if (jsonObqest.getString("ResponseCode").equals("200")){
                Util.showToast("验证码获取成功,请注意查收");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String upProducedetai(String jsondate) {
        try {
            cancleMyDialog();
            JSONObject jsonObject = new JSONObject(jsondate) ;
            if (jsonObject.optString("ResponseCode").equals("200")){
                // authentication arrives as a string inside ResponseData and is stored as an int
                // under "authen_tication_s"; a missing or empty one is stored as 0.
                int authentic =  jsonObject.getJSONObject("ResponseData").optInt("authentication") ;
                SharedPreferences.saveData(this,"authen_tication_s",authentic);
               if (updateAuthenInterface!=null){
                   try {
                       updateAuthenInterface.updateAuthenData("");
                       // finish() sits inside the try after the callback, so an exception thrown
                       // by updateAuthenData leaves this screen open.
                       finish();

                   }catch (Exception e){
                       e.printStackTrace();
                   }
               }

            }else {
                Util.showToast(jsonObject.optString("ResponseMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 倒计时
     *
     */

    private void deleytimer() {
        // Wrapped in runOnUiThread because the helper changes the send label's views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // Countdown built with 120 and 1 and bound to the send label; each call makes a
                // new helper, and only the newest one is kept in the field.
                helper = new CountDownTimerHelper(send, "", 120, 1);
                helper.setOnFinishListener(new CountDownTimerHelper.OnFinishListener() {
                    @Override
                    public void finish() {
                        // When the countdown ends the label becomes clickable again with resend
                        // text and an accent color.
                        send.setTextColor(  Color.parseColor("#FA62C5"));
                        send.setText("重新获取");
                        send.setEnabled(true);
                    }
                });


                helper.start();
                // Disabled and greyed after start so the label reads as inactive until the finish
                // listener above restores it.
                send.setEnabled(false);
                send.setTextColor(Color.BLACK);
            }
        });
    }
}

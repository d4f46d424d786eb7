/*
 * Starts one-tap identity confirmation for the signed-in user, showing the stored phone number
 * with its middle digits masked. The button registers this activity as the listener on the shared
 * RequestUtilVaccinate instance and sends request 100051 with the user id, and readHealth handles
 * the reply. If the account is not yet confirmed, it either opens phone matching with the phone
 * list from the reply or, when that list is empty, starts face recognition for a result. An
 * already confirmed account notifies updateAuthenInterface and closes. The name and idcard extras
 * from the launching intent go to both next screens.
 */
package com.health.gw.healthhandbook.commui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.aip.fl.IdentityRecongtion;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.UserId;
import com.health.gw.healthhandbook.util.RequestUtilVaccinate;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneAuthentication extends BaseActivity implements RequestUtilVaccinate.HealthRead {

    TextView tvPhone;
    String name, idCard;
    Intent intent;
    Button buttonAuthen;
    /**
     * Set to the latest created instance in onCreate and never cleared in this class.
     */
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_authentication);
        buttonAuthen = (Button) findViewById(R.id.bt_authentication);
        setTitleData();
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        try {
            String phoneNumber = SharedPreferences.getUserPhone();
            // Keeps the first three digits and everything from index 7 on, e.g. "12345678901"
            // becomes "123****8901". A number shorter than 7 characters throws here, is caught,
            // and the text view is left unchanged.
            phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
            tvPhone.setText(phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance = this;
        intent = getIntent();
        name = intent.getStringExtra("name");
        idCard = intent.getStringExtra("idcard");
        linearLayoutBac.setBackgroundColor(getResources().getColor(R.color.authen_color));
        messageTitle.setText("一键认证");
        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneAuthentication.this.finish();
            }
        });
        Util.setToolBacColor(linearLayoutBac, this, buttonAuthen);
        buttonAuthen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDialog();
                UserId useId = new UserId();
                useId.setUserID(SharedPreferences.getUserId());
                // The listener is registered on every click, just before the request, so the reply
                // reaches readHealth.
                RequestUtilVaccinate.ruquestUtil.setHealthListener(PhoneAuthentication.this);
                try {
                    RequestUtilVaccinate.ruquestUtil.requestResultsMaternal("100051", Util.createJsonString(useId), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void readHealth(String json) {
        cancleMyDialog();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObject1 = jsonObject.getJSONObject("ResponseData");
            // A missing authentication value counts as "0"; any value other than "0" or "1" does
            // nothing beyond closing the dialog.
            String authentication = jsonObject1.optString("authentication", "0");
            //0表示未认证
            if (authentication.equals("0")) {
                JSONArray jsonArray = jsonObject1.getJSONArray("registePhoneList");
                if (jsonArray.length() > 0) {
                    Intent intent_ = new Intent(this, PhoneMatching.class);
                    ArrayList<String> phoneList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned into text by concatenation, so numeric
                        // entries are passed on as strings.
                        phoneList.add(jsonArray.get(i) + "");
                    }
                    intent_.putStringArrayListExtra("phoneArray", phoneList);
                    intent_.putExtra("name", name);
                    intent_.putExtra("idcard", idCard);
                    intent_.putExtra("userid", SharedPreferences.getUserId());
                    startActivity(intent_);
                } else {
                    Intent intent_ = new Intent(this, IdentityRecongtion.class);
                    intent_.putExtra("name", name);
                    intent_.putExtra("idcard", idCard);
                    intent_.putExtra("userid", SharedPreferences.getUserId());
                    // Face recognition is started with request code 1, and the user id from
                    // SharedPreferences is passed along.
                    startActivityForResult(intent_, 1);
                }
            } else if (authentication.equals("1")) {
                // The callback is optional; the screen closes whether or not one is set.
                if (updateAuthenInterface != null) {
                    updateAuthenInterface.updateAuthenData("");
                }
                PhoneAuthentication.this.finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

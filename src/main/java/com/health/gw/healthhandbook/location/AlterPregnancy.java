/*
 * Collects the last menstrual date for the pregnancy state and sends it as request 100006. On a
 * 200 response it stores the state in preferences, returns RESULT_OK and closes; any other code
 * shows the server message. Subclasses change the form and payload by overriding onCreate and
 * stateDetail. stateDetail runs once when sending and again after success.
 */
package com.health.gw.healthhandbook.location;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.UserStateDetail;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 孕期：设置末次月经日期（100006），保存后返回 RESULT_OK，母子健康打开孕期模块
 */
public class AlterPregnancy extends BaseActivity implements View.OnClickListener, BaseReponseInterface {
    /**
     * Protected so subclasses can read the chosen date.
     */
    protected DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alter_state);
        Util.immerSive(this);
        setTitleData();
        messageTitle.setText("孕期信息");
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        // Dates after the moment the screen opens cannot be picked.
        datePicker.setMaxDate(System.currentTimeMillis());
        // The cycle fields are hidden here; AlterPreparing shows them.
        findViewById(R.id.ll_cycle).setVisibility(View.GONE);
        back_home.setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
    }

    /**
     * 状态 2：怀孕
     */
    protected UserStateDetail stateDetail() {
        UserStateDetail detail = new UserStateDetail();
        detail.setUserID(SharedPreferences.getUserId());
        detail.setState("2");
        // DatePicker months count from 0, so one is added; month 0 and day 5 give the suffix
        // "-01-05".
        detail.setLastMenstrual(String.format("%d-%02d-%02d", datePicker.getYear(),
                datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
        return detail;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_home) {
            finish();
            return;
        }
        // Only back and OK use this listener, so any click past the back check sends the request.
        try {
            UserStateDetail detail = stateDetail();
            showMyDialog();
            NewRequestUtil.ruquestUtil.easyRequest("100006", Util.createJsonString(detail), this, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseType1(String response) {
        cancleMyDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("ResponseCode").equals("200")) {
                // stateDetail is rebuilt from the current form, so the saved state is "2" here or
                // whatever a subclass sets.
                SharedPreferences.saveData(this, SharedPreferences.PAGE_STATUS, stateDetail().getState());
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Any code other than "200", including a missing one, keeps the screen open.
                Util.showToast(jsonObject.optString("ResponseMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseType2(String response) {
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
        cancleMyDialog();
        // A failed request hides the dialog and shows a fixed message from resources.
        Util.showToast(getResources().getString(R.string.no_net_inf));
    }
}

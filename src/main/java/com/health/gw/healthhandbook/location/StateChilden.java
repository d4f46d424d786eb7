/*
 * Form for a child's name, sex and birth date, sent as request 400001. With the addbaby extra the
 * child ID is blank; otherwise the stored current child ID is sent. On a 200 response the returned
 * ChildID becomes the stored current child, the static refresh callback runs and the screen
 * closes.
 */
package com.health.gw.healthhandbook.location;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;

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
 * 宝宝信息：addbaby 添加宝宝，mfbaby 修改当前宝宝（没有时添加）；保存（400001）后通知 babyRRefresh
 */
public class StateChilden extends BaseActivity implements View.OnClickListener, BaseReponseInterface {
    /**
     * Static, so another screen can register before this one starts. It holds its reference until
     * replaced, and it must be set before a successful save, because responseType1 calls it
     * without a null check.
     */
    protected static BabyRefresh babyRefresh;

    public static void setBabyRefresh(BabyRefresh refresh) {
        babyRefresh = refresh;
    }

    public interface BabyRefresh {
        void babyRRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.state_childen);
        Util.immerSive(this);
        setTitleData();
        // The title depends only on whether the addbaby extra is present, not on its value.
        messageTitle.setText(getIntent().hasExtra("addbaby") ? "添加宝宝" : "宝宝信息");
        ((DatePicker) findViewById(R.id.date_picker)).setMaxDate(System.currentTimeMillis());
        back_home.setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_home) {
            finish();
            return;
        }
        DatePicker birth = (DatePicker) findViewById(R.id.date_picker);
        UserStateDetail child = new UserStateDetail();
        child.setUserID(SharedPreferences.getUserId());
        // Adding sends an empty ID; editing sends whatever ID is stored as the current child.
        child.setChildID(getIntent().hasExtra("addbaby") ? "" : SharedPreferences.getChildenID());
        // The name is trimmed but not checked, so an empty name is sent as is.
        child.setChildName(((EditText) findViewById(R.id.et_name)).getText().toString().trim());
        // Any checked button other than rb_boy, including none checked (-1), gives "女".
        child.setChildSex(((RadioGroup) findViewById(R.id.rg_sex)).getCheckedRadioButtonId() == R.id.rb_boy ? "男" : "女");
        // Months count from 0 in DatePicker, so one is added before zero-padding.
        child.setBirthDate(String.format("%d-%02d-%02d", birth.getYear(), birth.getMonth() + 1, birth.getDayOfMonth()));
        try {
            showMyDialog();
            NewRequestUtil.ruquestUtil.easyRequest("400001", Util.createJsonString(child), this, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseType1(String response) {
        cancleMyDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The server message is shown on success and failure alike.
            Util.showToast(jsonObject.optString("ResponseMessage"));
            if (jsonObject.optString("ResponseCode").equals("200")) {
                // getJSONObject throws if ResponseData is missing. The catch below then only
                // prints it, so the ID is not saved, the callback does not run and the screen
                // stays open.
                SharedPreferences.saveData(this, SharedPreferences.CHILDENID,
                        jsonObject.getJSONObject("ResponseData").optString("ChildID"));
                babyRefresh.babyRRefresh();
                finish();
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

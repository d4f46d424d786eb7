/*
 * Loads, edits and saves the user's basic profile: name, ID card number, phone, pregnancy status
 * and, when pregnant, the last menstrual date and health card number. onCreate binds every control
 * to onClick and adds text watchers that show or hide the dependent sections. It then sends
 * request 1100009 with the stored user id, and responseType1 fills the form from the reply. The
 * save button checks the fields one at a time and stops at the first failure with a toast;
 * otherwise it sends request 1100010, whose reply responseType2 reads. Tapping the organization
 * field opens YeSuanSearchActivity, and onActivityResult shows the hospital chosen there.
 */
package com.health.gw.healthhandbook.pregnancy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.YeSuanBaseInfoBean;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.BaseBean;
import com.health.gw.healthhandbook.bean.YeSuanBean;
import com.health.gw.healthhandbook.bean.YeSuanSearchResultBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.text.ParseException;

import org.json.JSONException;

public class YeSuanBaseInformationActivity extends BaseActivity implements View.OnClickListener,BaseReponseInterface{

    TextView tvPregnancyStatus;
    TextView tvLastDay;
    TextView tvTakeDay;
    TextView tvQingKuang;
    TextView tvSelfTake;
    TextView tvOrgnaztion;
    LinearLayout llVisible;
    LinearLayout llOrganization;
    EditText etIdcard;
    EditText etName;
    EditText etPhone;
    EditText etIdHealthCard;
    Button btSave;
    /**
     * Choices for the pregnancy-status picker ("preparing for pregnancy", "pregnant"). The
     * watcher, the save logic and responseType1 all match the exact text "已怀孕", so changing it
     * here alone breaks the section toggle and the mapping to pregnant type 2.
     */
    String[] statusPregnancy={"正在备孕","已怀孕"};
    /**
     * Payment choices ("free", "self-paid"). Only the text "免费" makes the organization row
     * visible.
     */
    String[] qingKuang={"免费","自费"};
    String[] selfTake={"是","否"};
    /**
     * Hospital chosen in YeSuanSearchActivity. It stays null until a RESULT_OK reply to request
     * 201 arrives.
     */
    YeSuanSearchResultBean.ResponseDataDataBean  hospitalBean=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears fullscreen so the status bar shows and can take the color set below.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ye_suan_base_information);
        tvPregnancyStatus= (TextView) findViewById(R.id.tv_pregnancy_status);
        llVisible= (LinearLayout) findViewById(R.id.ll_visible_pregnancy_status);
        tvLastDay= (TextView) findViewById(R.id.tv_last_day);
        tvTakeDay= (TextView) findViewById(R.id.tv_take_day);
        tvQingKuang= (TextView) findViewById(R.id.tv_qingkuang);
        tvSelfTake= (TextView) findViewById(R.id.tv_self_take);
        llOrganization= (LinearLayout) findViewById(R.id.ll_orgnaztion);
        etIdcard= (EditText) findViewById(R.id.et_id_card);
        etName= (EditText) findViewById(R.id.et_one_name);
        etPhone= (EditText) findViewById(R.id.et_phone);
        etIdHealthCard= (EditText) findViewById(R.id.et_health_card);
        tvOrgnaztion= (TextView) findViewById(R.id.tv_orgnaztion);
        tvOrgnaztion.setOnClickListener(this);
        btSave= (Button) findViewById(R.id.btn_save);
        btSave.setOnClickListener(this);
        tvPregnancyStatus.setOnClickListener(this);
        tvLastDay.setOnClickListener(this);
        tvTakeDay.setOnClickListener(this);
        tvQingKuang.setOnClickListener(this);
        tvSelfTake.setOnClickListener(this);
        llOrganization.setOnClickListener(this);
        // setToolbar assigns toolbar and toolbarTitle, so it must run before the next three lines
        // use them.
        setToolbar();
        toolbar.setBackgroundColor(Color.parseColor("#EA94A4"));
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#EA94A4"),false);
        toolbarTitle.setText("基本信息");

        // Shows the pregnancy section only when the status text is exactly "已怀孕" and hides it for
        // any other text. It fires whenever the text changes, including when responseType1 sets
        // it.
        tvPregnancyStatus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The "" + turns the CharSequence into a String, so equals compares the characters
                // and not the object type.
                if ("已怀孕".equals(""+s))
                {
                    llVisible.setVisibility(View.VISIBLE);
                }
                else
                {
                    llVisible.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Shows the organization row only while the payment text is exactly "免费". Until the text
        // first changes, the row keeps the visibility given in the layout.
        tvQingKuang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("免费".equals(""+s))
                {
                    llOrganization.setVisibility(View.VISIBLE);
                }
                else
                {
                    llOrganization.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSelfTake.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Loads the saved profile for the stored user id. The progress dialog shown here is closed
        // by responseType1 or responseFail.
        try {
            YeSuanBean yeSuanBean=new YeSuanBean();
            yeSuanBean.setUserId(SharedPreferences.getUserId());
            showMyDialog();
            NewRequestUtil.ruquestUtil.easyRequest("1100009", Util.createJsonString(yeSuanBean), this, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds this layout's toolbar and title view, turns on the up arrow and makes it close the
     * screen. The empty title leaves only toolbarTitle's text visible.
     */
    @Override
    protected void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbarTitle= (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each branch tests a different view id, so at most one branch runs per click.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_orgnaztion)
        {
            Intent intent=new Intent(this,YeSuanSearchActivity.class);
            // Request code 201 is the one onActivityResult checks for the chosen hospital.
            startActivityForResult(intent,201);
        }
        if (v.getId()==R.id.tv_pregnancy_status)
        {
            Util.statusChoose(statusPregnancy,tvPregnancyStatus,this);
        }
        if (v.getId()==R.id.tv_last_day)
        {
            Util.setDate(tvLastDay,this);
        }
        if (v.getId()==R.id.tv_take_day)
        {
            Util.setDate(tvTakeDay,this);
        }
        if (v.getId()==R.id.tv_qingkuang)
        {
            Util.statusChoose(qingKuang,tvQingKuang,this);
        }
        if (v.getId()==R.id.tv_self_take)
        {
            Util.statusChoose(selfTake,tvSelfTake,this);
        }
        // Checks run in this order: name, ID card, phone, pregnancy status, then last period if
        // pregnant. The first failure shows a toast and returns without sending anything. For
        // example, a blank name shows "请填写姓名" ("please fill in your name"), and no other field is
        // checked.
        if (v.getId()==R.id.btn_save)
        {
            YeSuanBean yeSuanBean=new YeSuanBean();
            if (!TextUtils.isEmpty(etName.getText().toString()))
            {
                yeSuanBean.setName(etName.getText().toString());
            }
            else
            {
                Util.showToast("请填写姓名");
                return;
            }
            yeSuanBean.setName(etName.getText().toString());
            yeSuanBean.setUserId(SharedPreferences.getUserId());
            try {
                // If IDCardValidate throws ParseException, the stack trace is printed, the ID card
                // stays unset on the bean, and the save goes on to the phone check.
                if(Util.IDCardValidate(etIdcard.getText().toString())) {
                    yeSuanBean.setIdCard(etIdcard.getText().toString());
                }
                else
                {
                    Util.showToast("请输入有效身份证号码");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (Util.checkPhoneNumber(etPhone.getText().toString()))
            {
                yeSuanBean.setPhone(etPhone.getText().toString());
            }
            else
            {
                Util.showToast("请输入正确手机号");
                return;
            }
            // Status maps to pregnantType. "已怀孕" gives 2, requires a last period date, and sends
            // the health card as typed, even if empty. Any other non-empty status gives 1 and
            // sends neither field. An empty status stops with a toast.
            if (!TextUtils.isEmpty(tvPregnancyStatus.getText().toString()))
            {
                if (tvPregnancyStatus.getText().toString().equals("已怀孕"))
                {
                    yeSuanBean.setPregnantType(2);
                    if (TextUtils.isEmpty(tvLastDay.getText().toString()))
                    {
                        Util.showToast("请填写末次月经");
                        return;
                    }
                    yeSuanBean.setLastMenstruation(tvLastDay.getText().toString());
                    yeSuanBean.setHealthCardNumber(etIdHealthCard.getText().toString());
                }
                else
                {
                    yeSuanBean.setPregnantType(1);
                }
            }
            else
            {
                Util.showToast("请填写怀孕情况");
                return;
            }

            try {
                showMyDialog();
                // Sends the filled bean as JSON. The reply is read in responseType2.
                NewRequestUtil.ruquestUtil.easyRequest("1100010", Util.createJsonString(yeSuanBean), this, 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles failure for both the load and the save. It closes the dialog and shows the
     * no_net_inf string.
     */
    @Override
    public void responseFail(String errorMessage) {
        cancleMyDialog();
        Util.showToast(getResources().getString(R.string.no_net_inf));
    }

    @Override
    public void responseType1(String response) {
        cancleMyDialog();
        // The form is filled only for a non-null reply with code "200". Type 1 hides the pregnancy
        // section and sets "正在备孕". Type 2 shows it and also fills the last period and health card.
        // Any other type leaves the status and section as they were.
        YeSuanBaseInfoBean yeSuanBaseInfoBean= JacksonUtil.fromJson(response,YeSuanBaseInfoBean.class);
        if (yeSuanBaseInfoBean!=null&&yeSuanBaseInfoBean.getResponseCode().equals("200"))
        {
            etName.setText(yeSuanBaseInfoBean.getResponseData().getName());
            etIdcard.setText(yeSuanBaseInfoBean.getResponseData().getIdCard());
            etPhone.setText(yeSuanBaseInfoBean.getResponseData().getPhone());
            if (yeSuanBaseInfoBean.getResponseData().getPregnantType()==1)
            {
                llVisible.setVisibility(View.GONE);
                tvPregnancyStatus.setText("正在备孕");
            }
            else if (yeSuanBaseInfoBean.getResponseData().getPregnantType()==2)
            {
                llVisible.setVisibility(View.VISIBLE);
                tvPregnancyStatus.setText("已怀孕");
                tvLastDay.setText(yeSuanBaseInfoBean.getResponseData().getLastMenstruation());
                etIdHealthCard.setText(yeSuanBaseInfoBean.getResponseData().getHealthCardNumber());

            }


        }
    }

    @Override
    public void responseType2(String response) {
        cancleMyDialog();
        BaseBean baseBean=JacksonUtil.fromJson(response, BaseBean.class);
        // On success the screen closes before the toast is shown. Otherwise the server message is
        // shown, with "" + turning a null into "null". An unreadable reply changes nothing.
        if (baseBean == null) {
            return;
        }
        if (baseBean.ResponseCode.equals("200"))
        {
            finish();
            Util.showToast("基本信息保存成功");
        }
        else
        {
            Util.showToast(""+baseBean.ResponseMessage);

        }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 201 is used. Its "data" extra is read as a
        // ResponseDataDataBean, and its hospital name is shown in the organization field.
        if (requestCode==201&&resultCode==RESULT_OK)
        {
            hospitalBean= (YeSuanSearchResultBean.ResponseDataDataBean) data.getSerializableExtra("data");
            tvOrgnaztion.setText(hospitalBean.getHospname());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

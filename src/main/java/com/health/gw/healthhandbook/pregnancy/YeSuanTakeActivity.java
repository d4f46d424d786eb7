/*
 * Edits one folic acid pickup record: the pickup date, whether it was free or paid, the
 * institution for free pickups, and whether the user collected it in person. When started with a
 * "modifyid" extra, it loads that record with code 1100005, which responseType4 handles, and the
 * later save includes the same id. Saving checks the required fields and sends code 1100003, which
 * responseType5 handles. On code 200 that handler returns RESULT_OK and finishes. hospitalBean
 * carries the chosen institution, set either by the search screen's result under request code 201
 * or by a loaded free record.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.BaseBean;
import com.health.gw.healthhandbook.bean.YeSuanBean;
import com.health.gw.healthhandbook.bean.YeSuanSearchResultBean;
import com.health.gw.healthhandbook.bean.YeSuanTakeDetailBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONException;

/**
 * 叶酸领取记录页面
 */
public class YeSuanTakeActivity extends BaseActivity implements View.OnClickListener, BaseReponseInterface {
    /**
     * These fields are filled by the pickers, by onActivityResult or by responseType4, and the
     * save reads them back as text.
     */
    TextView tvTakeDay;
    TextView tvQingKuang;
    TextView tvSelfTake;
    TextView tvOrgnaztion;
    Button btSave;
    LinearLayout llVisible;
    LinearLayout llOrganization;
    /**
     * Options for the pickup situation. onClick compares the chosen text literally: "免费" is saved
     * as receive type 1, and any other non-empty text as type 2.
     */
    String qingKuang[] = {"免费", "自费"};
    /**
     * Options for in-person pickup. Only "是" is saved as 1; any other text, including empty, is
     * saved as 0.
     */
    String selfTake[] = {"是", "否"};
    ListView lvTake;
    /**
     * Stays null until an institution is picked or a free record is loaded. The save sends an
     * institution id only when this is non-null.
     */
    YeSuanSearchResultBean.ResponseDataDataBean hospitalBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //取消全屏
        setContentView(R.layout.yesuan_take_activity);
        llVisible = (LinearLayout) findViewById(R.id.ll_visible_pregnancy_status);
        tvTakeDay = (TextView) findViewById(R.id.tv_take_day);
        tvQingKuang = (TextView) findViewById(R.id.tv_qingkuang);
        tvSelfTake = (TextView) findViewById(R.id.tv_self_take);
        llOrganization = (LinearLayout) findViewById(R.id.ll_orgnaztion);
        lvTake = (ListView) findViewById(R.id.ll_take);
        tvOrgnaztion = (TextView) findViewById(R.id.tv_orgnaztion);
        tvOrgnaztion.setOnClickListener(this);

        btSave = (Button) findViewById(R.id.btn_save);
        btSave.setOnClickListener(this);
        tvTakeDay.setOnClickListener(this);
        tvQingKuang.setOnClickListener(this);
        tvSelfTake.setOnClickListener(this);
        llOrganization.setOnClickListener(this);
        setToolbar();
        //设置顶部颜色
        toolbar.setBackgroundColor(Color.parseColor("#EA94A4"));
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#EA94A4"), false);

        Intent intent = getIntent();
        // The presence of "modifyid" switches the screen between showing an existing record and
        // entering a new one.
        if (intent.hasExtra("modifyid")) {
            toolbarTitle.setText("叶酸领取记录详情");
            //发送请求获得数据
            try {
                YeSuanBean yeSuanBean = new YeSuanBean();
                // getIntExtra falls back to 0 if the extra holds no int.
                yeSuanBean.setReceiveLogId(intent.getIntExtra("modifyid", 0));
                showMyDialog();
                NewRequestUtil.ruquestUtil.easyRequest("1100005", Util.createJsonString(yeSuanBean), this, 4);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            toolbarTitle.setText("叶酸领取记录");
        }

        // The institution row is shown only while the situation text is exactly "免费". This also
        // fires when responseType4 sets the text.
        tvQingKuang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("免费".equals(s + "")) {
                    llOrganization.setVisibility(View.VISIBLE);
                } else {
                    llOrganization.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This watcher has no effect; none of its methods do anything.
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

    }

    @Override
    protected void setToolbar() {
        // Overrides the base toolbar setup so the navigation button finishes the screen.
        // setTitle("") leaves only toolbarTitle's text visible.
        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        //启用ActionBar应用图标的返回功能
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-ifs, but each id matches at most one branch.
        if (v.getId() == R.id.tv_orgnaztion) {
            Intent intent = new Intent(this, YeSuanSearchActivity.class);
            // Request code 201 is the one onActivityResult checks before reading the picked
            // institution.
            startActivityForResult(intent, 201);
        }
        if (v.getId() == R.id.tv_take_day) {
            Util.setDate(tvTakeDay, this);
        }

        if (v.getId() == R.id.tv_qingkuang) {
            // Util.statusChoose is given the options array and the TextView that shows the choice.
            Util.statusChoose(qingKuang, tvQingKuang, this);
        }
        if (v.getId() == R.id.tv_self_take) {
            Util.statusChoose(selfTake, tvSelfTake, this);
        }
        if (v.getId() == R.id.btn_save) {
            YeSuanBean yeSuanBean = new YeSuanBean();
            yeSuanBean.setUserId(SharedPreferences.getUserId());
            // An opened record is saved under its own id.
            if (getIntent().hasExtra("modifyid")) {
                yeSuanBean.setReceiveLogId(getIntent().getIntExtra("modifyid", 0));
            }
            // The date is required; an empty date shows a toast and returns before any request is
            // sent.
            if (!TextUtils.isEmpty(tvTakeDay.getText())) {
                yeSuanBean.setReceiveDay(tvTakeDay.getText().toString());

            } else {
                Util.showToast("请填写叶酸领取日期");
                return;
            }
            // The situation is required. For "免费", the institution text must also be non-empty
            // before saving.
            if (!TextUtils.isEmpty(tvQingKuang.getText().toString())) {
                if (tvQingKuang.getText().toString().equals("免费")) {
                    yeSuanBean.setReceiveType(1);
                    if (TextUtils.isEmpty(tvOrgnaztion.getText().toString())) {
                        Util.showToast("请选择领取机构");
                        return;
                    }
                    // hospitalBean is set by the picker or by a loaded record.
                    if (hospitalBean != null) {
                        yeSuanBean.setReceiveCompany(hospitalBean.getHospid());
                    }
                } else {
                    // A paid pickup clears the shown institution. hospitalBean is not cleared, but
                    // it is only read on the free branch.
                    tvOrgnaztion.setText(null);
                    yeSuanBean.setReceiveType(2);
                }
            } else {
                Util.showToast("请填写叶酸领取情况");
                return;
            }
            if (tvSelfTake.getText().toString().equals("是")) {
                yeSuanBean.setIsOneself(1);
            } else {
                yeSuanBean.setIsOneself(0);
            }

            //发送保存请求
            try {
                showMyDialog();
                // Tag 5 routes the reply to responseType5.
                NewRequestUtil.ruquestUtil.easyRequest("1100003", Util.createJsonString(yeSuanBean), this, 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

 @Override
    public void responseFail(String errorMessage) {
        cancleMyDialog();
        // Any failed request dismisses the dialog and shows the no-network string resource.
        Util.showToast(getResources().getString(R.string.no_net_inf));
    }

    @Override
    public void responseType1(String response) {
        cancleMyDialog();
    }

    @Override
    public void responseType2(String response) {

    }

    @Override
    public void responseType3(String response) {

    }

    @Override
    public void responseType4(String response) {
        cancleMyDialog();
        // The loaded record fills the form only on code 200; otherwise the server's message is
        // shown.
        YeSuanTakeDetailBean yeSuanTakeDetailBean = JacksonUtil.fromJson(response, YeSuanTakeDetailBean.class);
        if (yeSuanTakeDetailBean != null) {
            if (yeSuanTakeDetailBean.getResponseCode().equals("200")) {
                tvTakeDay.setText(yeSuanTakeDetailBean.getResponseData().getReceiveDay());
                // For type 1, hospitalBean is rebuilt from the returned id and name, so saving
                // again resends the same institution without a new pick. A type other than 1 or 2
                // leaves the situation field unchanged.
                if (yeSuanTakeDetailBean.getResponseData().getReceiveType() == 1) {
                    tvQingKuang.setText("免费");
                    llOrganization.setVisibility(View.VISIBLE);
                    tvOrgnaztion.setText(yeSuanTakeDetailBean.getResponseData().getReceiveCompanyName());
                    hospitalBean = new YeSuanSearchResultBean.ResponseDataDataBean();
                    hospitalBean.setHospid(yeSuanTakeDetailBean.getResponseData().getReceiveCompany());
                    hospitalBean.setHospname(yeSuanTakeDetailBean.getResponseData().getReceiveCompanyName());
                } else if (yeSuanTakeDetailBean.getResponseData().getReceiveType() == 2) {
                    tvQingKuang.setText("自费");
                    llOrganization.setVisibility(View.GONE);
                }

                // isOneself 1 shows "是"; every other value shows "否".
                if (yeSuanTakeDetailBean.getResponseData().getIsOneself() == 1) {
                    tvSelfTake.setText("是");
                } else {
                    tvSelfTake.setText("否");
                }
            } else {
                Util.showToast(yeSuanTakeDetailBean.getResponseMessage());
            }
        }
    }

 @Override
    public void responseType5(String response) {
        cancleMyDialog();
        BaseBean baseBean = JacksonUtil.fromJson(response, BaseBean.class);
        if (baseBean != null) {
            // Only a 200 code sets the sign_ok flag, says 保存成功, sets RESULT_OK and closes the
            // screen; otherwise the server's message is shown.
            if (baseBean.ResponseCode.equals("200")) {
                SharedPreferences.saveData(this,"sign_ok",true);
                Util.showToast("保存成功");
                setResult(RESULT_OK);
                finish();
            } else {
                Util.showToast(baseBean.getResponseMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to request 201 is used. A cancelled pick keeps the previous
        // hospitalBean and text.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            // The picked institution arrives as the serializable extra "data", and its name is
            // then shown.
            hospitalBean = (YeSuanSearchResultBean.ResponseDataDataBean) data.getSerializableExtra("data");

            tvOrgnaztion.setText(hospitalBean.getHospname());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


}

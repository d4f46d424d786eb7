/*
 * Shows the daily sign-in page: today's date, local weather, a quote with its praise count, and a
 * grid of labels grouped by type. onCreate binds the views and starts a one-shot Baidu location
 * fix. It registers the activity as listener on the shared request singletons and asks the server
 * for the page data while a loading dialog shows; when launched with signInOk "0" it also shows a
 * success popup and requests a points award. The location callback passes the city to a weather
 * request, and the weather reply fills the temperature line. upRequestImg fills the quote, praise
 * state and label rows; a praise tap, a return from request code 9, or a successful label deletion
 * each send a further request that updates or reloads the page, and the error callbacks close the
 * loading dialog and show a toast.
 */
package com.health.gw.healthhandbook.dynamic.signin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.Person;
import com.health.gw.healthhandbook.commui.AndroidWorkaround;
import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.dynamic.SignBean1;
import com.health.gw.healthhandbook.form.topicdeatils.topicview.AnimationPraise;
import com.health.gw.healthhandbook.offspringvideo.util.Utils;
import com.health.gw.healthhandbook.util.FullyGridLayoutManager;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.RequestUtilBaseModule;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.RequestUtils;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.yalantis.ucrop.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity implements RequestUtilPargnacyRecord.UpdataImgListener, View.OnClickListener, RequestUtilPargnacyRecord.UpdataListener, RequestUtilPargnacyRecord.UpdataImgFListener, RequestUtils.WeatherInfoListener, RequestUtilBaseModule.SingleScoreListener {

    private ImageView img_before;
    private RecyclerView rvList;
    private TextView tv_time;
    private TextView tv_temperature;
    private TextView tv_tin_sign_nubmer;
    private TextView tv_everyDay;
    private TextView tv_everyDay_auther;
    private LinearLayout ll_praise;
    private ImageView img_praise;
    /**
     * Id of the quote shown on the page, taken from the last successful load; onClick sends no
     * praise while it is null or empty.
     */
    private String wordID;
    /**
     * True once the current quote counts as praised, either from the load reply or after a
     * successful praise reply; while true, further taps send nothing.
     */
    private boolean isPraise;
    /**
     * Set to the newest instance in onCreate and never cleared here, so it points at the last
     * created page.
     */
    public static SignInActivity instance;
    /**
     * Request code checked in onActivityResult; a result carrying it makes the page reload its
     * data.
     */
    private final static int CUSTOMSTATE = 9;
    /**
     * Loading dialog; showDialog replaces it with a new instance on each call, and disMissDialog
     * closes whichever one is current.
     */
    private Dialog pd;
    /**
     * Launch extra; only the value "0" triggers the success popup and the points request.
     */
    private String signInOk = "";
    /**
     * Sign-in success popup, kept so its own image click can dismiss it.
     */
    private Dialog dialog;

    //实时获取地址的参数
    private String tempcoor = "gcj02";            // 国测局经纬度坐标系
    private LocationClient locationClientCity = null;
    /**
     * Weather key used when the package is the one logged as 小蝌蚪.
     */
    private String smallTadpolekey = "YOUR_HEWEATHER_KEY_TADPOLE";
    /**
     * Weather key used for the 母子健康 package and also for com.gw.xcheng.
     */
    private String momChildHealthKey = "YOUR_HEWEATHER_KEY_MOMCHILD";
    /**
     * City from the latest location fix, passed to the weather request.
     */
    private String localtionAddress;
    /**
     * Day condition, maximum and minimum temperature from the first daily forecast entry; each is
     * empty when the reply lacks that field.
     */
    private String cond_txt_d;
    private String tmp_max;
    private String tmp_min;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_state);
        instance = this;
        Util.immerSive(this);

        //判断虚拟键
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }

        // May be null when the extra is absent; the check below compares it in a null-safe way.
        signInOk = getIntent().getStringExtra("signInOk");
        // Views must be bound before tv_time is set on the next line and before any reply callback
        // writes to them.
        initSignInGetID();

        // The date is shown at once; weather text appears later, only after the location and
        // weather replies both arrive.
        tv_time.setText(Utils.getDate());

        //获取LocationClient类
        locationClientCity = new LocationClient(getApplicationContext());
        //注册百度定位监听
        locationClientCity.registerLocationListener(bdLocationListener);
        //设置定位参数
        initLocation();
        locationClientCity.start();
        locationClientCity.requestLocation();

        if (this != null) {
            // Only an exact "0" counts as a fresh sign-in: the popup is shown and a points request
            // is posted.
            if (signInOk != null && signInOk.equals("0")) {
                showDialogSign();
                //post数据
                Person person = new Person();
                person.setCode("15");
                person.setUserID(SharedPreferences.getUserId());
                try {
                    // Sends the points request; getScpreData is this activity's
                    // SingleScoreListener callback and is registered further down.
                    RequestUtilBaseModule.ruquestUtil.getSingleScore("100011", Util.createJsonString(person), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        RequestUtils.ruquestUtil.setWeatherListener(this);
        RequestUtilPargnacyRecord.requestRecordUtil.setDataImgListener(this);
        // Loads the page data; the payload is built by concatenation, so the user id is placed
        // into the text unquoted.
        RequestUtilPargnacyRecord.requestRecordUtil.getImage("800049", "{UserID:" + SharedPreferences.getUserId() + "}", 5);
        RequestUtilPargnacyRecord.requestRecordUtil.setDataListener(this);
        RequestUtilPargnacyRecord.requestRecordUtil.setDataImgFListener(this);
        RequestUtilBaseModule.ruquestUtil.setSingleScore(this);
        // The loading dialog opens after the request is sent; disMissDialog in each reply or error
        // callback closes it.
        showDialog();
    }

    //设置相关参数
    public void initLocation() {
        // Address info is switched on because the listener reads getCity; with a scan span of 0
        // each start gives one fix rather than periodic updates.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType(tempcoor);//可选，默认gcj02，设置返回的定位结果坐标系
        int span = 0;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        locationClientCity.setLocOption(option);
    }

    private void initSignInGetID() {
        img_before = (ImageView) findViewById(R.id.img_before);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_temperature = (TextView) findViewById(R.id.tv_temperature);
        tv_tin_sign_nubmer = (TextView) findViewById(R.id.tv_tin_sign_nubmer);
        tv_everyDay = (TextView) findViewById(R.id.tv_everyDay);
        tv_everyDay_auther = (TextView) findViewById(R.id.tv_everyDay_auther);
        ll_praise = (LinearLayout) findViewById(R.id.ll_praise);
        img_praise = (ImageView) findViewById(R.id.img_praise);
        img_before.setOnClickListener(this);
        ll_praise.setOnClickListener(this);
    }

    /**
     * Flattened rows for the label grid; the same list object is cleared and refilled on each load
     * and handed to each new adapter.
     */
    List<SignBean1.ResponseDataDataBean.LabelListsDataBean.LabelListDataBean> labelListDataBeans = new ArrayList();

    @Override
    public void onClick(View v) {
        // The back image closes the page.
        if (v.getId() == R.id.img_before) {
            finish();
        }
        if (v.getId() == R.id.ll_praise) {
            // A praise is sent only for a known quote that is not yet praised; isPraise changes
            // only when the reply in sendRequestImg succeeds.
            if (wordID != null && !wordID.equals("") && !isPraise) {
                // Request 800031 carries the quote id and user id; the scale animation plays right
                // away, before any reply arrives.
                RequestUtilPargnacyRecord.requestRecordUtil.getImage("800031", "{WordID:" + wordID + ",UserID:" + SharedPreferences.getUserId() + "}", 6);
                AnimationPraise.scale(img_praise);
            }
        }
    }

    @Override
    public void upRequestImg(String responseData) {
        disMissDialog();
        // The reply is read twice: Jackson maps it into SignBean1 for typed values, while the
        // JSONObject is used for the code check and the has() presence checks.
        SignBean1 signBean = JacksonUtil.fromJson(responseData, SignBean1.class);
        try {
            cancleMyDialog();
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.getString("ResponseCode").equals("200")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("ResponseData");
                if (jsonObject1.has("IsSignIn")) {
                    if (jsonObject1.getString("IsSignIn").equals("1")) {
                    }

                }
                // Visit count shown as text; sendRequestImg later parses this text back to an int
                // to add one.
                tv_tin_sign_nubmer.setText(signBean.getResponseData().getVisitNum() + "");
                tv_everyDay.setText(signBean.getResponseData().getContent());
                tv_everyDay_auther.setText(signBean.getResponseData().getTitle());
                wordID = signBean.getResponseData().getWordID() + "";
                // Praise state is only touched when IsPraiseIn is present; without it isPraise
                // keeps its earlier value.
                if (jsonObject1.has("IsPraiseIn")) {
                    // A user who has not signed in (IsSignIn 0) is treated as not praised whatever
                    // IsPraiseIn says; otherwise IsPraiseIn "1" marks the quote praised and
                    // colours the count blue.
                    if ((signBean.getResponseData().getIsSignIn() + "").equals("0")) {
                        isPraise = false;
                    } else {
                        if (jsonObject1.getString("IsPraiseIn").equals("1")) {
                            isPraise = true;
                            img_praise.setImageResource(R.mipmap.click);
                            tv_tin_sign_nubmer.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.color_blue));
                        }
                    }
                }
            } else {
                // A refused load has no labels: the page keeps what it shows.
                return;
            }

            // Flattens the groups into one list: each group adds a header row with type id 100,
            // followed by its labels. Two groups with 2 and 3 labels give 2 + 5 = 7 rows. A reload
            // replaces the rows.
            labelListDataBeans.clear();
            for (int i = 0; i < signBean.getResponseData().getLabelLists().size(); i++) {
                SignBean1.ResponseDataDataBean.LabelListsDataBean.LabelListDataBean labelListDataBean = new SignBean1.ResponseDataDataBean.LabelListsDataBean.LabelListDataBean();
                labelListDataBean.setTypeId(100);
                labelListDataBean.setTypeName(signBean.getResponseData().getLabelLists().get(i).getTypeName());
                labelListDataBeans.add(labelListDataBean);
                for (int j = 0; j < signBean.getResponseData().getLabelLists().get(i).getLabelList().size(); j++) {
                    labelListDataBeans.add(signBean.getResponseData().getLabelLists().get(i).getLabelList().get(j));
                }
            }

            // A new 3-column manager and adapter are built on every load, so reloads replace both.
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3);
            SignInLabelAdapter signInLabelAdapter = new SignInLabelAdapter(this, labelListDataBeans);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize = 1;
                    int type = signInLabelAdapter.getItemViewType(position);
                    // The adapter's view type sets the width: type 1 fills all 3 columns, type 2
                    // takes one column, so three type 2 labels share a row.
                    if (type == 1) {
                        spanSize = 3;
                    } else if (type != 2) {
                        spanSize = 4;
                    } else {
                        spanSize = 1;
                    }
                    return spanSize;
                }
            });
            rvList.setLayoutManager(layoutManager);
            // 15dp gaps between the 3 columns, with includeEdge true, so outer edges get spacing
            // too. A reload keeps the one already added.
            if (rvList.getItemDecorationCount() == 0) {
                rvList.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 15), true));
            }
            rvList.setAdapter(signInLabelAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showDialogSign() {
        // Built anew on each call; its only close action is a click on the image inside it.
        dialog = new Dialog(this, R.style.dialogstyle);
        dialog.setContentView(R.layout.sign_ok_popup);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.image_sign_ok);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //从标签页返回时重新请求接口，刷新页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9 reloads, with request 800010; other results pass straight to the
        // superclass.
        if (requestCode == CUSTOMSTATE) {
            RequestUtilPargnacyRecord.requestRecordUtil.getImage("800010", "{UserID:" + SharedPreferences.getUserId() + "}", 5);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendRequestImg(String dataJson) {
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            // On success the count goes up locally instead of reloading: a shown "12" becomes
            // "13", and the count turns blue like a praised load.
            if (jsonObject.getString("ResponseCode").equals("200")) {
                isPraise = true;
                img_praise.setImageResource(R.mipmap.click);
                int str_number = Integer.parseInt(tv_tin_sign_nubmer.getText().toString().trim());
                str_number = str_number + 1;
                tv_tin_sign_nubmer.setText(str_number + "");
                tv_tin_sign_nubmer.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.color_blue));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    BDLocationListener bdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix sends no weather request, so the temperature line stays empty.
            if (location != null) {
                localtionAddress = location.getCity();
                // The key depends on the package name: 小蝌蚪 uses its own key, and 母子健康 and
                // com.gw.xcheng share one; any other package sends no weather request.
                if (getPackageName().equals("com.health.huainan.healthhandbook")) {
                    Log.e("packageName", "------------> 小蝌蚪");
                    RequestUtils.ruquestUtil.requestHeweather(smallTadpolekey, localtionAddress);
                }

                if (getPackageName().equals("com.health.gw.healthhandbook")) {
                    Log.e("packageName", "------------> 母子健康");
                    RequestUtils.ruquestUtil.requestHeweather(momChildHealthKey, localtionAddress);
                }
                else if (getPackageName().equals("com.gw.xcheng")) {
                    //使用母子健康的key
                    RequestUtils.ruquestUtil.requestHeweather(momChildHealthKey, localtionAddress);
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    /**
     * 在主线程显示提示
     */
    private void sendRequestCallBack(final String str) {
        // Callbacks may run off the main thread, so the toast is posted through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToastCenter(str);
            }
        });
    }

    @Override
    public void requestImgError(Exception errorData) {
        disMissDialog();
        sendRequestCallBack("网络不佳，请稍候再试！");
    }

    @Override
    public void upRequestData(String responseData) {

    }

    @Override
    public void sendRequestData(String dataJson) {

    }

    @Override
    public void requestError(Exception errorData) {
        disMissDialog();
        sendRequestCallBack("网络不佳，请稍候再试");
    }

    @Override
    public void upResquestImgF(String responseData) {

    }

    @Override
    public void sendResquestImgF(String dataJson) {
        try {
            disMissDialog();
            JSONObject jsonObject = new JSONObject(dataJson);
            // A successful delete shows a toast and reloads the page with request 800010; a
            // refused one shows the server's ResponseMessage with an arrow appended.
            if (jsonObject.getString("ResponseCode").equals("200")) {
                sendRequestCallBack("标签删除成功");
                RequestUtilPargnacyRecord.requestRecordUtil.getImage("800010", "{UserID:" + SharedPreferences.getUserId() + "}", 5);
            } else {
                sendRequestCallBack(jsonObject.getString("ResponseMessage") + "----->");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestimgFerror(Exception errorData) {
        disMissDialog();
        sendRequestCallBack("网络不佳，请稍候再试");
    }

    /**
     * Replaces any showing loading dialog with a new one, all on the UI thread.
     */
    private void showWaittingDialog() {
        if (this != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    showDialog();
                }
            });
        }
    }

    /**
     * Posting to the UI thread lets reply and error callbacks call this from any thread; if no
     * dialog is showing, it does nothing.
     */
    private void disMissDialog() {
        if (this != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 显示加载进度对话框
     */
    private void showDialog() {
        // Can be closed with Back but not by touching outside it; its window background is made
        // transparent so only the custom layout shows.
        pd = new Dialog(this, R.style.progress_dialog);
        pd.setContentView(R.layout.customer_dialog);
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) pd.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍候");
        pd.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed and the reference cleared so this page no longer receives
        // location callbacks after it is gone.
        if (locationClientCity != null) {
            //注销百度定位监听
            locationClientCity.unRegisterLocationListener(bdLocationListener);
            locationClientCity = null;
        }
    }

    @Override
    public void getWeatherOk(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Walks HeWeather6[0].daily_forecast[0]; an empty or absent array at either level
            // leaves the temperature text unchanged.
            if (jsonObject.has("HeWeather6")) {
                JSONArray jsonArray1 = jsonObject.getJSONArray("HeWeather6");
                if (jsonArray1.length() != 0) {
                    //获取第一个元素
                    JSONObject jsonObject1 = (JSONObject) jsonArray1.get(0);
                    if (jsonObject1.has("status") && jsonObject1.getString("status").equals("ok")) {
                        if (jsonObject1.has("daily_forecast")) {
                            JSONArray jsonArray = jsonObject1.getJSONArray("daily_forecast");
                            if (jsonArray.length() != 0) {
                                JSONObject datailWeather = (JSONObject) jsonArray.get(0);
                                cond_txt_d = datailWeather.has("cond_txt_d") ? datailWeather.getString("cond_txt_d") : "";
                                tmp_max = datailWeather.has("tmp_max") ? datailWeather.getString("tmp_max") : "";
                                tmp_min = datailWeather.has("tmp_min") ? datailWeather.getString("tmp_min") : "";
                                // With cond_txt_d 晴, tmp_min 12 and tmp_max 20 the line reads "晴
                                // 12℃ - 20℃".
                                tv_temperature.setText(cond_txt_d + "  " + tmp_min + "℃" + " - " + tmp_max + "℃");
                            }
                        }
                    } else {
                        // Any status other than "ok", or no status at all, clears the line.
                        tv_temperature.setText("");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getWeatherError(Exception errorData) {

    }

    @Override
    public void getScpreData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // On success a toast names the award: Name 签到 with Score 5 reads "签到增加5积分"; other
            // response codes show nothing.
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

}

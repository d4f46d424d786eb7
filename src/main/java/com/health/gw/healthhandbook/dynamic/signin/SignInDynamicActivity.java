/*
 * A screen for writing and posting a sign-in entry under a label. The edit field is seeded with a
 * coloured "#name#" tag, and a TextWatcher keeps CLICK_STATUS, isSelect and the topic button in
 * step with whether the text still holds a tag. The user can toggle that tag or pull in the day's
 * words. Submitting sends request "800052" with the text minus its tag prefix, plus either a
 * Base64 picture or a label resource id; CLICK_STATUS picks type 1 (with the label id) or type 2.
 * A one-shot location fix, trimmed through its province marker, reaches tv_click_address through a
 * worker thread and the handler.
 */
package com.health.gw.healthhandbook.dynamic.signin;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.SignInBean;
import com.health.gw.healthhandbook.bean.SignSubmitBean;
import com.health.gw.healthhandbook.commui.AndroidWorkaround;
import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.dynamic.DayWordsBean;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.RequestUtils;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInDynamicActivity extends BaseActivity implements View.OnClickListener, RequestUtilPargnacyRecord.UpdataListener, RequestUtils.DataInfoListener {
    private ImageView img_sign_dunamic_before;
    private TextView tv_sign_dynamic;
    private String SignInLabelID;
    private EditText et_signin_content;
    private TextView tv_froum;
    private TextView tv_click_address;
    /**
     * Message code that the handler acts on. WorkThread sends it once an address is ready.
     */
    private static final int COMPLETED = 0;
    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity. That
     * lets it touch tv_click_address after a background thread posts COMPLETED.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == COMPLETED) {
                tv_click_address.setText(" " + strAdress);
            }
        }

    };
    /**
     * Written by the location listener and read by the handler; the worker thread only passes the
     * message between them.
     */
    private String strAdress;
    private LocationClient locationClient = null;
    /**
     * Static and written by LocaldReceiver, so it outlives any single activity instance.
     */
    public static String localAdress;
    /**
     * Coordinate type handed to LocationClientOption.setCoorType in initLocation.
     */
    private String tempcoor = "gcj02";
    private TextView tv_show_address;
    private ImageView img_bg;
    /**
     * The drawables are loaded when the field is set up, from the application context. They get
     * bounds in onCreate, because setCompoundDrawables draws nothing without them.
     */
    Drawable drawable_no = ApplicationContext.getContext().getResources().getDrawable(R.mipmap.forum);
    Drawable drawable_ok = ApplicationContext.getContext().getResources().getDrawable(R.mipmap.forum_ok);
    Drawable drawable_coffe_ok = ApplicationContext.getContext().getResources().getDrawable(R.mipmap.sign_coffe1);
    Drawable drawable_coffe_no = ApplicationContext.getContext().getResources().getDrawable(R.mipmap.sign_coffe_gray);
    private boolean isSelect = false;
    /**
     * 1 means the text carries a tag, and submit sends type 1 with the label id; 0 sends type 2
     * without it. The watcher, the topic toggle, upDataUi and upRequestData all write it.
     */
    private int CLICK_STATUS;
    private int labelNameLength;
    private TextView tvClickDay;
    private Dialog pd;
    /**
     * Gates the whole TextWatcher. upRequestData clears it around its own setText("") so that
     * clearing does not reset the tag state.
     */
    public boolean textChangeType = true;
    private SimpleDraweeView my_sign_img;
    private SignInBean inBean;
    Intent intent;
    String name;
    String pic;
    int id;
    /**
     * Filled only when resourceType is 1. Otherwise it stays null and labelResourceId is sent
     * instead.
     */
    String base64=null;
    int resourceType = 1;
    int labelResourceId;
    /**
     * Reads the label name, picture, id and resource type from the intent. It then starts a
     * location request and binds the views. The views come last, after name is known, because
     * seeding the tag needs it.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_dynamic);
        Util.immerSive(this);
        intent = getIntent();
        name = intent.getStringExtra("name");
        pic = intent.getStringExtra("pic");
        id = intent.getIntExtra("id", 0);
        resourceType=intent.getIntExtra("type", 1);
        labelResourceId = intent.getIntExtra("labelResourceId", 0);
        // Type 1 means the picture itself is uploaded, so pic is encoded now, with a null bitmap
        // passed in. Any other type sends only labelResourceId.
        if(resourceType ==1) {
            Bitmap bitmap = null;
            base64 = Util.imgToBase64(pic, bitmap, null);
        }
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(this.findViewById(android.R.id.content));
        }
        SignInLabelID = getIntent().getStringExtra("SignInLabelID");
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());
        // drawable_ok takes its size from drawable_no's minimum width and height, not from its
        // own.
        drawable_ok.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());
        drawable_coffe_ok.setBounds(0, 0, drawable_coffe_ok.getMinimumWidth(), drawable_coffe_ok.getMinimumHeight());
        locationClient = new LocationClient(getApplicationContext());
        // The listener is registered and the options are applied before start(); requestLocation
        // then asks for the fix that onReceiveLocation handles.
        locationClient.registerLocationListener(bdLocationListenerSign);
        initLocation();
        locationClient.start();
        locationClient.requestLocation();
        initSignInDynamicGetID();
    }

    /**
     * Asks for a high-accuracy fix with GPS on and scan span 0, which is a single fix rather than
     * a repeating one. It also requests an address, because the listener ignores any result
     * without getAddrStr.
     */
    public void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType(tempcoor);
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        locationClient.setLocOption(option);
    }

    private void initSignInDynamicGetID() {
        img_sign_dunamic_before = (ImageView) findViewById(R.id.img_sign_dunamic_before);
        tv_sign_dynamic = (TextView) findViewById(R.id.tv_sign_dynamic);
        et_signin_content = (EditText) findViewById(R.id.et_signin_content);
        tvClickDay = (TextView) findViewById(R.id.tv_click_day);
        tvClickDay.setOnClickListener(this);
        my_sign_img = (SimpleDraweeView) findViewById(R.id.my_sign_img);
        img_bg = (ImageView) findViewById(R.id.img_bg);
        tv_froum = (TextView) findViewById(R.id.tv_froum);
        tv_click_address = (TextView) findViewById(R.id.tv_click_address);
        // The watcher is attached before the tag is written below, so that setText already runs
        // afterTextChanged. Since the tag has two '#', that run sets tag mode on.
        EditCgange textChange = new EditCgange();
        et_signin_content.addTextChangedListener(textChange);


        img_sign_dunamic_before.setOnClickListener(this);
        tv_sign_dynamic.setOnClickListener(this);
        tv_froum.setOnClickListener(this);
        tv_click_address.setOnClickListener(this);
        isSelect = true;
        CLICK_STATUS = 1;
        Glide.with(this).load(pic).into(my_sign_img);
        // The tag is written as "#" + name + "#", so its length is labelNameLength + 2. The other length
        // checks and clipStringContent all rely on this.
        labelNameLength = name.length();
        String headStr = "<font color='#15599b'>" + "#" + name + "#" + "</font>";
        et_signin_content.setText(Html.fromHtml(headStr));
        // Places the cursor after the seeded tag so that typing continues behind it.
        et_signin_content.setSelection(et_signin_content.getText().toString().trim().length());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_sign_dunamic_before) {
            finish();
        }
        // Submit path. Both branches drop the first labelNameLength + 2 characters, so with name
        // "Run" the text "#Run#hi" is sent as "hi". Only the CLICK_STATUS == 1 branch adds type 1
        // and SignInLabelID.
        if (v.getId() == R.id.tv_sign_dynamic) {
            showMyDialog();
            if (CLICK_STATUS == 1) {
                getStrTitle(et_signin_content.getText().toString().trim());
                String content = clipStringContent(et_signin_content.getText().toString().trim());
                SignSubmitBean signSubmitBean = new SignSubmitBean();
                if(resourceType==1){
                    signSubmitBean.setPic(base64);
                }else{
                    signSubmitBean.setLabelResourceId(labelResourceId);
                }
                signSubmitBean.setUserId(Integer.parseInt(SharedPreferences.getUserId()));
                signSubmitBean.setContent(content);
                signSubmitBean.setType(1);
                signSubmitBean.setSignInLabelID(id + "");
                try {
                    // The listener is set on the shared RequestUtils instance right before each
                    // request, so its reply comes back to this activity.
                    RequestUtils.ruquestUtil.setInfoListener(this);
                    RequestUtils.ruquestUtil.requestInfo("800052", Util.createJsonString(signSubmitBean));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String content = clipStringContent(et_signin_content.getText().toString().trim());
                SignSubmitBean signSubmitBean = new SignSubmitBean();
                if(resourceType==1){
                    signSubmitBean.setPic(base64);
                }else{
                    signSubmitBean.setLabelResourceId(labelResourceId);
                }
                signSubmitBean.setUserId(Integer.parseInt(SharedPreferences.getUserId()));
                signSubmitBean.setContent(content);
                signSubmitBean.setType(2);
                try {
                    RequestUtils.ruquestUtil.setInfoListener(this);
                    RequestUtils.ruquestUtil.requestInfo("800052", Util.createJsonString(signSubmitBean));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if (v.getId() == R.id.tv_click_address) {

        }
        if (v.getId() == R.id.tv_froum) {
            // Turning the topic on puts the coloured "#name#" tag back when the text does not
            // already start with it. When the text is at least tag length, the tag is followed by
            // those first labelNameLength + 2 characters. Turning it off clears the whole field, but
            // only if it has text.
            if (!isSelect) {
                isSelect = true;
                CLICK_STATUS = 1;
                if (et_signin_content.getText().toString().trim().length() >= labelNameLength + 2) {
                    String strContent = et_signin_content.getText().toString().trim().substring(0, labelNameLength + 2);
                    String standardStr = "#" + name + "#";
                    if (!strContent.equals(standardStr)) {
                        String contentStr = "<font color='#15599b'>" + standardStr + "</font>" + "<font color='#131313'>" + strContent + "</font>";
                        // This setText fires the watcher, which recomputes CLICK_STATUS and
                        // isSelect and restyles tv_froum. The tags here only set colours; they
                        // don't change the length checks.
                        et_signin_content.setText(Html.fromHtml(contentStr));
                    }
                } else {
                    String strContent = et_signin_content.getText().toString().trim();
                    String standardStr = "#" + name + "#";
                    if (!strContent.equals(standardStr)) {
                        String contentStr = "<font color='#15599b'>" + standardStr + "</font>" + "<font color='#131313'>" + strContent + "</font>";
                        et_signin_content.setText(Html.fromHtml(contentStr));
                    }
                }
            } else {
                isSelect = false;
                if (et_signin_content.getText().toString().trim().length() != 0) {
                    // Turning the topic off only drops CLICK_STATUS when there was text to clear.
                    // setText("") then runs the watcher, whose no-'#' path also sets both flags
                    // off.
                    CLICK_STATUS = 0;
                    et_signin_content.setText("");
                }
            }
            // Uses the untrimmed length so the cursor lands at the very end of the field.
            et_signin_content.setSelection(et_signin_content.getText().toString().length());
        }
        if (v.getId() == R.id.tv_click_day) {
            // Fetches the day's words with request "800051" and an empty JSON body. The reply
            // comes back to this activity through upRequestData.
            RequestUtilPargnacyRecord.requestRecordUtil.getInfo("800051", "{}", 3);
            RequestUtilPargnacyRecord.requestRecordUtil.setDataListener(this);
            // The day button is only restyled as chosen here; no code shown sets it back.
            tvClickDay.setTextColor(Color.parseColor("#d6647a"));
            tvClickDay.setCompoundDrawables(drawable_coffe_ok, null, null, null);
        }
    }

    /**
     * Returns the text between the first and last '#', so "#Run#go" gives "Run"; "" without two '#'.
     */
    private String getStrTitle(String trim) {
        int strNumUse = getStrNum(trim, 0);
        int endNumUse = getStrNum(trim, 1);
        return endNumUse > strNumUse ? trim.substring(strNumUse + 1, endNumUse) : "";
    }

    /**
     * Drops the "#name#" prefix, which is labelNameLength + 2 characters. With name "Run" (3),
     * "#Run#today" becomes "today". Text shorter than the prefix throws inside the try, and an
     * empty string is returned.
     */
    private String clipStringContent(String content) {
        String s = "";
        try {
            s = content.substring(labelNameLength + 2, content.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    @Override
    public void signInOk(String response) {
        try {
            cancleMyDialog();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("ResponseCode").equals("200")) {
                sendRequestCallBack("发表成功");
                upDateBackInterface.updateBackData();
                SignInActivity.instance.finish();
                SignPictureActiivty.instance.finish();
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void requesIError(Exception errorData) {
        sendRequestCallBack("网络不佳，请稍候再试");
    }

    /**
     * After each edit, decides whether the text still counts as tagged. It then sets CLICK_STATUS
     * and isSelect to match, and swaps tv_froum's icon and colour. Only the off paths also set the
     * edit text colour.
     */
    class EditCgange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (textChangeType) {
                // The length test uses the untrimmed text, while strContent below is trimmed.
                if (et_signin_content.getText().length() >= labelNameLength + 2) {
                    String strContent = et_signin_content.getText().toString().trim();
                    String standardStr = "#" + name + "#";
                    // At exactly tag length, tag mode is on when getStrNum's first and last '#'
                    // indexes differ. A lone '#' leaves the last index at 0, so with a 3-letter
                    // name "ab#xy" counts as on but "#abxy" as off.
                    if (et_signin_content.getText().length() == labelNameLength + 2) {
                        Log.e("Change", "--->0 ");
                        if (!strContent.equals(standardStr)) {
                            int strNumUse = getStrNum(strContent, 0);
                            int endNumUse = getStrNum(strContent, 1);
                            if (strNumUse != endNumUse) {
                                CLICK_STATUS = 1;
                                isSelect = true;
                                tv_froum.setCompoundDrawables(drawable_ok, null, null, null);
                                tv_froum.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.forum_sign));
                            } else {
                                CLICK_STATUS = 0;
                                isSelect = false;
                                et_signin_content.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.black_color));
                                tv_froum.setCompoundDrawables(drawable_no, null, null, null);
                                tv_froum.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.text_change));
                            }
                        } else {
                            int strNumUse = getStrNum(strContent, 0);
                            int endNumUse = getStrNum(strContent, 1);
                            if (strNumUse != endNumUse) {
                                CLICK_STATUS = 1;
                                isSelect = true;
                                tv_froum.setCompoundDrawables(drawable_ok, null, null, null);
                                tv_froum.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.forum_sign));
                            } else {
                                CLICK_STATUS = 0;
                                isSelect = false;
                                et_signin_content.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.black_color));
                                tv_froum.setCompoundDrawables(drawable_no, null, null, null);
                                tv_froum.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.text_change));
                            }
                        }
                    } else {
                        // Longer text that differs from the bare tag is tagged when it holds at
                        // least two '#' anywhere.
                        if (!strContent.equals(standardStr)) {
                            int lengthStr = getStrNum(strContent, 2);
                            if (lengthStr >= 2) {
                                CLICK_STATUS = 1;
                                isSelect = true;
                                tv_froum.setCompoundDrawables(drawable_ok, null, null, null);
                                tv_froum.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.forum_sign));
                            } else {
                                CLICK_STATUS = 0;
                                isSelect = false;
                                et_signin_content.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.black_color));
                                tv_froum.setCompoundDrawables(drawable_no, null, null, null);
                                tv_froum.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.text_change));
                            }
                        } else {
                            CLICK_STATUS = 1;
                            isSelect = true;
                            tv_froum.setCompoundDrawables(drawable_ok, null, null, null);
                            tv_froum.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.forum_sign));
                        }
                    }
                } else {
                    // Text shorter than the tag uses the same first/last index test. With no '#'
                    // both indexes are 0, so an empty field turns tag mode off.
                    String strContent = et_signin_content.getText().toString().trim();
                    Log.e("strContent", "-----2-------------1------>  长度小于标准长度");
                    int strNumUse = getStrNum(strContent, 0);
                    int endNumUse = getStrNum(strContent, 1);
                    Log.e("strContent", "-----2------------2------->  长度小于标准长度" + strNumUse + "  " + endNumUse);
                    if (strNumUse != endNumUse) {
                        CLICK_STATUS = 1;
                        isSelect = true;
                        tv_froum.setCompoundDrawables(drawable_ok, null, null, null);
                        tv_froum.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.forum_sign));
                    } else {
                        CLICK_STATUS = 0;
                        isSelect = false;
                        et_signin_content.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.black_color));
                        tv_froum.setCompoundDrawables(drawable_no, null, null, null);
                        tv_froum.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.text_color));
                    }
                }
            }

        }


    }

    /**
     * One pass over the text. strNum keeps the first '#' index, endNum the last index once a
     * second '#' appears (otherwise 0), and k counts them all. start 0 returns the first index, 1
     * the last, and any other value the count. For example, "#Run#go" gives 0, 4 and 2.
     */
    private int getStrNum(String strContent, int start) {
        int strNum = 0;
        int k = 0;
        int endNum = 0;
        for (int i = 0; i < strContent.length(); i++) {
            if ((String.valueOf(strContent.charAt(i)).equals("#"))) {
                if (k == 0) {
                    strNum = i;
                } else {
                    endNum = i;
                }
                k++;
            }
        }
        if (start == 0) {
            return strNum;
        } else if (start == 1) {
            return endNum;
        } else {
            return k;
        }
    }

    @Override
    public void upRequestData(String responseData) {
        // The watcher is paused only while the field is emptied, so that an empty field cannot
        // flip CLICK_STATUS to 0. It is turned back on before the new text goes in, so that text
        // is re-evaluated.
        textChangeType = false;
        DayWordsBean dayWordsBean = JacksonUtil.fromJson(responseData, DayWordsBean.class);
        et_signin_content.setText("");
        textChangeType = true;
        // Keeps the current mode: a tagged field gets the tag back in front of the day's words,
        // while an untagged one gets the plain words.
        if (CLICK_STATUS == 1) {
            String standardStr = "#" + name + "#";
            String contentStr = "<font color='#15599b'>" + standardStr + "</font>" + "<font color='#131313'>" + dayWordsBean.getResponseData().getContent() + "</font>";
            et_signin_content.setText(Html.fromHtml(contentStr));
        } else {
            et_signin_content.setText(dayWordsBean.getResponseData().getContent());
        }
        if (et_signin_content.getText() != null) {
            et_signin_content.setSelection(et_signin_content.getText().length());
        }

    }

    /**
     * Re-seeds the header from inBean's label on the UI thread. labelNameLength is updated so the prefix
     * stripped on submit matches the new tag.
     */
    private void upDataUi() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set directly because the text about to be written starts with the tag; the
                // watcher reaches the same result when setText fires.
                CLICK_STATUS = 1;
                my_sign_img.setImageURI(inBean.getLabelImage());
                labelNameLength = inBean.getLabelName().length();
                String headStr = "<font color='#15599b'>" + "#" + inBean.getLabelName() + "#" + "</font>";
                et_signin_content.setText(Html.fromHtml(headStr));
                et_signin_content.setSelection(et_signin_content.getText().toString().trim().length());
            }
        });

    }

    @Override
    public void sendRequestData(String dataJson) {
        try {
            disMissDialog();
            JSONObject jsonObject = new JSONObject(dataJson);
            if (jsonObject.getString("ResponseCode").equals("200")) {
                upDateBackInterface.updateBackData();
                sendRequestCallBack("发表成功");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(Exception errorData) {
        disMissDialog();
        img_bg.setVisibility(View.GONE);
        sendRequestCallBack("网络不佳，请稍候再试");
    }

    /**
     * Runs on the UI thread. It dismisses any dialog that is still showing before showDialog
     * replaces the pd reference with a new one.
     */
    private void showWaittingDialog(final String showStr) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                showDialog(showStr);
            }
        });
    }

    /**
     * Posted to the UI thread so any callback can call it. It does nothing when no dialog was ever
     * made or when it is already hidden.
     */
    private void disMissDialog() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * Builds a new loading dialog each time and keeps it in pd. Back can cancel it, but a touch
     * outside cannot. It must run on the UI thread, as both callers here do.
     */
    private void showDialog(String str) {
        pd = new Dialog(this, R.style.progress_dialog);
        pd.setContentView(R.layout.customer_dialog);
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) pd.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(str);
        pd.show();
    }

    /**
     * Wraps the toast in runOnUiThread, so request callbacks on any thread can report through it.
     */
    private void sendRequestCallBack(final String str) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToastCenter(str);
            }
        });
    }

    /**
     * Posts COMPLETED to the handler, so the address is set on the handler's thread rather than
     * the location callback's.
     */
    private class WorkThread extends Thread {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = COMPLETED;
            handler.sendMessage(msg);
        }
    }

    BDLocationListener bdLocationListenerSign = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            // A failed fix has no address.
            if (null != location && location.getAddrStr() != null) {
                // Drops the first two characters, then removes everything through the first "省".
                // For example, "XYAbc省Def" becomes "Abc省Def" and then "Def". Without that marker,
                // indexOf gives -1, deStr is "", and the text stays unchanged.
                StringBuffer sb = new StringBuffer(location.getAddrStr());
                String strAddress = sb.delete(0, 2).toString();
                int i = strAddress.indexOf("省");
                String deStr = strAddress.substring(0, i + 1);
                strAdress = strAddress.replace(deStr, "");
                Log.e("sstrAdress", "------Ding------------->" + strAdress);
                // A new thread per fix, used only to pass the message to the handler.
                new WorkThread().start();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(bdLocationListenerSign);
            locationClient = null;
        }
    }

    /**
     * Static receiver that strips the "SignIn" extra through its first "省" and stores the rest in
     * localAdress. It expects the extra to be present; if it is missing, getAddress is null and
     * indexOf throws.
     */
    public static class LocaldReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String getAddress = intent.getStringExtra("SignIn");
            int i = getAddress.indexOf("省");
            String deStr = getAddress.substring(0, i + 1);
            localAdress = getAddress.replace(deStr, "");
        }
    }
}

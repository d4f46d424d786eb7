/*
 * Collects a birth registration form (intent extra type 1) or a birth approval form (any other
 * type) across four collapsible sections, and sends the result to ChildRegistSpecific as JSON
 * built from a BirthRegistSpecificBean. Pick lists come from server code tables: a tap sets
 * codeType, getChoice sends the request, and upRequestImg reads the same codeType to decide which
 * field gets the list. Address fields use a cascading Selector. Its provideData calls
 * getAreaSelector, and sendRequestImg either feeds back the next level or ends the walk. A
 * separate fetch fills still-empty fields from a stored profile through readHealth and setData.
 */
package com.health.gw.healthhandbook.lifeservice;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.DataProvider;
import chihane.jdaddressselector.ISelectAble;
import chihane.jdaddressselector.SelectedListener;
import chihane.jdaddressselector.Selector;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.AreaSelecotrBean;
import com.health.gw.healthhandbook.bean.BirthRegistSpecificBean;
import com.health.gw.healthhandbook.bean.CheckVerity;
import com.health.gw.healthhandbook.bean.CodeTableBean;
import com.health.gw.healthhandbook.bean.EncodedBean;
import com.health.gw.healthhandbook.bean.LaquRootBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.commui.PrefectInformationActivity;
import com.health.gw.healthhandbook.util.GsonUtils;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.RequestUtilVaccinate;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进行生育登记
 */

public class BirthRegistSpecific extends BaseActivity implements View.OnClickListener, RequestUtilPargnacyRecord.UpdataImgListener,
        RequestUtilVaccinate.HealthRead {
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.back_home)
    FrameLayout backHome;
    @BindView(R.id.tv_laqu)
    TextView tvLaqu;
    @BindView(R.id.et_one_name)
    EditText etOneName;
    @BindView(R.id.et_one_phone)
    EditText etOnePhone;
    @BindView(R.id.tv_one_accord)
    TextView tvOneAccord;
    @BindView(R.id.iv_one_accord)
    ImageView ivOneAccord;
    @BindView(R.id.tv_one_accept)
    TextView tvOneAccept;
    @BindView(R.id.iv_one_accept)
    ImageView ivOneAccept;
    @BindView(R.id.tv_one_order)
    TextView tvOneOrder;
    @BindView(R.id.iv_one_order)
    ImageView ivOneOrder;
    @BindView(R.id.tv_two_pregnant_type)
    TextView tvTwoPregnantType;
    @BindView(R.id.iv_two_pregnant_type)
    ImageView ivTwoPregnantType;
    @BindView(R.id.tv_two_pregnant_time)
    TextView tvTwoPregnantTime;
    @BindView(R.id.iv_two_pregnant_time)
    ImageView ivTwoPregnantTime;
    @BindView(R.id.et_two_name)
    EditText etTwoName;
    @BindView(R.id.tv_two_birth)
    TextView tvTwoBirth;
    @BindView(R.id.iv_two_birth)
    ImageView ivTwoBirth;
    @BindView(R.id.tv_two_iden_type)
    TextView tvTwoIdenType;
    @BindView(R.id.iv_two_iden_type)
    ImageView ivTwoIdenType;
    @BindView(R.id.et_two_idcard)
    EditText etTwoIdcard;
    @BindView(R.id.tv_two_marriage)
    TextView tvTwoMarriage;
    @BindView(R.id.iv_two_marriage)
    ImageView ivTwoMarriage;
    @BindView(R.id.tv_two_nation)
    TextView tvTwoNation;
    @BindView(R.id.iv_two_nation)
    ImageView ivTwoNation;
    @BindView(R.id.tv_two_degree_educ)
    TextView tvTwoDegreeEduc;
    @BindView(R.id.iv_two_degree_educ)
    ImageView ivTwoDegreeEduc;
    @BindView(R.id.tv_two_only_child)
    TextView tvTwoOnlyChild;
    @BindView(R.id.iv_two_only_child)
    ImageView ivTwoOnlyChild;
    @BindView(R.id.et_two_work_unit)
    EditText etTwoWorkUnit;
    @BindView(R.id.et_two_work_duties)
    EditText etTwoWorkDuties;
    @BindView(R.id.et_two_phone)
    EditText etTwoPhone;
    @BindView(R.id.tv_two_nationality)
    TextView tvTwoNationality;
    @BindView(R.id.iv_two_nationality)
    ImageView ivTwoNationality;
    @BindView(R.id.tv_two_household)
    TextView tvTwoHousehold;
    @BindView(R.id.iv_two_household)
    ImageView ivTwoHousehold;
    @BindView(R.id.et_two_household_detailed)
    EditText etTwoHouseholdDetailed;
    @BindView(R.id.tv_two_live)
    TextView tvTwoLive;
    @BindView(R.id.iv_two_live)
    ImageView ivTwoLive;
    @BindView(R.id.et_two_live_detailed)
    EditText etTwoLiveDetailed;
    @BindView(R.id.et_three_name)
    EditText etThreeName;
    @BindView(R.id.tv_three_birth)
    TextView tvThreeBirth;
    @BindView(R.id.iv_three_birth)
    ImageView ivThreeBirth;
    @BindView(R.id.tv_three_iden_type)
    TextView tvThreeIdenType;
    @BindView(R.id.iv_three_iden_type)
    ImageView ivThreeIdenType;
    @BindView(R.id.et_three_idcard)
    EditText etThreeIdcard;
    @BindView(R.id.tv_three_marriage)
    TextView tvThreeMarriage;
    @BindView(R.id.iv_three_marriage)
    ImageView ivThreeMarriage;
    @BindView(R.id.tv_three_nation)
    TextView tvThreeNation;
    @BindView(R.id.iv_three_nation)
    ImageView ivThreeNation;
    @BindView(R.id.tv_three_degree_educ)
    TextView tvThreeDegreeEduc;
    @BindView(R.id.iv_three_degree_educ)
    ImageView ivThreeDegreeEduc;
    @BindView(R.id.tv_three_only_child)
    TextView tvThreeOnlyChild;
    @BindView(R.id.iv_three_only_child)
    ImageView ivThreeOnlyChild;
    @BindView(R.id.et_three_work_unit)
    EditText etThreeWorkUnit;
    @BindView(R.id.et_three_work_duties)
    EditText etThreeWorkDuties;
    @BindView(R.id.et_three_phone)
    EditText etThreePhone;
    @BindView(R.id.tv_three_nationality)
    TextView tvThreeNationality;
    @BindView(R.id.iv_three_nationality)
    ImageView ivThreeNationality;
    @BindView(R.id.et_four_marry_num)
    EditText etFourMarryNum;
    @BindView(R.id.et_four_marry_organ)
    EditText etFourMarryOrgan;
    @BindView(R.id.tv_four_marry_time)
    TextView tvFourMarryTime;
    @BindView(R.id.iv_four_marry_time)
    ImageView ivFourMarryTime;
    @BindView(R.id.btn_birth_save)
    Button btnBirthSave;
    @BindView(R.id.ll_two_total)
    LinearLayout llTwoTotal;
    @BindView(R.id.ll_three_total)
    LinearLayout llThreeTotal;
    @BindView(R.id.ll_four_total)
    LinearLayout llFourTotal;
    @BindView(R.id.iv_three_household)
    ImageView ivThreeHousehold;
    @BindView(R.id.tv_three_household)
    TextView tvThreeHousehold;
    @BindView(R.id.et_three_household_detailed)
    EditText etThreeHouseholdDetailed;
    @BindView(R.id.iv_three_live)
    ImageView ivThreeLive;
    @BindView(R.id.tv_three_live)
    TextView tvThreeLive;
    @BindView(R.id.et_three_live_detailed)
    EditText etThreeLiveDetailed;
    @BindView(R.id.iv_one_crowd)
    ImageView ivOneCrowd;
    @BindView(R.id.tv_one_crowd)
    TextView tvOneCrowd;
    @BindView(R.id.pb_get)
    ProgressBar pbGet;
    @BindView(R.id.rl_one_accept)
    LinearLayout rlOneAccept;
    @BindView(R.id.rl_one_order)
    LinearLayout rlOneOrder;
    @BindView(R.id.rl_one_accord)
    LinearLayout rlOneAccord;
    @BindView(R.id.rl_two_iden_type)
    LinearLayout rlTwoIdenType;
    @BindView(R.id.rl_three_birth)
    LinearLayout rlThreeBirth;
    @BindView(R.id.rl_three_iden_type)
    LinearLayout rlThreeIdenType;
    @BindView(R.id.iv_one_reset)
    ImageView ivOneReset;
    @BindView(R.id.rl_one_crowd)
    LinearLayout rlOneCrowd;
    @BindView(R.id.rl_one_top)
    LinearLayout rlOneTop;
    @BindView(R.id.iv_one_top)
    ImageView ivOneTop;
    @BindView(R.id.ll_one_total)
    LinearLayout llOneTotal;
    @BindView(R.id.iv_two_top)
    ImageView ivTwoTop;
    @BindView(R.id.rl_two_top)
    LinearLayout rlTwoTop;
    @BindView(R.id.iv_three_top)
    ImageView ivThreeTop;
    @BindView(R.id.rl_three_top)
    LinearLayout rlThreeTop;
    @BindView(R.id.iv_four_top)
    ImageView ivFourTop;
    @BindView(R.id.rl_four_top)
    LinearLayout rlFourTop;
    @BindView(R.id.ll_one_info)
    LinearLayout llOneInfo;
    @BindView(R.id.ll_two_info)
    LinearLayout llTwoInfo;
    @BindView(R.id.ll_three_info)
    LinearLayout llThreeInfo;
    @BindView(R.id.ll_four_info)
    LinearLayout llFourInfo;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.rl_four_marry_num)
    LinearLayout rlFourMarryNum;
    @BindView(R.id.rl_four_marry_organ)
    LinearLayout rlFourMarryOrgan;
    @BindView(R.id.rl_four_marry_time)
    LinearLayout rlFourMarryTime;
    @BindView(R.id.rl_one_name)
    LinearLayout rlOneName;
    @BindView(R.id.rl_one_phone)
    LinearLayout rlOnePhone;
    @BindView(R.id.rl_three_degree_educ)
    LinearLayout rlThreeDegreeEduc;
    @BindView(R.id.rl_three_household)
    LinearLayout rlThreeHousehold;
    @BindView(R.id.rl_three_household_detailed)
    LinearLayout rlThreeHouseholdDetailed;
    @BindView(R.id.rl_three_idcard)
    LinearLayout rlThreeIdcard;
    @BindView(R.id.rl_three_live)
    LinearLayout rlThreeLive;
    @BindView(R.id.rl_three_live_detailed)
    LinearLayout rlThreeLiveDetailed;
    @BindView(R.id.rl_three_marriage)
    LinearLayout rlThreeMarriage;
    @BindView(R.id.rl_three_name)
    LinearLayout rlThreeName;
    @BindView(R.id.rl_three_nation)
    LinearLayout rlThreeNation;
    @BindView(R.id.rl_three_nationality)
    LinearLayout rlThreeNationality;
    @BindView(R.id.rl_three_only_child)
    LinearLayout rlThreeOnlyChild;
    @BindView(R.id.rl_three_phone)
    LinearLayout rlThreePhone;
    @BindView(R.id.rl_three_work_duties)
    LinearLayout rlThreeWorkDuties;
    @BindView(R.id.rl_three_work_unit)
    LinearLayout rlThreeWorkUnit;
    @BindView(R.id.rl_two_birth)
    LinearLayout rlTwoBirth;
    @BindView(R.id.rl_two_degree_educ)
    LinearLayout rlTwoDegreeEduc;
    @BindView(R.id.rl_two_household)
    LinearLayout rlTwoHousehold;
    @BindView(R.id.rl_two_household_detailed)
    LinearLayout rlTwoHouseholdDetailed;
    @BindView(R.id.rl_two_idcard)
    LinearLayout rlTwoIdcard;
    @BindView(R.id.rl_two_live)
    LinearLayout rlTwoLive;
    @BindView(R.id.rl_two_live_detailed)
    LinearLayout rlTwoLiveDetailed;
    @BindView(R.id.rl_two_marriage)
    LinearLayout rlTwoMarriage;
    @BindView(R.id.rl_two_name)
    LinearLayout rlTwoName;
    @BindView(R.id.rl_two_nation)
    LinearLayout rlTwoNation;
    @BindView(R.id.rl_two_nationality)
    LinearLayout rlTwoNationality;
    @BindView(R.id.rl_two_only_child)
    LinearLayout rlTwoOnlyChild;
    @BindView(R.id.rl_two_phone)
    LinearLayout rlTwoPhone;
    @BindView(R.id.rl_two_pregnant_time)
    LinearLayout rlTwoPregnantTime;
    @BindView(R.id.rl_two_pregnant_type)
    LinearLayout rlTwoPregnantType;
    @BindView(R.id.rl_two_work_duties)
    LinearLayout rlTwoWorkDuties;
    @BindView(R.id.rl_two_work_unit)
    LinearLayout rlTwoWorkUnit;

    /**
     * Read from SharedPreferences in onCreate and copied into ctb and asb, so every code-table and
     * area request carries the same user identity; brsb reads the same preferences again.
     */
    private String userId;
    private String registerPhone;
    /**
     * Reused area request bean: only areacode changes between calls, and getAreaSelector sets it
     * just before each send.
     */
    private AreaSelecotrBean asb;
    /**
     * Reused code-table request bean: getChoice overwrites cateid for each pick list, so only the
     * latest category is sent.
     */
    private CodeTableBean ctb;
    /**
     * Shared by every date dialog. setDate resets it to the current time before seeding the
     * picker, so the picker always opens on today and not on the field's current value.
     */
    private Calendar calendar;
    private Context mContext;
    /**
     * Category string last handed to getChoice; only onClick writes and passes it.
     */
    private String codeTableType;
    /**
     * Constants for the two values of the type extra. The rest of the class compares regisType
     * with the literals 1 and 2 instead.
     */
    public static final int REGISTYPEONE = 1;
    public static final int REGISTYPETWO = 2;
    /**
     * Picks which form field the next server list or address result goes to. onClick sets it
     * before the request goes out, and it is read again when the reply arrives and when the user
     * taps an item, so it must still hold the same value at both points. Values 1-4, 6-10 and
     * 12-14 are code-table fields; 15-18 are address fields.
     */
    private int codeType;
    /**
     * Form state sent onward. Code values are written as soon as a list item or address is picked;
     * typed text is copied in by initBirSave just before serialization.
     */
    private BirthRegistSpecificBean brsb;
    /**
     * Last dialog created by showDialog; the response and error handlers dismiss only this one.
     */
    private Dialog progressDialog;
    /**
     * Set to the running activity in onCreate. Because it is static, it keeps pointing at the last
     * created instance.
     */
    public static BirthRegistSpecific instance = null;
    /**
     * 动画
     */
    //层一
    private int mOneLayoutHeight = 0;
    /**
     * Each section has a measured height and an open flag. initShowHide fills the height on first
     * layout. The flag starts true (expanded) and flips on every header click, at the moment its
     * animation starts.
     */
    private boolean isOneOpen = true;
    //层二
    private int mTwoLayoutHeight = 0;
    private boolean isTwoOpen = true;
    //层三
    private int mThreeLayoutHeight = 0;
    private boolean isThreeOpen = true;
    //层四
    private int mFourLayoutHeight = 0;
    private boolean isFourOpen = true;
    /**
     * 1 for registration, 2 for approval, read from the intent; defaults to 1 when the extra is
     * absent. It changes the title, the birth-order choices, and whether the accord row is shown
     * and required.
     */
    int regisType = 1;

    /**
     * Binds views, sets the title and initial rows from regisType, and prepares the request beans
     * with the user's id and phone. It then wires click handlers and collapse animations and
     * registers for code-table and area replies. ButterKnife.bind must run before initListener and
     * initShowHide, because both touch bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birth_registrat_specific);
        ButterKnife.bind(this);
        Util.immerSive(this);
        //type=1为生育登记，type=2为生育审批
        regisType = getIntent().getIntExtra("type", 1);
        if (regisType == 1) {
            messageTitle.setText("进行生育登记");// 生育登记
        } else {
            messageTitle.setText("进行生育审批");// 生育审批
            // Approval hides the special-crowd picker and shows the accord row up front;
            // registration keeps the layout's defaults.
            rlOneCrowd.setVisibility(View.GONE);
            rlOneAccord.setVisibility(View.VISIBLE);
        }
        instance = this;
        mContext = this;
        userId = SharedPreferences.getUserId();
        registerPhone = SharedPreferences.getUserPhone();
        ctb = new CodeTableBean();
        ctb.UserID = userId;
        ctb.RegistePhone = registerPhone;
        asb = new AreaSelecotrBean();
        asb.UserID = userId;
        asb.RegistePhone = registerPhone;
        initListener();
        brsb = new BirthRegistSpecificBean();
        brsb.UserID = SharedPreferences.getUserId();
        brsb.RegistePhone = SharedPreferences.getUserPhone();
        calendar = Calendar.getInstance(); //当前时间(年月日)
        initShowHide();
        // Registers this screen for replies from the shared requestRecordUtil, through which
        // getChoice and getAreaSelector both send.
        RequestUtilPargnacyRecord.requestRecordUtil.setDataImgListener(this);
    }

    /**
     * Most fields have a text view and an arrow icon. Both are registered, so a tap on either
     * reaches the same onClick case. The collapse headers get their own listeners in initShowHide.
     */
    private void initListener() {
        tvLaqu.setOnClickListener(this);
        backHome.setOnClickListener(this);
        tvOneCrowd.setOnClickListener(this);
        ivOneCrowd.setOnClickListener(this);
        ivOneReset.setOnClickListener(this);
        tvOneAccept.setOnClickListener(this);
        ivOneAccept.setOnClickListener(this);
        tvOneOrder.setOnClickListener(this);
        ivOneOrder.setOnClickListener(this);
        tvOneAccord.setOnClickListener(this);
        ivOneAccord.setOnClickListener(this);
        tvTwoPregnantType.setOnClickListener(this);
        ivTwoPregnantType.setOnClickListener(this);
        tvTwoPregnantTime.setOnClickListener(this);
        ivTwoPregnantTime.setOnClickListener(this);
        tvTwoBirth.setOnClickListener(this);
        ivTwoBirth.setOnClickListener(this);
        tvTwoIdenType.setOnClickListener(this);
        ivTwoIdenType.setOnClickListener(this);
        tvTwoMarriage.setOnClickListener(this);
        ivTwoMarriage.setOnClickListener(this);
        tvTwoNation.setOnClickListener(this);
        ivTwoNation.setOnClickListener(this);
        tvTwoDegreeEduc.setOnClickListener(this);
        ivTwoDegreeEduc.setOnClickListener(this);
        tvTwoOnlyChild.setOnClickListener(this);
        ivTwoOnlyChild.setOnClickListener(this);
        tvTwoNationality.setOnClickListener(this);
        ivTwoNationality.setOnClickListener(this);
        tvTwoHousehold.setOnClickListener(this);
        ivTwoHousehold.setOnClickListener(this);
        tvTwoLive.setOnClickListener(this);
        ivTwoLive.setOnClickListener(this);
        tvThreeBirth.setOnClickListener(this);
        ivThreeBirth.setOnClickListener(this);
        tvThreeIdenType.setOnClickListener(this);
        ivThreeIdenType.setOnClickListener(this);
        tvThreeMarriage.setOnClickListener(this);
        ivThreeMarriage.setOnClickListener(this);
        tvThreeNation.setOnClickListener(this);
        ivThreeNation.setOnClickListener(this);
        tvThreeDegreeEduc.setOnClickListener(this);
        ivThreeDegreeEduc.setOnClickListener(this);
        tvThreeOnlyChild.setOnClickListener(this);
        ivThreeOnlyChild.setOnClickListener(this);
        tvThreeNationality.setOnClickListener(this);
        ivThreeNationality.setOnClickListener(this);
        tvThreeHousehold.setOnClickListener(this);
        ivThreeHousehold.setOnClickListener(this);
        tvThreeLive.setOnClickListener(this);
        ivThreeLive.setOnClickListener(this);
        tvFourMarryTime.setOnClickListener(this);
        ivFourMarryTime.setOnClickListener(this);
        btnBirthSave.setOnClickListener(this);
    }

    // 显示加载中对话框
    public void showDialog() {
        // Builds a fresh loading dialog on each call. Back can dismiss it, but a tap outside
        // cannot. The window background is made transparent so only the custom layout shows.
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.customer_dialog);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍候");
        progressDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Single dispatcher for all field taps. Fixed lists open local dialogs. Code-table fields set
     * codeTableType and codeType and then fetch. Address fields set codeType and open the
     * selector. Date fields open setDate, and the save button runs initBirSave.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_home:
                finish();
                break;
            case R.id.iv_one_reset: //重置
                // Clears the crowd choice and puts ZCSXRQLX back to 0, which initBirSave strips
                // from the JSON. It also shows all three detail sections again, undoing any hiding
                // done by nowSituation3.
                tvOneCrowd.setText("");
                brsb.ZCSXRQLX = 0;
                llTwoTotal.setVisibility(View.VISIBLE);
                llThreeTotal.setVisibility(View.VISIBLE);
                llFourTotal.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_one_accept: //受理方
            case R.id.tv_one_accept:
                // These labels must match the strings initBirSave maps to SQSLF 1-4. If the text
                // changes without that mapping, SQSLF keeps its previous value.
                String[] date0 = {"女方户籍地", "女方现居地", "男方户籍地", "男方现居地"};
                nowSituation0(date0, tvOneAccept);
                break;
            case R.id.iv_one_order: //生育胎次
            case R.id.tv_one_order:
                String[] date1;
                // Registration offers birth orders 1 to 5; approval offers only 3 to 5. In
                // approval mode nowSituation1 therefore always sees an order above 2 and keeps the
                // accord row visible.
                if (regisType == 1) {
                    date1 = new String[]{"1", "2", "3", "4", "5"};
                } else {
                    date1 = new String[]{"3", "4", "5"};
                }
                nowSituation1(date1, tvOneOrder);
                break;
            case R.id.iv_two_pregnant_type: //妊娠类型
            case R.id.tv_two_pregnant_type:
                // These two labels are compared literally in nowSituation2 and initBirSave (SQSS 2
                // or 3), so the texts must stay in step.
                String[] date2 = {"在孕", "出生补办"};
                nowSituation2(date2, tvTwoPregnantType);
                break;
            case R.id.iv_two_only_child: //是否独生子女
            case R.id.tv_two_only_child:
                // The only-child answer is kept only as text here; initBirSave later turns 否 into
                // 0 and anything else into 1.
                String[] date3 = {"是", "否"};
                nowSituation0(date3, tvTwoOnlyChild);
                break;
            case R.id.iv_three_only_child: //是否独生子女
            case R.id.tv_three_only_child:
                String[] date4 = {"是", "否"};
                nowSituation0(date4, tvThreeOnlyChild);
                break;
            case R.id.iv_one_accord: //是否皆符合条例
            case R.id.tv_one_accord:
                // Each code-table case pairs a category string for the server with a codeType.
                // upRequestImg and nowSituation use that codeType to choose the target view and
                // bean property. Identity type, nationality, nation, education and marriage reuse
                // one category for both partners and differ only in codeType.
                codeTableType = "92";
                codeType = 1;
                getChoice(codeTableType);
                break;
            case R.id.iv_two_iden_type: //女方证件类型
            case R.id.tv_two_iden_type:
                codeTableType = "44";
                codeType = 2;
                getChoice(codeTableType);
                break;
            case R.id.iv_two_nationality: //女方国籍
            case R.id.tv_two_nationality:
                codeTableType = "82";
                codeType = 3;
                getChoice(codeTableType);
                break;
            case R.id.iv_two_nation: //女方民族
            case R.id.tv_two_nation:
                codeTableType = "19";
                codeType = 4;
                getChoice(codeTableType);
                break;
            case R.id.iv_two_degree_educ: //女方文化程度
            case R.id.tv_two_degree_educ:
                codeTableType = "26";
                codeType = 6;
                getChoice(codeTableType);
                break;
            case R.id.iv_two_marriage: //女方婚姻状况
            case R.id.tv_two_marriage:
                codeTableType = "11";
                codeType = 7;
                getChoice(codeTableType);
                break;
            case R.id.iv_three_iden_type: //男方证件类型
            case R.id.tv_three_iden_type:
                codeTableType = "44";
                codeType = 8;
                getChoice(codeTableType);
                break;
            case R.id.iv_three_nationality: //男方国籍
            case R.id.tv_three_nationality:
                codeTableType = "82";
                codeType = 9;
                getChoice(codeTableType);
                break;
            case R.id.iv_three_nation: //男方民族
            case R.id.tv_three_nation:
                codeTableType = "19";
                codeType = 10;
                getChoice(codeTableType);
                break;
            case R.id.iv_three_degree_educ: //男方文化程度
            case R.id.tv_three_degree_educ:
                codeTableType = "26";
                codeType = 12;// 男方文化程度
                getChoice(codeTableType);
                break;
            case R.id.iv_three_marriage: //男方婚姻状况
            case R.id.tv_three_marriage:
                codeTableType = "11";
                codeType = 13;
                getChoice(codeTableType);
                break;
            case R.id.iv_one_crowd: //请选择特殊人群
            case R.id.tv_one_crowd:
                // codeType 14 routes the reply to nowSituation3 instead of nowSituation, so the
                // choice can also hide sections.
                codeTableType = "84";// 特殊人群
                codeType = 14;
                getChoice(codeTableType);
                break;
            case R.id.iv_two_household: //女方户籍所在地
            case R.id.tv_two_household:
                // Address fields use codeTypes 15-18 and go straight to the cascading selector.
                // The value is written either by onAddressSelected or by sendRequestImg when a
                // level returns no children.
                codeType = 15;
                showSelectorDialog();
                break;
            case R.id.iv_two_live: //女方现居地
            case R.id.tv_two_live:
                codeType = 16;
                showSelectorDialog();
                break;
            case R.id.iv_three_household: //男方户籍所在地
            case R.id.tv_three_household:
                codeType = 17;
                showSelectorDialog();
                break;
            case R.id.iv_three_live: //男方现居地
            case R.id.tv_three_live:
                codeType = 18;
                showSelectorDialog();
                break;
            case R.id.iv_two_pregnant_time: //预产时间
            case R.id.tv_two_pregnant_time:
                setDate(tvTwoPregnantTime);
                break;
            case R.id.iv_two_birth: //女方出生日期
            case R.id.tv_two_birth:
                setDate(tvTwoBirth);
                break;
            case R.id.iv_three_birth: //男方出生日期
            case R.id.tv_three_birth:
                setDate(tvThreeBirth);
                break;
            case R.id.iv_four_marry_time: //结婚时间
            case R.id.tv_four_marry_time:
                setDate(tvFourMarryTime);
                break;
            case R.id.btn_birth_save: //保存
                initBirSave();
                break;
            case R.id.tv_laqu:
                // Prefill runs only when the authentication flag is 1. The listener is registered
                // before the request so that readHealth receives the reply, and readHealth then
                // closes the dialog opened by showMyDialog.
                if (SharedPreferences.getAuthentication() == 1) {
                    showMyDialog();
                    RequestUtilVaccinate.ruquestUtil.setHealthListener(this);
                    CheckVerity user = new CheckVerity();
                    user.setUserID(SharedPreferences.getUserId());
                    user.setRegistePhone(SharedPreferences.getUserPhone());
                    try {
                        RequestUtilVaccinate.ruquestUtil.setHealthListener(this);
                        RequestUtilVaccinate.ruquestUtil.requestResultsMaternal("700021", Util.createJsonString(user), 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other users get a custom dialog instead: agree opens
                    // PrefectInformationActivity, and the other two buttons only close it. The
                    // window's content view is set after show(), once the dialog window has been
                    // set up.
                    View customDialog = LayoutInflater.from(this)
                            .inflate(R.layout.dialong_laqu, null);
                    final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.dialogstyle).create();
                    dialog.show();
                    dialog.getWindow().setContentView(customDialog);
                    dialog.setCanceledOnTouchOutside(false);
                    customDialog.findViewById(R.id.bt_agree).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                            Intent intent = new Intent(BirthRegistSpecific.this, PrefectInformationActivity.class);
                            startActivity(intent);
                        }
                    });
                    customDialog.findViewById(R.id.bt_no_authen).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                        }
                    });
                    customDialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast. The order is: header
     * fields, the pregnancy date for 在孕, the accord row in approval mode, the applicant phone,
     * then each visible section's required fields, phone and ID. Only when all pass does it copy
     * field text into brsb, serialize it and start ChildRegistSpecific.
     */
    private void initBirSave() {
        String twoIdcard = etTwoIdcard.getText().toString();//女方
        String threeIdcard = etThreeIdcard.getText().toString();//男方
        // Header rule: applicant name and phone, accept party, birth order and pregnancy type must
        // all be non-empty. Otherwise the final else shows the generic message.
        if (!etOneName.getText().toString().equals("") && !etOnePhone.getText().toString().equals("")
                && !tvOneAccept.getText().toString().equals("") && !tvOneOrder.getText().toString().equals("")
                && !tvTwoPregnantType.getText().toString().equals("")) {
            // A 在孕 case also needs the expected date. nowSituation2 shows that row only for 在孕 and
            // clears it for 出生补办.
            if (tvTwoPregnantType.getText().toString().equals("在孕") && tvTwoPregnantTime.getText().toString().equals("")) {
                Util.showToast("请把申请信息填写完整(*为必填选项)");
            } else if (tvOneAccord.getText().toString().equals("") && regisType == 2) {
                Util.showToast("请填写符合条例选项");
            } else if(Util.checkPhoneNumber(etOnePhone.getText().toString())){
                brsb.SQRYDDH = etOnePhone.getText().toString();
                // Section checks follow the visibility set by nowSituation3 or the reset icon. For
                // example, 单身女性 hides the man and marriage sections, so only the woman's block is
                // checked.
                if (llTwoTotal.getVisibility() == View.VISIBLE) {
                    if (etTwoName.getText().toString().equals("") || tvTwoBirth.getText().toString().equals("") ||
                            tvTwoIdenType.getText().toString().equals("") || etTwoIdcard.getText().toString().equals("")
                            || tvTwoMarriage.getText().toString().equals("") || tvTwoNation.getText().toString().equals("")
                            || tvTwoDegreeEduc.getText().toString().equals("") || tvTwoOnlyChild.getText().toString().equals("")
                            || etTwoWorkUnit.getText().toString().equals("") || etTwoPhone.getText().toString().equals("")
                            || tvTwoNationality.getText().toString().equals("") || tvTwoHousehold.getText().toString().equals("")
                            || tvTwoLive.getText().toString().equals("")) {
                        Util.showToast("请把女子信息填写完整(*为必填选项)");
                        return;
                    }else if(Util.checkPhoneNumber(etTwoPhone.getText().toString())){
                        brsb.YFYDDH = etTwoPhone.getText().toString();
                    }else{
                        Util.showToast("请在女子信息中输入正确的手机号");
                        return;
                    }
                    // A full ID check runs only for the "身份证" type (as prefilled, or as picked with
                    // its list number, "1、身份证"); any other type is accepted as typed. If
                    // IDCardValidate throws ParseException, the trace is printed and saving continues.
                    if (tvTwoIdenType.getText().toString().endsWith("身份证")) {
                        try {
                            if (Util.IDCardValidate(twoIdcard)) {
                                brsb.YFZJHM = etTwoIdcard.getText().toString();
                            } else {
                                Util.showToast("女子身份证号码不合法，请重新输入");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        brsb.YFZJHM = etTwoIdcard.getText().toString();
                    }
                }
                // Same checks for the man's section, including the 身份证-only ID validation used for
                // the woman.
                if (llThreeTotal.getVisibility() == View.VISIBLE) {
                    if (etThreeName.getText().toString().equals("") || tvThreeBirth.getText().toString().equals("") ||
                            tvThreeIdenType.getText().toString().equals("") || etThreeIdcard.getText().toString().equals("")
                            || tvThreeMarriage.getText().toString().equals("") || tvThreeNation.getText().toString().equals("")
                            || tvThreeDegreeEduc.getText().toString().equals("") || tvThreeOnlyChild.getText().toString().equals("")
                            || etThreeWorkUnit.getText().toString().equals("") || etThreePhone.getText().toString().equals("")
                            || tvThreeNationality.getText().toString().equals("") || tvThreeHousehold.getText().toString().equals("")
                            || tvThreeLive.getText().toString().equals("")) {
                        Util.showToast("请把男子信息填写完整(*为必填选项)");
                        return;
                    }else if(Util.checkPhoneNumber(etThreePhone.getText().toString())){
                        brsb.ZFYDDH = etThreePhone.getText().toString();
                    }else{
                        Util.showToast("请在男子信息中输入正确的手机号");
                        return;
                    }
                    if (tvThreeIdenType.getText().toString().endsWith("身份证")) {
                        try {
                            if (Util.IDCardValidate(threeIdcard)) {
                                brsb.ZFZJHM = etThreeIdcard.getText().toString();
                            } else {
                                Util.showToast("男子身份证号码不合法，请重新输入");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        brsb.ZFZJHM = etThreeIdcard.getText().toString();
                    }
                }
                // The marriage section has no format checks, only non-empty date, certificate
                // number and issuing organ.
                if (llFourTotal.getVisibility() == View.VISIBLE) {
                    if (tvFourMarryTime.getText().toString().equals("") || etFourMarryNum.getText().toString().equals("")
                            || etFourMarryOrgan.getText().toString().equals("")) {
                        Util.showToast("请把婚姻信息填写完整(*为必填选项)");
                        return;
                    }

                }
                // From here every value is copied whether or not its section was validated, so a
                // hidden section contributes whatever text it holds. SQRYDDH is set again to the
                // same phone.
                brsb.SQRXM = etOneName.getText().toString();
                brsb.SQRYDDH = etOnePhone.getText().toString();
                // Accept-party label to SQSLF: 女方户籍地 1, 女方现居地 2, 男方户籍地 3, 男方现居地 4.
                String slf = tvOneAccept.getText().toString();
                if (slf.equals("女方户籍地")) {
                    brsb.SQSLF = 1;
                } else if (slf.equals("女方现居地")) {
                    brsb.SQSLF = 2;
                } else if (slf.equals("男方户籍地")) {
                    brsb.SQSLF = 3;
                } else if (slf.equals("男方现居地")) {
                    brsb.SQSLF = 4;
                }
                // Pregnancy type to SQSS: 在孕 2, 出生补办 3.
                String ss = tvTwoPregnantType.getText().toString();
                if (ss.equals("在孕")) {
                    brsb.SQSS = 2;
                } else if (ss.equals("出生补办")) {
                    brsb.SQSS = 3;
                }
                // HYSJ gets the time suffix only when a date exists, so 出生补办 sends an empty string
                // and not a bare " 00:00:00".
                brsb.HYSJ = tvTwoPregnantTime.getText().toString();
                if (!TextUtils.isEmpty(tvTwoPregnantTime.getText().toString())) {
                    brsb.HYSJ = tvTwoPregnantTime.getText().toString() + " 00:00:00";
                }
                // The header check ensures the birth order is non-empty, and the picker only
                // offers digits, so parseInt sees a value from 1 to 5.
                brsb.SLHC = Integer.parseInt(tvOneOrder.getText().toString());
                brsb.YFXM = etTwoName.getText().toString();
                // Sex codes are fixed: 2 for the woman's block and 1 for the man's, set below.
                brsb.YFXB = "2";
                // ID numbers are copied from the edit text again here, replacing the value stored
                // during validation with the same text.
                brsb.YFZJHM = etTwoIdcard.getText().toString();
                // Dates are sent as date plus " 00:00:00". An empty date field, possible in a
                // hidden section, becomes " 00:00:00" with a leading space.
                brsb.YFCSRQ = tvTwoBirth.getText().toString() + " 00:00:00";
                brsb.YFGZDW = etTwoWorkUnit.getText().toString();
                brsb.YFZY = etTwoWorkDuties.getText().toString();
                // Only the exact text 否 maps to 0. 是, an empty field or any other text maps to 1.
                if (tvTwoOnlyChild.getText().toString().equals("否")) {
                    brsb.YFSFDSZN = 0;
                } else {
                    brsb.YFSFDSZN = 1;
                }
                brsb.YFHJDMPH = etTwoHouseholdDetailed.getText().toString();
                brsb.YFXJDMPH = etTwoLiveDetailed.getText().toString();
                brsb.ZFXM = etThreeName.getText().toString();
                brsb.ZFXB = "1";
                brsb.ZFZJHM = etThreeIdcard.getText().toString();
                brsb.ZFCSRQ = tvThreeBirth.getText().toString() + " 00:00:00";
                brsb.ZFGZDW = etThreeWorkUnit.getText().toString();
                brsb.ZFZY = etThreeWorkDuties.getText().toString();
                if (tvThreeOnlyChild.getText().toString().equals("否")) {
                    brsb.ZFSFDSZN = 0;
                } else {
                    brsb.ZFSFDSZN = 1;
                }
                brsb.ZFHJDMPH = etThreeHouseholdDetailed.getText().toString();
                brsb.ZFXJDMPH = etThreeLiveDetailed.getText().toString();
                brsb.JHZBH = etFourMarryNum.getText().toString();
                brsb.JHRQ = tvFourMarryTime.getText().toString() + " 00:00:00";
                brsb.JHZFZJG = etFourMarryOrgan.getText().toString();

                // The bean is serialized and its last character dropped before it is passed as
                // SQ_GUID. When no crowd is chosen (ZCSXRQLX 0), the pair and the comma after it
                // are cut out. For example, `..."ZCSXRQLX":0,"JHZBH"...` becomes `..."JHZBH"...`.
                // The replace matches only when a comma follows the value.
                Intent intent = new Intent(this, ChildRegistSpecific.class);
                String json = null;
                try {
                    json = Util.createJsonString(brsb);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                json = json.substring(0, json.length() - 1);
                if (brsb.ZCSXRQLX == 0) {
                    json = json.replace("\"ZCSXRQLX\":0,", "");
                }
                intent.putExtra("SQ_GUID", json);
                // Plain-text copies of crowd, pregnancy type and birth order are passed alongside
                // the JSON.
                intent.putExtra("specialCrowd", tvOneCrowd.getText().toString());
                intent.putExtra("STATUS", tvTwoPregnantType.getText().toString());
                intent.putExtra("CD_NUMBER", tvOneOrder.getText().toString());
                startActivity(intent);
            }else{
                Util.showToast("请在申请信息中输入正确的手机号");
            }

        } else {
            Util.showToast("请把申请信息填写完整(*为必填选项)");
        }
    }

    //发送请求-医学代码获取
    private void getChoice(String cateid) {
        // Puts the category into the shared ctb bean, shows the loading dialog and sends the
        // request. upRequestImg handles the reply: it dismisses the dialog and reads codeType to
        // route the list.
        ctb.cateid = cateid;
        try {
            showDialog();
            RequestUtilPargnacyRecord.requestRecordUtil.getImage("700011", Util.createJsonString(ctb), 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //发送请求--获取户籍地和现居地地址
    private void getAreaSelector(String areacode) {
        // Same pattern for one level of the address tree. areacode is the preId handed over by
        // provideData, and sendRequestImg parses the reply as an area list.
        asb.areacode = areacode;
        try {
            showDialog();
            RequestUtilPargnacyRecord.requestRecordUtil.getImage("700010", Util.createJsonString(asb), 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles code-table replies. Code 100 shows the server message. Code 200 parses ResponseData
     * as a list of EncodedBean and opens the picker for the field codeType points to. Any other
     * code only dismisses the loading dialog. Parse errors are caught and printed, so a malformed
     * reply leaves the form unchanged.
     */
    @Override
    public void upRequestImg(String responseValue) {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            JSONObject jsonObject = new JSONObject(responseValue);
            String code = jsonObject.getString("ResponseCode");
            // getString throws JSONException when ResponseCode is missing; the catch below absorbs
            // it.
            if (code.equals("100")) {
                String message = jsonObject.getString("ResponseMessage");
                Util.showToast(message);
            } else if (code.equals("200")) {
                String responseData = jsonObject.getString("ResponseData");
                java.lang.reflect.Type type = new TypeToken<List<EncodedBean>>() {
                }.getType();
                List<EncodedBean> encodedBeans = new Gson().fromJson(responseData, type);
                // Only codeType 14 uses nowSituation3. A codeType with no case here, including the
                // address values 15-18, opens no dialog.
                switch (codeType) {
                    case 1:
                        nowSituation(encodedBeans, tvOneAccord); //符合条例
                        break;
                    case 2:
                        nowSituation(encodedBeans, tvTwoIdenType);  //女方证件类型
                        break;
                    case 3:
                        nowSituation(encodedBeans, tvTwoNationality); //女方国籍
                        break;
                    case 4:
                        nowSituation(encodedBeans, tvTwoNation); //女方民族
                        break;
                    case 6:
                        nowSituation(encodedBeans, tvTwoDegreeEduc); //女方文化程度
                        break;
                    case 7:
                        nowSituation(encodedBeans, tvTwoMarriage); //女方婚姻状况
                        break;
                    case 8:
                        nowSituation(encodedBeans, tvThreeIdenType);  //男方证件类型
                        break;
                    case 9:
                        nowSituation(encodedBeans, tvThreeNationality); //男方国籍
                        break;
                    case 10:
                        nowSituation(encodedBeans, tvThreeNation); //男方民族
                        break;
                    case 12:
                        nowSituation(encodedBeans, tvThreeDegreeEduc); //男方文化程度
                        break;
                    case 13:
                        nowSituation(encodedBeans, tvThreeMarriage); //男方婚姻状况
                        break;
                    case 14:
                        nowSituation3(encodedBeans, tvOneCrowd);  //特殊人群
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one level of the address tree. A non-empty list is converted and handed to the
     * receiver saved by provideData, so the Selector shows the next level. An empty list ends the
     * walk: the selector closes, and the path text in maxName and the last preId in maxId go to
     * the field codeType names. Both are then cleared.
     */
    @Override
    public void sendRequestImg(String responseData) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            // optString yields an empty string when ResponseCode is missing, so such a reply takes
            // the message branch, whose getString may throw into the catch below.
            if (jsonObject.optString("ResponseCode").equals("200")) {
                String jsonImage = jsonObject.getString("ResponseData");
                java.lang.reflect.Type type = new TypeToken<List<AreaSelecotrBean>>() {
                }.getType();
                List<AreaSelecotrBean> areaSelecotrBeans = new Gson().fromJson(jsonImage, type);
                // No children below the last pick, so the accumulated path is final. For example,
                // after steps named A then B, the field shows "AB" with B's preId as its code.
                if (areaSelecotrBeans.size() == 0) {
                    if (selectorDialog != null) {
                        selectorDialog.dismiss();
                    }
                    switch (codeType) {
                        case 15:
                            tvTwoHousehold.setText(maxName);
                            brsb.YFHJDDM = maxId;
                            brsb.YFHJDXXDZ = maxName;
                            maxName = "";
                            maxId = "";
                            break;
                        case 16:
                            tvTwoLive.setText(maxName);
                            brsb.YFXJDDM = maxId;
                            brsb.YFXJDXXDZ = maxName;
                            maxName = "";
                            maxId = "";
                            break;
                        case 17:
                            tvThreeHousehold.setText(maxName);
                            brsb.ZFHJDDM = maxId;
                            brsb.ZFHJDXXDZ = maxName;
                            maxName = "";
                            maxId = "";
                            break;
                        case 18:
                            tvThreeLive.setText(maxName);
                            brsb.ZFXJDDM = maxId;
                            brsb.ZFXJDXXDZ = maxName;
                            maxName = "";
                            maxId = "";
                            break;
                    }
                } else {
                    dataReceiver.send(getSelectorDatas(areaSelecotrBeans));
                }
            } else {
                // On a non-200 reply the selector is not dismissed and stays on its current level.
                String message = jsonObject.getString("ResponseMessage");
                Util.showToast(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared failure path for both request kinds: shows a toast and closes the loading dialog. An
     * address selector that is already open is left as it is.
     */
    @Override
    public void requestImgError(Exception errorData) {
        try {
            Util.showToast("联网失败,无法获取选项");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置日期
    private void setDate(final TextView text) {
        // Opens a date dialog seeded with today. On confirm it writes the picked date into the
        // given view as yyyy-MM-dd, and initBirSave later appends the time part. DatePicker months
        // start at 0, hence the +1: month index 0 and day 7 give "-01-07".
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        LinearLayout dataLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.data_picker, null);
        final DatePicker datePicker = (DatePicker) dataLayout.findViewById(R.id.date_picker);
        // Shows only the spinners, without the calendar view.
        datePicker.setCalendarViewShown(false);
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                null);
        builder.setView(dataLayout);
        builder.setTitle("设置日期信息");
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                sb.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));
                text.setText(sb);
                dialog.cancel();
            }
        });
        builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    //选择情况
    private void nowSituation(final List<EncodedBean> encodedBeans, final TextView text) {
        // Builds labels from the mc names. On a tap it shows the label and stores the bm code at
        // the same index in the brsb field that codeType selects. Names containing any digit 1-5
        // are shown unchanged; the rest get a 1-based prefix. For example, item 0 named 身份证
        // becomes "1、身份证", which is why initBirSave's ID checks use endsWith.
        final String[] singleChoiceItems = new String[encodedBeans.size()];
        for (int i = 0; i < encodedBeans.size(); i++) {
            if (encodedBeans.get(i).mc.contains("1") || encodedBeans.get(i).mc.contains("2") || encodedBeans.get(i).mc.contains("3") ||
                    encodedBeans.get(i).mc.contains("4") || encodedBeans.get(i).mc.contains("5")) {
                singleChoiceItems[i] = encodedBeans.get(i).mc;
            } else {
                singleChoiceItems[i] = (i + 1) + "、" + encodedBeans.get(i).mc;
            }
        }
        new AlertDialog.Builder(mContext).setItems(singleChoiceItems, new DialogInterface.OnClickListener() { //设置条目及点击事件
            @Override
            public void onClick(DialogInterface dialog, int which) {
                text.setText(singleChoiceItems[which]);
                // codeType is read at tap time, not when the list was built.
                switch (codeType) {
                    case 1:
                        brsb.FHTL = encodedBeans.get(which).bm; //符合条例
                        break;
                    case 2:
                        brsb.YFZJLX = encodedBeans.get(which).bm;  //女方证件类型
                        break;
                    case 3:
                        brsb.YFGJ = encodedBeans.get(which).bm; //女方国籍
                        break;
                    case 4:
                        brsb.YFMZ = encodedBeans.get(which).bm; //女方民族
                        break;
                    case 6:
                        brsb.YFWHCD = encodedBeans.get(which).bm; //女方文化程度
                        break;
                    case 7:
                        brsb.YFHYZK = encodedBeans.get(which).bm; //女方婚姻状况
                        break;
                    case 8:
                        brsb.ZFZJLX = encodedBeans.get(which).bm;  //男方证件类型
                        break;
                    case 9:
                        brsb.ZFGJ = encodedBeans.get(which).bm; //男方国籍
                        break;
                    case 10:
                        brsb.ZFMZ = encodedBeans.get(which).bm; //男方民族
                        break;
                    case 12:
                        brsb.ZFWHCD = encodedBeans.get(which).bm; //男方文化程度
                        break;
                    case 13:
                        brsb.ZFHYZK = encodedBeans.get(which).bm; //男方婚姻状况
                        break;
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            // Cancel only closes the dialog, leaving both the view and brsb unchanged; the same
            // holds for every picker below.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();  //在按键响应事件中显示此对话框
    }

    //单项选择
    private void nowSituation0(final String[] singleChoiceItems, final TextView text) {
        // Generic picker for fixed string lists. It writes only the chosen text into the view and
        // nothing into brsb; initBirSave maps these texts later.
        new AlertDialog.Builder(mContext).setItems(singleChoiceItems, new DialogInterface.OnClickListener() { //设置条目及点击事件
            @Override
            public void onClick(DialogInterface dialog, int which) {
                text.setText(singleChoiceItems[which]);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();  //在按键响应事件中显示此对话框
    }

    //生育胎次
    private void nowSituation1(final String[] singleChoiceItems, final TextView text) {
        // After setting the order, it re-reads it from the view. Above 2, the accord row is shown
        // in approval mode only. At 2 or below, the row is hidden and its text cleared, so saving
        // does not require it. In registration, choosing 3 leaves the row as it was, and choosing
        // 1 hides it.
        new AlertDialog.Builder(mContext).setItems(singleChoiceItems, new DialogInterface.OnClickListener() { //设置条目及点击事件
            @Override
            public void onClick(DialogInterface dialog, int which) {
                text.setText(singleChoiceItems[which]);
                if (Integer.parseInt(tvOneOrder.getText().toString()) > 2) {
                    if (regisType != 1) {
                        rlOneAccord.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlOneAccord.setVisibility(View.GONE);
                    tvOneAccord.setText("");
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();  //在按键响应事件中显示此对话框
    }

    //妊娠类型
    private void nowSituation2(final String[] singleChoiceItems, final TextView text) {
        // Shows the expected-date row only for 在孕. Any other choice hides the row and clears the
        // date, so initBirSave's date check and the HYSJ suffix both see an empty value.
        new AlertDialog.Builder(mContext).setItems(singleChoiceItems, new DialogInterface.OnClickListener() { //设置条目及点击事件
            @Override
            public void onClick(DialogInterface dialog, int which) {
                text.setText(singleChoiceItems[which]);
                if (tvTwoPregnantType.getText().toString().equals("在孕")) {
                    rlTwoPregnantTime.setVisibility(View.VISIBLE);
                } else {
                    rlTwoPregnantTime.setVisibility(View.GONE);
                    tvTwoPregnantTime.setText("");
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();  //在按键响应事件中显示此对话框
    }

    //判断特殊人群
    private void nowSituation3(final List<EncodedBean> encodedBeans, final TextView text) {
        // Lists the crowd names without numbering, because the labels are compared literally
        // below. The chosen bm is parsed into the int field ZCSXRQLX, which initBirSave later
        // compares with 0.
        final String[] singleChoiceItems = new String[encodedBeans.size()];
        for (int i = 0; i < encodedBeans.size(); i++) {
            singleChoiceItems[i] = encodedBeans.get(i).mc;
        }
        new AlertDialog.Builder(mContext).setItems(singleChoiceItems, new DialogInterface.OnClickListener() { //设置条目及点击事件
            @Override
            public void onClick(DialogInterface dialog, int which) {
                text.setText(singleChoiceItems[which]);
                brsb.ZCSXRQLX = Integer.parseInt(encodedBeans.get(which).bm);
                // Section visibility by crowd name: 未婚人群 hides marriage; 单身女性 keeps only the
                // woman; 单身男性 keeps only the man; any other name shows all three. initBirSave
                // skips the checks for hidden sections.
                if (tvOneCrowd.getText().toString().equals("未婚人群")) {
                    llTwoTotal.setVisibility(View.VISIBLE);
                    llThreeTotal.setVisibility(View.VISIBLE);
                    llFourTotal.setVisibility(View.GONE);
                } else if (tvOneCrowd.getText().toString().equals("单身女性")) {
                    llTwoTotal.setVisibility(View.VISIBLE);
                    llThreeTotal.setVisibility(View.GONE);
                    llFourTotal.setVisibility(View.GONE);
                } else if (tvOneCrowd.getText().toString().equals("单身男性")) {
                    llTwoTotal.setVisibility(View.GONE);
                    llThreeTotal.setVisibility(View.VISIBLE);
                    llFourTotal.setVisibility(View.GONE);
                } else {
                    llTwoTotal.setVisibility(View.VISIBLE);
                    llThreeTotal.setVisibility(View.VISIBLE);
                    llFourTotal.setVisibility(View.VISIBLE);
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();  //在按键响应事件中显示此对话框
    }

    //获取网络请求回来的户籍所在地和现居地地址
    private List<ISelectAble> getSelectorDatas(final List<AreaSelecotrBean> areaSelecotrBeans) {
        // Wraps each area bean in an ISelectAble that reads name and id from the list by index.
        // finalJ is a per-iteration copy, so each wrapper keeps its own index. getArg returns the
        // wrapper itself.
        int count = areaSelecotrBeans.size();
        ArrayList<ISelectAble> data = new ArrayList<>(count);
        for (int j = 0; j < count; j++) {
            final int finalJ = j;
            data.add(new ISelectAble() {
                @Override
                public String getName() {
                    return areaSelecotrBeans.get(finalJ).areaName;
                }

                @Override
                public String getId() {
                    return areaSelecotrBeans.get(finalJ).areaID;
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }
        return data;
    }

    //弹出地址选择器
    BottomDialog selectorDialog = null;
    /**
     * Maximum number of levels passed to the Selector.
     */
    int deep = 6;//设置地址最大深度
    /**
     * Receiver from the latest provideData call. sendRequestImg delivers the next level to
     * whichever receiver is stored here when the reply arrives.
     */
    DataProvider.DataReceiver dataReceiver;
    /**
     * Built up across provideData calls. It is reset when the selector opens and when the server
     * returns an empty child list.
     */
    String maxName = "";//最长地址
    /**
     * Holds the preId of the latest provideData call, used as the area code when a level has no
     * children.
     */
    String maxId = "";//最长地址对应的id

    /**
     * Clears the accumulated path, builds a new Selector of the given depth and opens it in a
     * bottom dialog, so nothing from a previous address carries over.
     */
    private void showSelectorDialog() {
        maxName = "";
        maxId = "";
        Selector selector = new Selector(mContext, deep);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, String name, String preId, DataReceiver receiver) {
                // Names are joined without separators, and only the latest preId is kept. With
                // steps named A then B, maxName is "AB" and maxId is the preId passed with B.
                maxName += name;
                maxId = preId;
                dataReceiver = receiver;
                getAreaSelector(preId);
            }
        });
        // When the Selector reports a full selection, the names are joined and the last item's id
        // becomes the area code. For example, items A, B, C with ids 1, 2, 3 give the text "ABC"
        // and the code 3. codeType picks which pair of brsb fields receives them.
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectAbles) {
                String result = "";
                for (ISelectAble selectAble : selectAbles) {
                    result += selectAble.getName();
                }
                switch (codeType) {
                    case 15:
                        tvTwoHousehold.setText(result);
                        brsb.YFHJDDM = selectAbles.get(selectAbles.size() - 1).getId();
                        brsb.YFHJDXXDZ = result;
                        break;
                    case 16:
                        tvTwoLive.setText(result);
                        brsb.YFXJDDM = selectAbles.get(selectAbles.size() - 1).getId();
                        brsb.YFXJDXXDZ = result;
                        break;
                    case 17:
                        tvThreeHousehold.setText(result);
                        brsb.ZFHJDDM = selectAbles.get(selectAbles.size() - 1).getId();
                        brsb.ZFHJDXXDZ = result;
                        break;
                    case 18:
                        tvThreeLive.setText(result);
                        brsb.ZFXJDDM = selectAbles.get(selectAbles.size() - 1).getId();
                        brsb.ZFXJDXXDZ = result;
                        break;
                }
                if (selectorDialog != null) {
                    selectorDialog.dismiss();
                }
            }
        });
        // Stored in the field so both onAddressSelected and sendRequestImg can dismiss it.
        selectorDialog = new BottomDialog(mContext);
        selectorDialog.init(mContext, selector);
        selectorDialog.show();
    }

    /**
     * Records each info panel's height once, on its first global layout, and removes the listener
     * so later layouts cannot overwrite it. Until then the height is 0, so a header click animates
     * from 0 to 0.
     */
    private void initShowHide() {
        llOneInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                llOneInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mOneLayoutHeight = llOneInfo.getHeight();
            }
        });
        llTwoInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                llTwoInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mTwoLayoutHeight = llTwoInfo.getHeight();
            }
        });
        llThreeInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                llThreeInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mThreeLayoutHeight = llThreeInfo.getHeight();
            }
        });
        llFourInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                llFourInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mFourLayoutHeight = llFourInfo.getHeight();
            }
        });
        // Slides the panel by animating its top padding between 0 and minus its measured height:
        // open goes 0 to -h, closed goes -h to 0. For example, h = 600 px runs from 0 to -600 over
        // 370 ms. The arrow icon switches immediately. The header is not clickable while the
        // animation runs, so a second tap cannot start an overlapping one.
        rlOneTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ValueAnimator va = new ValueAnimator();
                if (isOneOpen) {
                    va.setIntValues(0, -mOneLayoutHeight);
                    ivOneTop.setImageResource(R.mipmap.birth_register_bottom);
                } else {
                    va.setIntValues(-mOneLayoutHeight, 0);
                    ivOneTop.setImageResource(R.mipmap.birth_register_top);
                }
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        // The animated value is an Integer because the animator was given int
                        // values.
                        int value = (Integer) animator.getAnimatedValue();
                        llOneInfo.setPadding(0, value, 0, 0);
                    }
                });
                va.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        rlOneTop.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        rlOneTop.setClickable(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                va.setDuration(370);
                va.start();
                // The flag flips right after start, so it already records the target state.
                isOneOpen = !isOneOpen;
            }
        });
        // Same collapse logic for the woman's section, over 420 ms.
        rlTwoTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ValueAnimator va = new ValueAnimator();
                if (isTwoOpen) {
                    va.setIntValues(0, -mTwoLayoutHeight);
                    ivTwoTop.setImageResource(R.mipmap.birth_register_bottom);
                } else {
                    va.setIntValues(-mTwoLayoutHeight, 0);
                    ivTwoTop.setImageResource(R.mipmap.birth_register_top);
                }
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int value = (Integer) animator.getAnimatedValue();
                        llTwoInfo.setPadding(0, value, 0, 0);
                    }
                });
                va.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        rlTwoTop.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        rlTwoTop.setClickable(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                va.setDuration(420);
                va.start();
                isTwoOpen = !isTwoOpen;
            }
        });
        // Same collapse logic for the man's section, over 380 ms.
        rlThreeTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ValueAnimator va = new ValueAnimator();
                if (isThreeOpen) {
                    va.setIntValues(0, -mThreeLayoutHeight);
                    ivThreeTop.setImageResource(R.mipmap.birth_register_bottom);
                } else {
                    va.setIntValues(-mThreeLayoutHeight, 0);
                    ivThreeTop.setImageResource(R.mipmap.birth_register_top);
                }
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int value = (Integer) animator.getAnimatedValue();
                        llThreeInfo.setPadding(0, value, 0, 0);
                    }
                });
                va.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        rlThreeTop.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        rlThreeTop.setClickable(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                va.setDuration(380);
                va.start();
                isThreeOpen = !isThreeOpen;
            }
        });
        // Same collapse logic for the marriage section, over 300 ms.
        rlFourTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ValueAnimator va = new ValueAnimator();
                if (isFourOpen) {
                    va.setIntValues(0, -mFourLayoutHeight);
                    ivFourTop.setImageResource(R.mipmap.birth_register_bottom);
                } else {
                    va.setIntValues(-mFourLayoutHeight, 0);
                    ivFourTop.setImageResource(R.mipmap.birth_register_top);
                }
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int value = (Integer) animator.getAnimatedValue();
                        llFourInfo.setPadding(0, value, 0, 0);
                    }
                });
                va.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        rlFourTop.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        rlFourTop.setClickable(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                va.setDuration(300);
                va.start();
                isFourOpen = !isFourOpen;
            }

        });
    }

    /**
     * Reply to the prefill request started from tv_laqu: fills the form, then closes the dialog
     * opened by showMyDialog.
     */
    @Override
    public void readHealth(String healthjson) {
        setData(healthjson);
        cancleMyDialog();
    }

    /**
     * Parses the reply with a yyyy-MM-dd date format and copies each profile value only into
     * fields that are still empty, so anything the user already typed or picked is kept. For coded
     * fields the display text goes to the view and the code to brsb together, keeping both in
     * step.
     */
    public void setData(String json) {
        try {
            LaquRootBean jsonRootBean = GsonUtils.fromJson(json, LaquRootBean.class, "yyyy-MM-dd");
            LaquRootBean.ResponseData responseData = jsonRootBean.getResponseData();

            if (etTwoName.getText().length() == 0 && responseData.getYfxm() != null) {
                etTwoName.setText(responseData.getYfxm());
            }
            if (tvTwoBirth.getText().length() == 0 && responseData.getYfcsrq() != null) {
                tvTwoBirth.setText(responseData.getYfcsrq());
            }
            // If this text ends with 身份证, initBirSave validates the number just as it does for a
            // picked type.
            if (tvTwoIdenType.getText().length() == 0 && responseData.getYfzjlxStr() != null) {
                tvTwoIdenType.setText(responseData.getYfzjlxStr());
                brsb.YFZJLX = responseData.getYfzjlx();
            }
            if (etTwoIdcard.getText().length() == 0 && responseData.getYfzjhm() != null) {
                etTwoIdcard.setText(responseData.getYfzjhm());
            }
            if (tvTwoMarriage.getText().length() == 0 && responseData.getYfhyzkStr() != null) {
                tvTwoMarriage.setText(responseData.getYfhyzkStr());
                brsb.YFHYZK = responseData.getYfhyzk();
            }
            if (tvTwoNation.getText().length() == 0 && responseData.getYfmzStr() != null) {
                tvTwoNation.setText(responseData.getYfmzStr());
                brsb.YFMZ = responseData.getYfmz();
            }
            if (tvTwoDegreeEduc.getText().length() == 0 && responseData.getYfwhcdStr() != null) {
                tvTwoDegreeEduc.setText(responseData.getYfwhcdStr());
                brsb.YFWHCD = responseData.getYfwhcd();
            }
            // The only-child flag arrives as a string: 0 shows 否 and 1 shows 是. Other numbers set
            // brsb but leave the view empty, and non-numbers are caught and printed.
            if (tvTwoOnlyChild.getText().length() == 0 && responseData.getYfsfdszn() != null) {
                try {
                    int dsta = Integer.parseInt(responseData.getYfsfdszn());
                    brsb.YFSFDSZN = dsta;
                    if (dsta == 0) {
                        tvTwoOnlyChild.setText("否");
                    } else if (dsta == 1) {
                        tvTwoOnlyChild.setText("是");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (etTwoWorkUnit.getText().length() == 0 && responseData.getYfgzdw() != null) {
                etTwoWorkUnit.setText(responseData.getYfgzdw());
            }
            if (etTwoWorkDuties.getText().length() == 0 && responseData.getYfzy() != null) {
                etTwoWorkDuties.setText(responseData.getYfzy());
            }
            if (etTwoPhone.getText().length() == 0 && responseData.getYfyddh() != null) {
                etTwoPhone.setText(responseData.getYfyddh());
            }
            if (tvTwoNationality.getText().length() == 0 && responseData.getYfgjStr() != null) {
                tvTwoNationality.setText(responseData.getYfgjStr());
                brsb.YFGJ = responseData.getYfgj();
            }
            // The household view is gated on the code but shows the detailed-address string. The
            // same string also fills the detailed edit text below if that is empty.
            if (tvTwoHousehold.getText().length() == 0 && responseData.getYfhjddm() != null) {
                tvTwoHousehold.setText(responseData.getYfhjdxxdz());
                brsb.YFHJDDM = responseData.getYfhjddm();
            }
            if (etTwoHouseholdDetailed.getText().length() == 0 && responseData.getYfhjdxxdz() != null) {
                etTwoHouseholdDetailed.setText(responseData.getYfhjdxxdz());
            }
            if (tvTwoLive.getText().length() == 0 && responseData.getYfxjddm() != null) {
                tvTwoLive.setText(responseData.getYfxjdxxdz());
                brsb.YFXJDDM = responseData.getYfxjddm();
            }
            if (etTwoLiveDetailed.getText().length() == 0 && responseData.getYfxjdxxdz() != null) {
                etTwoLiveDetailed.setText(responseData.getYfxjdxxdz());
            }

            // The man's fields follow the same rules as the woman's.
            if (etThreeName.getText().length() == 0 && responseData.getZfxm() != null) {
                etThreeName.setText(responseData.getZfxm());
            }
            if (tvThreeBirth.getText().length() == 0 && responseData.getZfcsrq() != null) {
                tvThreeBirth.setText("" + responseData.getZfcsrq());
            }
            if (tvThreeIdenType.getText().length() == 0 && responseData.getZfzjlxStr() != null) {
                tvThreeIdenType.setText(responseData.getZfzjlxStr());
                brsb.ZFZJLX = responseData.getZfzjlx();
            }
            if (etThreeIdcard.getText().length() == 0 && responseData.getZfzjhm() != null) {
                etThreeIdcard.setText(responseData.getZfzjhm());
            }
            if (tvThreeMarriage.getText().length() == 0 && responseData.getZfhyzkStr() != null) {
                tvThreeMarriage.setText(responseData.getZfhyzkStr());
                brsb.ZFHYZK = responseData.getZfhyzk();
            }
            if (tvThreeNation.getText().length() == 0 && responseData.getZfmzStr() != null) {
                tvThreeNation.setText(responseData.getZfmzStr());
                brsb.ZFMZ = responseData.getZfmz();
            }
            if (tvThreeDegreeEduc.getText().length() == 0 && responseData.getZfwhcdStr() != null) {
                tvThreeDegreeEduc.setText(responseData.getZfwhcdStr());
                brsb.ZFWHCD = responseData.getZfwhcd();
            }
            if (tvThreeOnlyChild.getText().length() == 0 && responseData.getZfsfdszn() != null) {
                try {
                    int dsta = Integer.parseInt(responseData.getZfsfdszn());
                    brsb.ZFSFDSZN = dsta;
                    if (dsta == 0) {
                        tvThreeOnlyChild.setText("否");
                    } else if (dsta == 1) {
                        tvThreeOnlyChild.setText("是");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (etThreeWorkUnit.getText().length() == 0 && responseData.getZfgzdw() != null) {
                etThreeWorkUnit.setText(responseData.getZfgzdw());
            }
            if (etThreeWorkDuties.getText().length() == 0 && responseData.getZfzy() != null) {
                etThreeWorkDuties.setText(responseData.getZfzy());
            }
            if (etThreePhone.getText().length() == 0 && responseData.getZfyddh() != null) {
                etThreePhone.setText(responseData.getZfyddh());
            }
            if (tvThreeNationality.getText().length() == 0 && responseData.getZfgjStr() != null) {
                tvThreeNationality.setText(responseData.getZfgjStr());
                brsb.ZFGJ = responseData.getZfgj();
            }
            if (tvThreeHousehold.getText().length() == 0 && responseData.getZfhjddm() != null) {
                tvThreeHousehold.setText(responseData.getZfhjdxxdz());
                brsb.ZFHJDDM = responseData.getZfhjddm();
            }
            if (etThreeHouseholdDetailed.getText().length() == 0 && responseData.getZfhjdxxdz() != null) {
                etThreeHouseholdDetailed.setText(responseData.getZfhjdxxdz());
            }
            if (tvThreeLive.getText().length() == 0 && responseData.getZfxjddm() != null) {
                tvThreeLive.setText(responseData.getZfxjdxxdz());
                brsb.ZFXJDDM = responseData.getZfxjddm();
            }
            if (etThreeLiveDetailed.getText().length() == 0 && responseData.getZfxjdxxdz() != null) {
                etThreeLiveDetailed.setText(responseData.getZfxjdxxdz());
            }
            // Marriage fields have no codes, so only the views are filled; initBirSave copies them
            // into brsb at save time.
            if (etFourMarryNum.getText().length() == 0 && responseData.getJhzbh() != null) {
                etFourMarryNum.setText(responseData.getJhzbh());
            }
            if (etFourMarryOrgan.getText().length() == 0 && responseData.getJhzfzjg() != null) {
                etFourMarryOrgan.setText(responseData.getJhzfzjg());
            }
            if (tvFourMarryTime.getText().length() == 0 && responseData.getJhrq() != null) {
                tvFourMarryTime.setText(responseData.getJhrq());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

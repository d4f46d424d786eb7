/*
 * Drives the child-module home screen: a paged list of health articles whose header shows the
 * current child's photo, age, height and weight, a banner, three configurable shortcut slots and
 * the binding status. Requests go through shared request helpers, and before most requests the
 * fragment sets itself, or an inline listener, as that helper's listener; the replies then arrive
 * in the callback methods below, which parse JSON and update views. onActivityCreated loads the
 * first ten articles, and onLoad appends six more starting at the current row count. A top dialog
 * lists the user's children so one can be switched to or deleted. A bottom popup lets the user
 * shoot or pick a photo, which is cropped and uploaded as the child's head photo.
 */
package com.health.gw.healthhandbook.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.VideoPicture;
import com.health.gw.healthhandbook.adapter.BabyListAdapter;
import com.health.gw.healthhandbook.adapter.HealthReadAdapter;
import com.health.gw.healthhandbook.appinterface.UpDateBackInterface;
import com.health.gw.healthhandbook.appinterface.UpdateMainPageIcon;
import com.health.gw.healthhandbook.bean.BabyInformation;
import com.health.gw.healthhandbook.bean.BannerItem;
import com.health.gw.healthhandbook.bean.ReadHealth;
import com.health.gw.healthhandbook.bean.Shiled;
import com.health.gw.healthhandbook.bean.UserId;
import com.health.gw.healthhandbook.bean.UserStateDetail;
import com.health.gw.healthhandbook.callphysician.SelectDoctorOrUserMain;
import com.health.gw.healthhandbook.callphysician.doctor_inquiry.DoctorMainActivity;
import com.health.gw.healthhandbook.callphysician.user_inquiry.AllProblemsActivity;
import com.health.gw.healthhandbook.childen.ChildCheckRecord;
import com.health.gw.healthhandbook.childen.ChildHealthKnowledge;
import com.health.gw.healthhandbook.childen.ChildenActivity;
import com.health.gw.healthhandbook.childen.ChildenGrowthrecord;
import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.commui.ClipImageActivity;
import com.health.gw.healthhandbook.commui.HomeActivity;
import com.health.gw.healthhandbook.commui.PrefectInformationActivity;
import com.health.gw.healthhandbook.customview.LoadListView;
import com.health.gw.healthhandbook.friends.circledemo.FriendRequestUtil;
import com.health.gw.healthhandbook.location.StateChilden;
import com.health.gw.healthhandbook.motherhood.ChildCheckupTimes;
import com.health.gw.healthhandbook.motherhood.HeaderWebView;
import com.health.gw.healthhandbook.motherhood.HealthWebView;
import com.health.gw.healthhandbook.parturition.ParturHealthKnowledgeActivity;
import com.health.gw.healthhandbook.util.RequestUtilBaseModule;
import com.health.gw.healthhandbook.util.RequestUtilInQuiry;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.RequestUtilVaccinate;
import com.health.gw.healthhandbook.util.RequestUtilsMotherhHood;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.SharedPreferencesUtils;
import com.health.gw.healthhandbook.util.Util;
import com.health.gw.healthhandbook.video.OtherHospitalFileList;

import ezy.ui.view.BannerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 宝宝模块主页
 */

public class BabyHomeFragment extends ModuleBaseFragment implements LoadListView.IloadListener, RequestUtilsMotherhHood.HealthRead, RequestUtilBaseModule.Shield,
        FriendRequestUtil.SearchBanner, RequestUtilPargnacyRecord.UpdataListener,UpDateBackInterface,StateChilden.BabyRefresh,UpdateMainPageIcon,RequestUtilPargnacyRecord.DataInfoListener,RequestUtilBaseModule.IndexHeader,RequestUtilVaccinate.UploadAdress{
    private TextView changeOneTitle,changeTwoTitle,changeThreeTitle;
    private LoadListView read_list;
    private HealthReadAdapter homeAdapter;
    private LinearLayout point_group;
    private View childTop;
    private BannerView banner1;
    private SimpleDraweeView childenHeadUrl;
    private TextView childenName;
    private TextView childenAge;
    private TextView babyHeight,babyWeight;
    RelativeLayout childenShile;
    RelativeLayout childenData;
    /**
     * Link opened when the abstract text is tapped; updateShield sets it from ArticleUrl, or to an
     * empty string when that key is absent.
     */
    String articleUrl;
    private TextView babyAbs;
    private ImageView changeOnePic,changeTwoPic,changeThreePic,childenSex;
    /**
     * Id of the child shown in the header, taken from the child-info reply; it is sent to the
     * growth-record screen and with the head-photo upload.
     */
    String ChildID;
    private ImageView ivBinding;
    private TextView tvBinding;
    private View view;
    private List<View> viewList;
    private int[] imageIdArray;
    /**
     * False until the first paging load runs; while false readHealth sets a new adapter, and
     * afterwards it only notifies the existing one. Nothing in this class sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * Article rows shared with the list adapter; each row holds six strings in the order ReadID,
     * ReadTile, LinkAddress, MainPicMin, ReadOrderBy, ReadAbstract, and the row count is the start
     * row of the next page.
     */
    private ArrayList<ArrayList<String>> dataJsonString = new ArrayList<>();
    GridView babyList;
    ImageView deleteBaby;
    /**
     * Children shown in the switch dialog; it is rebuilt on every list reply, and each entry's
     * check status tells the adapter how to draw it.
     */
    ArrayList<UserStateDetail> stateArrayList;
    int deletePosition = -1;//要删除的列表中的位置
    private ReadHealth readHealth;
    private LinearLayout childenHead;  //宝宝图片上传
    /**
     * Request codes for startActivityForResult, matched in onActivityResult: camera 100, gallery
     * 101, crop 102; 103 and 104 are the permission request codes used in uploadHeadImage.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    public static final int BABYINFSELECTADRESS = 105;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    /**
     * Target file for the camera shot; it is chosen in onCreate, and its Uri is both the camera's
     * output and the crop screen's input.
     */
    private File tempFile;
    /**用来判断当前编辑模式**/
    int  editStatus = 1;
    /**
     * Sent as the type extra to the crop screen; nothing in this class changes it from 1.
     */
    int type = 1; //头像图片裁剪的方式
    /**
     * Holds only the newest loading dialog, because showDialog replaces it on each call; reply
     * handlers dismiss whichever one it holds.
     */
    private Dialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The temp file is set up first, so it exists before the header's photo popup can launch
        // the camera.
        createCameraTempFile(savedInstanceState);
        Shiled shi = new Shiled();
        shi.setUserID(SharedPreferences.getUserId());
        shi.setUserKind("1");
        // Registers this fragment as the helper's header listener before the request is sent, so
        // the reply reaches updateHeader; UserKind 1 goes with the request.
        RequestUtilBaseModule.ruquestUtil.setHeaderListener(this);
        try {
            RequestUtilBaseModule.ruquestUtil.baseModule("100017", Util.createJsonString(shi), RequestUtilBaseModule.INDEXHEADER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root layout holds the article list and the top bar; the header content is inflated
        // separately as childTop and added to the list as its header view.
        view = inflater.inflate(R.layout.baby_avtivity, container, false);
        viewList = new ArrayList<>(3);
        ivBinding = (ImageView)view.findViewById(R.id.iv_binding);
        tvBinding = (TextView)view.findViewById(R.id.tv_binding);
        // Routes newRequestInfo, upRequestData and requesImgInfoError to this fragment; set again
        // before each of its requests, as other screens take the same slot.
        RequestUtilPargnacyRecord.requestRecordUtil.setInfoListener(this);
        // Inflated without a parent because it becomes the list header below; every header widget
        // is looked up on childTop, not on view.
        childTop = LayoutInflater.from(container.getContext()).inflate(R.layout.child_top, null);
        childenData = (RelativeLayout) childTop.findViewById(R.id.childen_data);
        childenShile = (RelativeLayout) childTop.findViewById(R.id.childen_shile);
        babyHeight = (TextView) childTop.findViewById(R.id.tv_baby_height);
        babyWeight = (TextView) childTop.findViewById(R.id.tv_baby_wieght);
        babyAbs = (TextView) childTop.findViewById(R.id.tv_baby_abs);
        // This panel is shown only when the child-info reply has no ResponseData; it opens the
        // child screen with the mfbaby extra set to an empty string.
        childenShile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StateChilden.class);
                intent.putExtra("mfbaby", "");
                startActivity(intent);
            }
        });
        // Opens articleUrl, the link saved by updateShield, in the header web view with module 2.
        babyAbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HeaderWebView.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("LinkAddress", articleUrl);
                intent.putExtra("module", 2);
                startActivity(intent);
            }
        });
        childenHead = (LinearLayout) childTop.findViewById(R.id.childen_head);
        // Opens the bottom popup for shooting or picking a new head photo for the current child.
        childenHead.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                uploadHeadImage();
            }
        });
        // Passes ChildID, so the growth record opened is the one for the child currently shown in
        // the header.
        childTop.findViewById(R.id.childen_detail_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChildenGrowthrecord.class);
                intent.putExtra("childenid", ChildID);
                startActivity(intent);
            }
        });
        changeOnePic = (ImageView)childTop.findViewById(R.id.change_one_pic);
        changeTwoPic = (ImageView)childTop.findViewById(R.id.change_two_pic);
        changeThreePic = (ImageView)childTop.findViewById(R.id.change_three_pic);
        changeOneTitle = (TextView)childTop.findViewById(R.id.change_one_title);
        changeTwoTitle = (TextView)childTop.findViewById(R.id.change_two_title);
        changeThreeTitle = (TextView)childTop.findViewById(R.id.change_three_title);

        childenHeadUrl = (SimpleDraweeView) childTop.findViewById(R.id.childen_def);
        childenSex = (ImageView) childTop.findViewById(R.id.childen_sex);
        childenAge = (TextView) childTop.findViewById(R.id.childen_age);
        childenName = (TextView) childTop.findViewById(R.id.childen_name);
        banner1 = (BannerView) childTop.findViewById(R.id.banner1);
        read_list = (LoadListView) view.findViewById(R.id.read_list);
        // Added as a non-selectable header, so list positions are one higher than row indices in
        // dataJsonString; the item click handler in readHealth subtracts one.
        read_list.addHeaderView(childTop, null, false);
        // The adapter starts on the still-empty shared row list, which readHealth fills later.
        homeAdapter = new HealthReadAdapter(dataJsonString, getActivity());
        read_list.setAdapter(homeAdapter);
        // Saves page_status 3 in preferences each time this view is built.
        SharedPreferences.saveData(getActivity(), "page_status", "3");
        /*获取宝宝的信息*/
        Shiled shi = new Shiled();
        shi.setUserID(SharedPreferences.getUserId());
        // Requests the current child's info with this fragment as the shield listener;
        // updateShield fills the header from the reply.
        RequestUtilBaseModule.ruquestUtil.setShieldListener(this);
        try {
            RequestUtilBaseModule.ruquestUtil.baseModule("100036", Util.createJsonString(shi), RequestUtilBaseModule.SHIELD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            UserId userId = new UserId();
            userId.setUserID(SharedPreferences.getUserId());
            FriendRequestUtil.ruquestUtil.setBannerListener(this);
            // The body is built by string concatenation as {UserID:<id>}, not through
            // Util.createJsonString; the banner reply goes to searchBanner.
            FriendRequestUtil.ruquestUtil.circleBanner("100027", "{" + "UserID" + ":" + SharedPreferences.getUserId() + "}", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*跳转到主页*/
        view.findViewById(R.id.back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity, then starts the home screen in a new task that
                // clears the old one, so back does not return here.
                getActivity().finish();
                Intent intent = new Intent(v.getContext(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        /*切换宝宝数据*/
        view.findViewById(R.id.baby_infmation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets to switch mode each time the dialog is opened, so a delete mode entered
                // during an earlier opening does not carry over.
                editStatus = 1;
                showDragDialog();
            }
        });
        /*成长记录*/
        childTop.findViewById(R.id.iv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChildenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        /*检查信息*/
        childTop.findViewById(R.id.iv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // If reading the binding flag throws, the catch below still opens the check
                    // record, the same as in the bound case.
                    if(SharedPreferences.getBing()){                     //------>已绑定
                        Intent intent1 = new Intent(getActivity(),ChildCheckRecord.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    }else {           //------>未绑定
                        Util.showToast("请先绑定身份证再查询信息");
                        Intent intent=new Intent(getActivity(),PrefectInformationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }catch (Exception e){
                    Intent intent1 = new Intent(getActivity(),ChildCheckRecord.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                    e.printStackTrace();
                }

            }
        });
        /*儿童健康知识*/
        childTop.findViewById(R.id.iv_health).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChildHealthKnowledge.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        linearLayout_change_one = (LinearLayout)childTop.findViewById(R.id.change_one);


        linearLayout_change_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot one reads the same preference as refreshPage, so a tap opens what the
                // slot's icon shows.
                String oneIcon = SharedPreferencesUtils.getBabyOne();
                initIntent(oneIcon);
            }
        });
        linearLayout_change_two = (LinearLayout)childTop.findViewById(R.id.change_two);
        linearLayout_change_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the same preference pair as refreshPage: the first pair only when the
                // app's package is this one and the saved city contains the checked name,
                // otherwise the second pair.
                if (getActivity().getPackageName().equals("com.health.gw.healthhandbook") && SharedPreferences.getCityName().contains("淮北")){
                    String twoIcon = SharedPreferencesUtils.getBabyTwo();
                    initIntent(twoIcon);
                }else {
                    String twoIcon = SharedPreferencesUtils.getBabyHuainanTwo();
                    initIntent(twoIcon);
                }
            }
        });
        linearLayout_change_three = (LinearLayout)childTop.findViewById(R.id.change_three);
        linearLayout_change_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same choice as slot two, so slot three opens what its icon shows.
                if (getActivity().getPackageName().equals("com.health.gw.healthhandbook") && SharedPreferences.getCityName().contains("淮北")){
                    String threeIcon = SharedPreferencesUtils.getBabyThree();
                    initIntent(threeIcon);
                }else {
                    String threeIcon = SharedPreferencesUtils.getBabyHuainanThree();
                    initIntent(threeIcon);
                }
            }
        });


        /*注册回调*/
        StateChilden.setBabyRefresh(this);
        // Together with the StateChilden hook above, registers this fragment for babyRRefresh,
        // updateBackData and the Update...Page callbacks.
        BaseActivity.setUpdateListener(this);
        BaseActivity.setUpdateMainListener(this);
        // Runs last because initTopIcon may change the visibility of the three slot layouts, which
        // are only assigned above.
        refreshPage();
        return view;
    }

    /**
     * Builds and shows a new loading dialog on each call and stores it in progressDialog; back can
     * cancel it but touches outside cannot, and reply handlers close it.
     */
    private void showDialog() {
        progressDialog=new Dialog(getActivity(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.customer_dialog);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍候");

        progressDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        String cityName = "";
        // Each branch acts only on RESULT_OK, so a cancelled camera, gallery or crop leaves the
        // current photo as it is.
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机后返回
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote to tempFile, so that file's Uri is the crop input and the
                    // result intent is not read.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:  //调用相册后返回
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery returns the picked image's Uri in the result data;
                    // gotoClipActivity stops if it is null.
                    Uri uri = intent.getData();
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO:  //调用图片裁剪后返回
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        // Turns the cropped Uri into a file path; for example, a file Uri for
                        // /a/b.jpg gives /a/b.jpg, and a content Uri is looked up in the media
                        // store.
                        String cropImagePath = getRealFilePathFromUri(getActivity(), uri);
                        file = new File(cropImagePath);
                        // The new photo is shown at once, before any upload reply arrives.
                        childenHeadUrl.setImageURI(uri);
                        Log.e("compresspath",cropImagePath+"----");
                        try {
                            BabyInformation babyInformation = new BabyInformation();
                            babyInformation.setChildID(ChildID);
                            // Uploads the cropped file under the field name ChildHeadPhoto with
                            // the current ChildID; the info listener is set again first because
                            // other screens share that slot.
                            RequestUtilPargnacyRecord.requestRecordUtil.setInfoListener(this);
                            RequestUtilPargnacyRecord.requestRecordUtil.requestInfoPic("400020", Util.createJsonString(babyInformation), file,"ChildHeadPhoto");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case BABYINFSELECTADRESS:
                if (resultCode == Activity.RESULT_OK) {
                    cityName = intent.getExtras().getString("adress");
                }
                break;

        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Month and day are read from the current time once, when the activity is created.
        calendar = Calendar.getInstance();
        // Connects the list's load-more hook to onLoad.
        read_list.setInterface(this);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // First page: rows 0 to 9 of read class 3, with pictures; the loading dialog stays until
        // readHealth or readError closes it.
        readHealth = new ReadHealth();
        readHealth.setIsReturnInfoPic("1");
        readHealth.setReadClassCode("3");
        readHealth.setStartRow("0");
        readHealth.setTakeRowCount("10");
        readHealth.setUserID(SharedPreferences.getUserId());
        showDialog();
        try {
            RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(readHealth), 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The health listener is registered right after the request call; readHealth and readError
        // handle the reply.
        RequestUtilsMotherhHood.ruquestUtil.setHealthListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoad() {
        // Waits two seconds on the main thread, then asks for six more rows starting at the
        // current row count: after the first ten rows StartRow is 10, and once those six arrive
        // the next call starts at 16.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Marks later replies as appends, so readHealth notifies the existing adapter
                // instead of replacing it.
                isRefresh = true;
                ReadHealth read = new ReadHealth();
                read.setIsReturnInfoPic("1");
                read.setReadClassCode("3");
                read.setStartRow("" + dataJsonString.size());
                read.setTakeRowCount("6");
                read.setUserID(SharedPreferences.getUserId());
                try {
                    // Reclaims the shared health listener before sending, since another screen may
                    // have set its own in the meantime.
                    setListen();
                    RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(read), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The list leaves its loading state as soon as the request is sent, not when the
                // reply arrives.
                read_list.loadComplete();
            }
        }, 2000);
    }

    @Override
    public void readHealth(String healthjson) {
        // Closes the loading dialog, then appends one six-string row per item; absent keys become
        // empty strings, so every row keeps six entries and index 2 is always the link.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            JSONObject object = new JSONObject(healthjson);
            JSONArray jsonarrary = object.getJSONArray("ResponseData");
            if (jsonarrary.length() > 0) {
                ArrayList<String> data = null;
                for (int i = 0; i < jsonarrary.length(); i++) {
                    data = new ArrayList<>();
                    JSONObject object1 = (JSONObject) jsonarrary.get(i);
                    data.add(object1.has("ReadID") ? object1.getString("ReadID") : "");
                    data.add(object1.has("ReadTile") ? object1.getString("ReadTile") : "");
                    data.add(object1.has("LinkAddress") ? object1.getString("LinkAddress") : "");
                    data.add(object1.has("MainPicMin") ? object1.getString("MainPicMin") : "");
                    data.add(object1.has("ReadOrderBy") ? object1.getString("ReadOrderBy") : "");
                    data.add(object1.has("ReadAbstract") ? object1.getString("ReadAbstract") : "");
                    // This class only appends rows and never clears them, so the list grows with
                    // each page.
                    dataJsonString.add(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bind popup appears only on the first load; the flag is saved as false straight away.
        boolean isFirst = SharedPreferences.getFirst();
        if (isFirst) {
            showPopUp();
            SharedPreferences.saveData(getActivity(), "first_ok", false);
        }
        // On the first load a new adapter is set; after that the shared list was changed in place
        // and a notify is enough. A JSON error above still reaches this step with whatever rows
        // were added before it.
        if (!isRefresh) {
            homeAdapter = new HealthReadAdapter(dataJsonString, getActivity());
            read_list.setAdapter(homeAdapter);
        } else {
            homeAdapter.notifyDataSetChanged();
        }
        // The click handler is set again on every reply; the header takes position 0, so position
        // 3 maps to row 2, and that row's link (index 2) and id (index 0) are sent. A click that
        // maps to no row throws and is caught.
        read_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(getContext(), HealthWebView.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("LinkAddress", dataJsonString.get(position - 1).get(2).toString());
                    intent.putExtra("module", 2);
                    intent.putExtra("ReadID", dataJsonString.get(position - 1).get(0));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lets onLoad reclaim the shared health listener before it sends its request.
     */
    public void setListen() {
        RequestUtilsMotherhHood.ruquestUtil.setHealthListener(this);
    }

    @Override
    public void readError(Exception e) {
        // Closes the loading dialog and shows the no-network message; rows already loaded stay in
        // the list.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Util.showToast(ApplicationContext.getContext().getString(R.string.no_net_inf));
    }

    @Override
    public void updateShield(String response) {
        // A reply with ResponseData shows the child panel and hides the add-child panel; without
        // it the two swap. An absent Height or Weight is shown as -- with its unit, for example
        // --cm.
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("ResponseData")) {
                childenData.setVisibility(View.VISIBLE);
                childenShile.setVisibility(View.GONE);
                JSONObject childenInf = jsonObject.getJSONObject("ResponseData");
                String childenname = "", ChildSex = "", BodyAge = "", Height = "", Weight = "", ArticleAbstract = "";
                if (childenInf.has("ChildName")) {
                    childenname = childenInf.getString("ChildName");
                }
                if (childenInf.has("ChildSex")) {
                    ChildSex = childenInf.getString("ChildSex");
                }
                if (childenInf.has("BirthDays")) {
                    BodyAge = childenInf.getString("BirthDays");
                }
                if (childenInf.has("Petname")) {
                    String Petname = childenInf.getString("Petname");
                }
                if (childenInf.has("Height")) {
                    Height = childenInf.getString("Height");
                } else {
                    Height = "--";
                }
                if (childenInf.has("Weight")) {
                    Weight = childenInf.getString("Weight");
                } else {
                    Weight = "--";
                }
                // ChildID and articleUrl become empty strings when their keys are absent, instead
                // of keeping values from an earlier child.
                ChildID = childenInf.has("ChildID") ? childenInf.getString("ChildID") : "";
                articleUrl = childenInf.has("ArticleUrl") ? childenInf.getString("ArticleUrl") : "";
                if (childenInf.has("ArticleAbstract")) {
                    ArticleAbstract = childenInf.getString("ArticleAbstract");
                }
                if (childenInf.has("ChildPhotoUrl")) {
                    /*增加Fresco的清除缓存*/
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    // Clears Fresco's memory and disk caches before loading, so a new photo stored
                    // under the same URL is fetched again and not shown from the cache.
                    imagePipeline.clearMemoryCaches();
                    imagePipeline.clearDiskCaches();
                    imagePipeline.clearCaches();
                    childenHeadUrl.setImageURI(childenInf.getString("ChildPhotoUrl"));
                } else {
                    // When there is no photo URL, the image is set to an empty URI.
                    childenHeadUrl.setImageURI("");
                }
                childenAge.setText(BodyAge);
                childenName.setText(childenname);
                babyWeight.setText(Weight + "kg");
                babyAbs.setText(ArticleAbstract);
                babyHeight.setText(Height + "cm");
                // Only the value 男 selects the boy icon; any other value, including the empty
                // default when ChildSex is absent, shows the girl icon.
                if (ChildSex.equals("男")) {
                    childenSex.setBackgroundResource(R.mipmap.childen_top_man);
                } else {
                    childenSex.setBackgroundResource(R.mipmap.childen_top_woman);
                }
            } else {
                childenData.setVisibility(View.GONE);
                childenShile.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bind prompt centred over the root view and dims the activity window to half
     * opacity; the dismiss listener restores full opacity whether a button or an outside touch
     * closes it.
     */
    private void showPopUp() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.bing_popup_child, null);
        TextView tv_yes = (TextView) v.findViewById(R.id.tv_bing);
        TextView tv_no = (TextView) v.findViewById(R.id.tv_later);
        /*创建PopupWindow*/
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        /*显示PopupWindow*/
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        /*设置背景颜色变暗*/
        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        /**当popupwindow取消的时候,我们需要把透明度重新设置回来*/
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the information screen for binding, then closes the popup, which restores
                // the window opacity.
                Intent intent = new Intent(getActivity(), PrefectInformationActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void searchBanner(String data) {
        // Builds a new banner list on each reply: Type 1 keeps the content URL, Type 2 the video
        // id, and any other Type value becomes type 3 with the activity id. An item with no Type
        // key throws, and the banner is then left as it was.
        try {
            list = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("ResponseData");
            // An empty array hides the banner, but the empty list is still given to it and started
            // below.
            if (jsonArray.length() > 0) {
                banner1.setVisibility(View.VISIBLE);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    String type = jsonObject1.getString("Type");
                    if (type != null && type.equals("1")) {
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setType(1);
                        bannerItem.setContent(jsonObject1.has("ContentURL") ? jsonObject1.getString("ContentURL") : "");
                        bannerItem.setMiniUrl(jsonObject1.has("MinPic") ? jsonObject1.getString("MinPic") : "");
                        bannerItem.setTitle(jsonObject1.has("Title") ? jsonObject1.getString("Title") : "");
                        list.add(bannerItem);
                    } else if (type != null && type.equals("2")) {
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setType(2);
                        bannerItem.setMiniUrl(jsonObject1.has("MinPic") ? jsonObject1.getString("MinPic") : "");
                        bannerItem.setTitle(jsonObject1.has("Title") ? jsonObject1.getString("Title") : "");
                        bannerItem.setVideoID(jsonObject1.has("VideoID") ? jsonObject1.getString("VideoID") : "");
                        list.add(bannerItem);
                    } else {
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setType(3);
                        bannerItem.setMiniUrl(jsonObject1.has("MinPic") ? jsonObject1.getString("MinPic") : "");
                        bannerItem.setTitle(jsonObject1.has("Title") ? jsonObject1.getString("Title") : "");
                        bannerItem.setActivityID(jsonObject1.has("ActivityID") ? jsonObject1.getString("ActivityID") : "");
                        list.add(bannerItem);
                    }
                }
            } else {
                banner1.setVisibility(View.GONE);
            }
            // The factory, data and start run on every successful parse, replacing what the banner
            // showed before.
            banner1.setViewFactory(new BannerViewFactory());
            banner1.setDataList(list);
            banner1.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paiseContent(String data) {

    }

    @Override
    public void commentContent(String data) {

    }

    @Override
    public void searchVideoData(String data) {

    }

    @Override
    public void upRequestData(String responseData) {
        // If parsing or reading the code fails, code stays null and the equality test fails before
        // jsonObject is used, so a null jsonObject is never touched.
        String code = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseData);
            code = jsonObject.getString("ResponseCode").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a 200 reply with ResponseData updates the saved nickname, phone and head photo, and
        // each one is saved only when its key is present.
        if ("200".equals(code) && jsonObject.has("ResponseData")) {
            JSONObject jsonString = null;
            try {
                jsonString = (JSONObject) jsonObject.get("ResponseData");
                if (jsonString.has("NickName")) {
                    SharedPreferences.saveData(ApplicationContext.getContext(), "userNeme", jsonString.getString("NickName"));
                }
                if (jsonString.has("RegistePhone")) {
                    SharedPreferences.saveData(ApplicationContext.getContext(), "userPhone", jsonString.getString("RegistePhone"));
                }
                if (jsonString.has("Photo")) {
                    // A new head-photo URL also clears Fresco's caches, so views that load it
                    // fetch the new image.
                    SharedPreferences.saveData(ApplicationContext.getContext(), "userHeadImg", jsonString.getString("Photo"));
                    /*清除Fresco缓存*/
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.clearMemoryCaches();
                    imagePipeline.clearDiskCaches();
                    imagePipeline.clearCaches();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendRequestData(String dataJson) {

    }

    @Override
    public void requestError(Exception errorData) {

    }


    @Override
    public void updateBackData() {
        // Re-requests the current child's info so that updateShield redraws the header.
        Shiled shi = new Shiled();
        shi.setUserID(SharedPreferences.getUserId());
        RequestUtilBaseModule.ruquestUtil.setShieldListener(this);
        try {
            RequestUtilBaseModule.ruquestUtil.baseModule("100036", Util.createJsonString(shi), RequestUtilBaseModule.SHIELD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The three shortcut slots; initTopIcon changes their visibility, so they must be assigned
     * before refreshPage runs.
     */
    private LinearLayout linearLayout_change_one,linearLayout_change_two,linearLayout_change_three;
    /**
     * Maps a slot code to a screen: 1 opens OtherHospitalFileList, 3 opens
     * ParturHealthKnowledgeActivity and 0 opens ChildCheckupTimes. Codes 2 and 4 go to initVisit
     * when the saved city contains the checked name, and to VideoPicture otherwise. Any other code
     * does nothing. Unlike refreshPage, this checks only the city, not the package name.
     */
    public void initIntent(String intentCode){
        if (intentCode.equals("1")){
            //前往外院资料上传页面
            Intent intent4 = new Intent(getActivity(), OtherHospitalFileList.class);
            startActivity(intent4);

        }else if (intentCode.equals("2")){
            if (SharedPreferences.getCityName().contains("淮北")){
                initVisit();
            }else {
                Intent intent5 = new Intent(getActivity(),VideoPicture.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent5);
            }
        }else if (intentCode.equals("3")){
            Intent intent3 = new Intent(getActivity(),ParturHealthKnowledgeActivity.class);
            startActivity(intent3);

        }else if (intentCode.equals("4")){
            if (SharedPreferences.getCityName().contains("淮北")){
                initVisit();
            }else {
                Intent intent5 = new Intent(getActivity(),VideoPicture.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent5);
            }
        } else if (intentCode.equals("0")){
            Intent intent5 = new Intent(getActivity(),ChildCheckupTimes.class);
            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent5);
        }
    }
    /**
     * 刷新页面
     */
    public void refreshPage(){
        // Slot one always reads getBabyOne; slots two and three read the first pair only for this
        // package with the checked city, and the second pair otherwise. Each value goes through
        // initTopIcon with its slot number, 1 to 3.
        String oneIcon = SharedPreferencesUtils.getBabyOne();
        initTopIcon(changeOnePic,changeOneTitle,oneIcon,1);
        if (getActivity().getPackageName().equals("com.health.gw.healthhandbook") && SharedPreferences.getCityName().contains("淮北")){
            String twoIcon = SharedPreferencesUtils.getBabyTwo();
            String threeIcon = SharedPreferencesUtils.getBabyThree();
            initTopIcon(changeTwoPic,changeTwoTitle,twoIcon,2);
            initTopIcon(changeThreePic,changeThreeTitle,threeIcon,3);
        }else {
            String twoIcon = SharedPreferencesUtils.getBabyHuainanTwo();
            String threeIcon = SharedPreferencesUtils.getBabyHuainanThree();
            initTopIcon(changeTwoPic,changeTwoTitle,twoIcon,2);
            initTopIcon(changeThreePic,changeThreeTitle,threeIcon,3);
        }

    }

    /**
     * Sets the icon and title for codes 1, 2, 4 and 0; any other code, such as 3, leaves the
     * slot's image and title unchanged. For code 4 the saved city chooses between the online-visit
     * and album looks.
     */
    public void initTopIcon(ImageView imageView, TextView textView, String  iconVlue, int type){
        if (iconVlue.equals("1")){
            imageView.setBackgroundResource(R.mipmap.menu_other_hospital);
            textView.setText("外院资料上传");
        }else if (iconVlue.equals("2")){
            imageView.setBackgroundResource(R.mipmap.online_visits);
            textView.setText("在线问诊");

        }else if (iconVlue.equals("4")){
            if (SharedPreferences.getCityName().contains("淮北")){
                imageView.setBackgroundResource(R.mipmap.online_visits);
                textView.setText("在线问诊");
            }else {
                imageView.setBackgroundResource(R.mipmap.videoimg);
                textView.setText("宝宝相册");
            }

        }else if (iconVlue.equals("0")){
            // Code 0 also sets visibility by slot, and because slots run in order 1, 2, 3, a later
            // 0 overrides an earlier one. For codes 0, 1, 2, slot one hides slots two and three,
            // and the other codes never change visibility, so only slot one shows; for codes 0, 1,
            // 0, slot three's 0 shows all three. INVISIBLE keeps the hidden slots' space.
            imageView.setBackgroundResource(R.mipmap.tab_check_up);
            textView.setText("儿检时间表");
            if (type == 1){
                linearLayout_change_two.setVisibility(View.INVISIBLE);
                linearLayout_change_three.setVisibility(View.INVISIBLE);
            }else if (type == 2){
                linearLayout_change_two.setVisibility(View.VISIBLE);
                linearLayout_change_three.setVisibility(View.INVISIBLE);
            }else if (type == 3){
                linearLayout_change_one.setVisibility(View.VISIBLE);
                linearLayout_change_two.setVisibility(View.VISIBLE);
                linearLayout_change_three.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void UpdatePregnancyPage() {


    }

    @Override
    public void UpdateMothehoodPage() {

    }
    @Override
    public void UpdateChildenPage() {

        // Redraws the three slots when another screen signals a child-page update.
        refreshPage();
    }


    /**
     * Sends the children-list request first, then builds the top-anchored dialog whose grid
     * newRequestInfo fills when the reply comes; the local view in this method shadows the
     * fragment's root view field.
     */
    private void showDragDialog() {
        /*获取宝宝信息*/
        try {
            UserStateDetail requestDetail = new UserStateDetail();
            requestDetail.setPregnancyBookID(SharedPreferences.getBookID());
            requestDetail.setUserID(SharedPreferences.getUserId());
            // Sets this fragment as the info listener so that the 400002 reply lands in
            // newRequestInfo.
            RequestUtilPargnacyRecord.requestRecordUtil.setInfoListener(this);
            RequestUtilPargnacyRecord.requestRecordUtil.requestInfo("400002", Util.createJsonString(requestDetail));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.baby_list_view, null);
        babyList = (GridView) view.findViewById(R.id.baby_grid);
        /*初始化宝宝信息*/
        builder.setView(view);
        // Kept in a field so the grid's click handlers can cancel it before switching child.
        mDialog = builder.create();
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.TopSelectAnimationShow);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        view.findViewById(R.id.add_baby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the list before opening the child screen with the addbaby extra.
                mDialog.cancel();
                Intent intent = new Intent(getActivity(), StateChilden.class);
                intent.putExtra("addbaby", "");
                startActivity(intent);
            }
        });
        deleteBaby = (ImageView) view.findViewById(R.id.delete_baby);
        deleteBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editStatus 1 means a tap switches child, and 2 means a tap picks a child to
                // delete. The first tap here enters delete mode, sets every child to status 2 and
                // clears any earlier pick. Later taps act only once a child is picked, and delete
                // mode lasts until the dialog is opened again from the top bar.
                if (editStatus == 1) {
                    editStatus = 2;
                    deletePosition = -1;
                    // The list is null until the first answer has arrived.
                    if (stateArrayList != null && stateArrayList.size() > 0) {
                        for (int i = 0; i < stateArrayList.size(); i++) {
                            stateArrayList.get(i).setCheckStatus(editStatus);
                        }
                        babyListAdapter.notifyDataSetChanged();
                    }
                } else if (deletePosition >= 0) {
                   // deletePosition is -1 until a child of the current list is picked.
                   showDialog();
                    // Deletes the picked child with code 400022 and shows a loading dialog;
                    // uploadAdress closes it and rebuilds the grid from the reply.
                    UserStateDetail requestDetail = new UserStateDetail();
                    requestDetail.setChildID(stateArrayList.get(deletePosition).getChildID());
                    requestDetail.setUserID(SharedPreferences.getUserId());
                    requestDetail.setPregnancyBookID(SharedPreferences.getBookID());
                    try {
                        RequestUtilVaccinate.ruquestUtil.setUploadAdressListener(BabyHomeFragment.this);
                        RequestUtilVaccinate.ruquestUtil.requestUploadAdress("400022", Util.createJsonString(requestDetail));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The adapter is replaced on every list reply; mDialog is the currently open children dialog.
     */
    BabyListAdapter babyListAdapter;
    AlertDialog mDialog;

    /**
     * mMonth is zero-based, as Calendar.MONTH is, so January gives 0.
     */
    private int mYear, mMonth, mDay;
    private Calendar calendar;

    int lastPosition = 0;

    @Override
    public void newRequestInfo(String response) {
        // Starts an empty child list and clears the delete pick before parsing, so an old index
        // cannot point into the new list.
        stateArrayList = new ArrayList<>();
        deletePosition = -1;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString yields the nested value as JSON text, and JSONTokener parses it again to
            // tell an object from an array.
            String value = jsonObject.getString("ResponseData");
            Object json = new JSONTokener(value).nextValue();
            // An object reply leads to a new child-info request so that updateShield redraws the
            // header; an array reply is parsed as the children for the grid.
            if (json instanceof JSONObject) {
                Shiled shi = new Shiled();
                shi.setUserID(SharedPreferences.getUserId());
                RequestUtilBaseModule.ruquestUtil.setShieldListener(this);
                try {
                    RequestUtilBaseModule.ruquestUtil.baseModule("100036", Util.createJsonString(shi), RequestUtilBaseModule.SHIELD);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (json instanceof JSONArray) {
                JSONArray jsonArray = jsonObject.getJSONArray("ResponseData");
                for (int i = 0; i < jsonArray.length(); i++) {
                    UserStateDetail userStateDetail = new UserStateDetail();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // getString throws if a child lacks any of these four keys, which ends parsing
                    // and also skips the loading-dialog cancel below.
                    userStateDetail.setChildName(jsonObject1.getString("ChildName"));
                    userStateDetail.setChildPhotoUrl(jsonObject1.getString("ChildPhotoUrl"));
                    userStateDetail.setState(jsonObject1.getString("state"));
                    userStateDetail.setChildID(jsonObject1.getString("ChildID"));
                    // Each child copies the current mode, so a list that arrives during delete
                    // mode is drawn in the delete state.
                    userStateDetail.setCheckStatus(editStatus);
                    stateArrayList.add(userStateDetail);
                }
                babyListAdapter = new BabyListAdapter(getActivity(), stateArrayList);
                babyList.setAdapter(babyListAdapter);
                babyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // In switch mode a tap closes the list, shows a loading dialog and sends
                        // code 400017 for that child; its reply comes back to newRequestInfo.
                        if (editStatus == 1) {
                            if (mDialog != null) {
                                mDialog.cancel();
                            }
                            showDialog();
                            /*点击切换宝宝的信息*/
                            UserStateDetail requestDetail = new UserStateDetail();
                            requestDetail.setChildID(stateArrayList.get(position).getChildID());
                            requestDetail.setPregnancyBookID(SharedPreferences.getBookID());
                            try {
                                RequestUtilPargnacyRecord.requestRecordUtil.setInfoListener(BabyHomeFragment.this);
                                RequestUtilPargnacyRecord.requestRecordUtil.requestInfo("400017", Util.createJsonString(requestDetail));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            // In delete mode a tap records the pick, swaps the delete icon to its
                            // confirm image, and marks that child 3 and every other child 2, so
                            // only one child is marked at a time.
                            deletePosition = position;
                            deleteBaby.setImageResource(R.mipmap.baby_delete_sure);
                            for (int i = 0 ;i<stateArrayList.size();i++){
                                stateArrayList.get(i).setCheckStatus(2);
                            }
                            stateArrayList.get(position).setCheckStatus(3);
                            babyListAdapter.notifyDataSetChanged();
                        }

                    }
                });
            }
            // Closes the loading dialog left by a switch or delete; a reply that is neither an
            // object nor an array also reaches this step.
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requesImgInfoError(Exception errorData) {

    }



    File file;

    /**
     * Shows a full-width popup at the bottom with camera, gallery and cancel buttons, and dims the
     * window until the popup is dismissed.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void uploadHeadImage() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupwindow, null);
        TextView btnCarema = (TextView) view.findViewById(R.id.btn_camera);
        TextView btnPhoto = (TextView) view.findViewById(R.id.btn_photo);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(read_list, Gravity.BOTTOM, 0, 0);
        /*设置背景颜色变暗*/
        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        btnCarema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without write permission this tap only asks for it; the camera opens on a later
                // tap once the permission is granted. The popup closes in both cases.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoCarema();
                }
                popupWindow.dismiss();
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for the gallery, using the read permission.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);

                } else {
                    gotoPhoto();

                }
                popupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void gotoCarema() {
        // The camera saves the full image to tempFile; onActivityResult then sends that file to
        // the crop screen.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void gotoPhoto() {
        // Wraps the pick intent in a chooser titled with the prompt text, so the user picks which
        // app supplies the image.
        startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "请选择图片"), REQUEST_PICK);
    }

    private void createCameraTempFile(Bundle savedInstanceState) {
        // Reuses a file stored in the state bundle under tempFile if there is one; otherwise it
        // names a new .jpg after the current time in milliseconds, inside the miniUrl folder on
        // external storage.
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            tempFile = new File(Util.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/miniUrl/"), System.currentTimeMillis() + ".jpg");
        }
    }

    public void gotoClipActivity(Uri uri) {
        // A null Uri, such as a gallery result without data, ends here without starting the crop.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClipImageActivity.class);
        intent.putExtra("type", type); // 裁剪图片宽高
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * 获取路径
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        // With no scheme or the file scheme, it returns the path part. With the content scheme, it
        // queries the media store's DATA column and returns the first row's value. Any other
        // scheme, an empty cursor or an absent column leaves the result null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void babyRRefresh() {
        // Called through the StateChilden hook; re-requests child info so that updateShield
        // redraws the header.
        Shiled shi = new Shiled();
        shi.setUserID(SharedPreferences.getUserId());
        RequestUtilBaseModule.ruquestUtil.setShieldListener(this);
        try {
            RequestUtilBaseModule.ruquestUtil.baseModule("100036", Util.createJsonString(shi), RequestUtilBaseModule.SHIELD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新头部图标
     * @param response
     */
    @Override
    public void updateHeader(String response) {
        // A parse error leaves the binding icon and label as they were.
        try {
            JSONObject jsonObject = new JSONObject(response);
            // ResponseData is read as a string (another module's late header reply holds an
            // object). The bound text gets the bound icon and white text; any other value gets the
            // unbound icon.
            String bindDate = jsonObject.optString("ResponseData");
            if(bindDate.equals("已绑定")||bindDate==null){
                ivBinding.setImageResource(R.mipmap.top_bindings);
                tvBinding.setText("已绑定");
                tvBinding.setTextColor(getResources().getColor(R.color.white));
            }else {
                ivBinding.setImageResource(R.mipmap.top_unbound);
                tvBinding.setText("未绑定");
                tvBinding.setTextColor(getResources().getColor(R.color.binding_identity_balck));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorUpdate(Exception e) {

    }

    @Override
    public void uploadAdress(String message) {
        // Handles the delete reply: it closes the loading dialog, then resets the list and the
        // pick and parses as newRequestInfo does. An array rebuilds the grid, and an object
        // triggers a header refresh.
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
        Log.e("uploadadress",message);
        /**请求宝宝信息*/
        stateArrayList = new ArrayList<>();
        deletePosition = -1;
        try {
            JSONObject jsonObject = new JSONObject(message);
            String value = jsonObject.getString("ResponseData");
            Object json = new JSONTokener(value).nextValue();
            if (json instanceof JSONObject) {
                Shiled shi = new Shiled();
                shi.setUserID(SharedPreferences.getUserId());
                RequestUtilBaseModule.ruquestUtil.setShieldListener(this);
                try {
                    RequestUtilBaseModule.ruquestUtil.baseModule("100036", Util.createJsonString(shi), RequestUtilBaseModule.SHIELD);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (json instanceof JSONArray) {
                JSONArray jsonArray = jsonObject.getJSONArray("ResponseData");
                for (int i = 0; i < jsonArray.length(); i++) {
                    UserStateDetail userStateDetail = new UserStateDetail();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    userStateDetail.setChildName(jsonObject1.getString("ChildName"));
                    userStateDetail.setChildPhotoUrl(jsonObject1.getString("ChildPhotoUrl"));
                    userStateDetail.setState(jsonObject1.getString("state"));
                    userStateDetail.setChildID(jsonObject1.getString("ChildID"));
                    // Children copy the current mode, which is still delete mode after a delete,
                    // so the rebuilt grid stays in the delete state until the dialog is opened
                    // again.
                    userStateDetail.setCheckStatus(editStatus);
                    stateArrayList.add(userStateDetail);
                }
                babyListAdapter = new BabyListAdapter(getActivity(), stateArrayList);
                babyList.setAdapter(babyListAdapter);
                babyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The same click handling as in newRequestInfo; the two copies have to be
                        // changed together.
                        if (editStatus == 1) {
                            if (mDialog != null) {
                                mDialog.cancel();
                            }
                             showDialog();
                            /*点击切换宝宝的信息*/
                            UserStateDetail requestDetail = new UserStateDetail();
                            requestDetail.setChildID(stateArrayList.get(position).getChildID());
                            requestDetail.setPregnancyBookID(SharedPreferences.getBookID());
                            try {
                                RequestUtilPargnacyRecord.requestRecordUtil.setInfoListener(BabyHomeFragment.this);
                                RequestUtilPargnacyRecord.requestRecordUtil.requestInfo("400017", Util.createJsonString(requestDetail));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            deletePosition = position;
                            deleteBaby.setImageResource(R.mipmap.baby_delete_sure);
                            for (int i = 0 ;i<stateArrayList.size();i++){
                                stateArrayList.get(i).setCheckStatus(2);
                            }
                            stateArrayList.get(position).setCheckStatus(3);
                            babyListAdapter.notifyDataSetChanged();
                        }

                    }
                });
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


    }

    /**
     * Shows a loading dialog and sends code 900011 with a hand-built UserID body, then installs an
     * inline listener for the reply.
     */
    public void initVisit(){
        showDialog();
        RequestUtilInQuiry.utilInQuiry.getIsDoctorInfo("900011", "{\"UserID\":\"" + SharedPreferences.getUserId() + "\"}", 1);
        RequestUtilInQuiry.utilInQuiry.setIsDoctorListener(new RequestUtilInQuiry.IsDoctorListener() {
            @Override
            public void isOkRequest(String infoData) {
                // UserStatus 2 saves doc_or_user 2 and the DoctorID, or an empty string if it is
                // absent, then opens the doctor screen. Status 1 saves doc_or_user 1 and opens the
                // problem list, and 0 opens the role choice. Any other code or status only closes
                // the dialog.
                if (progressDialog!=null){
                    progressDialog.cancel();
                }
                Log.e("myresponse",infoData);
                try {
                    JSONObject object = new JSONObject(infoData);
                    String code = object.getString("ResponseCode");
                    if (code.equals("200")) {
                        JSONObject object1 = object.getJSONObject("ResponseData");
                        if (object1.has("UserStatus")) {
                            if (object1.getString("UserStatus").equals("2")) {
                                SharedPreferences.saveData(getActivity(), "doc_or_user", "2");
                                String doctorId = "";
                                if (object1.has("DoctorID")) {
                                    doctorId = object1.getString("DoctorID");
                                }
                                SharedPreferences.saveData(getActivity(), "doctorID", doctorId);
                                Intent intent = new Intent(getActivity(), DoctorMainActivity.class);
                                getActivity().startActivity(intent);
                            } else if (object1.getString("UserStatus").equals("1")) {
                                SharedPreferences.saveData(getActivity(), "doc_or_user", "1");
                                Intent intent = new Intent(getActivity(), AllProblemsActivity.class);
                                getActivity().startActivity(intent);
                            } else if (object1.getString("UserStatus").equals("0")) {
                                Intent intent = new Intent(getActivity(), SelectDoctorOrUserMain.class);
                                getActivity().startActivity(intent);
                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void sendRequest(String jsonData) {

            }

            @Override
            public void isOkError() {

            }
        });
    }

}

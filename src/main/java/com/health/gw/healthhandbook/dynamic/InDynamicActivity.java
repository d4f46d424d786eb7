/*
 * Lets the user write a post, attach pictures, a video or one shared item, tag it with an address
 * and publish it. onCreate binds the views, shows a grid whose last entry is an add tile, starts a
 * Baidu location fix and registers this screen for upload callbacks. Media arrive through
 * onSelectSuccess, updataPath, onActivityResult or the launching intent, and each of these
 * rebuilds listData (what the grid shows), selectMedia and uploadData (what is sent). Tapping
 * publish shows a progress dialog and starts a worker thread that encodes the media and calls
 * initSubMit. The server reply comes back in newRequestInfo or requesImgInfoError.
 */
package com.health.gw.healthhandbook.dynamic;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.childen.RegistAddressSelect;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.customview.CustomGridView;
import com.health.gw.healthhandbook.customview.InPublishDynamicBottomView;
import com.health.gw.healthhandbook.offspringvideo.main.ParentageUpload;
import com.health.gw.healthhandbook.util.BitmapUtils;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.SharedPreferencesUtils;
import com.health.gw.healthhandbook.util.Util;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InDynamicActivity extends BaseActivity implements View.OnClickListener,
        RequestUtilPargnacyRecord.DataInfoListener, PictureConfig.OnSelectResultCallback,
        ParentageUpload.UpdataVideoPath {
    public static final int REQUEST_PICK =101;
    /**
     * Message code that WorkThread sends and the handler checks before writing the located address
     * into tv_adress.
     */
    private static final int COMPLETED = 0;
    private CustomGridView mGridView;
    private DynimaciPublicAdapter adapter;
    private ImageView iv_back;
    private TextView tv_in_dynamic;
    private EditText et_dynamic_content;
    private Dialog pd;
    private TextView tv_adress;
    FrameLayout toolbar;
    InPublishDynamicBottomView inPublishDynamicBootomView;
    /**
     * Grid contents, normally with the add tile as the last element; click and long-click handling
     * both treat the last position as that tile.
     */
    private List<LocalMedia> listData = new ArrayList<>();
    /**
     * The items actually sent; imgToBase64 reads the type of its first element to choose between
     * pictures, a video file and a shared-item id.
     */
    private List<LocalMedia> uploadData = new ArrayList<>();
    private String strAdress;
    private String userId;
    private LocationClient locationClient = null;
    /**
     * Written by LocaldReceiver from the "Dynamic" extra of a received broadcast.
     */
    public static String localAdress;
    private  String tempcoor = "gcj02";
    /**
     * Filled on the upload thread from a type-3 item's id and passed on to initSubMit.
     */
    String PmID = null;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * tv_adress even when the message is sent from WorkThread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == COMPLETED) {// 判断标志位
                tv_adress.setText(strAdress);// 填写信息条
            }
        }
    };

    private String photoPath;
    /**
     * Current selection, handed to InPublishDynamicBottomView each time it opens; the removal
     * dialog deletes entries from it by grid position.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    Intent intent=null;
    boolean needRefresh = false;
    /**
     * Becomes 1 once the user opens the address picker; from then on, refreshes show the stored
     * dynamic address instead of the located strAdress.
     */
    private int Stats;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dynamic);
        // 全屏的设置
        Util.immerSive(this);
        userId = SharedPreferences.getUserId();
        // Must run before the grid is given its adapter and before any address text is set, since
        // it assigns mGridView and tv_adress.
        initGetID();
        // Builds the add tile: a type-1 item holding the newadd bitmap, kept after any pictures.
        Bitmap bp = BitmapFactory.decodeResource(getResources(), R.mipmap.newadd);
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPicBitmap(bp);
        localMedia.setType(1); 
        listData.add(localMedia); 
        Util.setToolBacColor((FrameLayout) findViewById(R.id.toolbar), this, null);

        // 地址定位
        locationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类实例并配置定位参数
        locationClient.registerLocationListener(bdLocationListener);
        //注册监听函数，有更新位置的时候，格式化成字符串，输出到屏幕中
        initLocation();
        // The fix arrives in bdLocationListener, which stores strAdress and sends COMPLETED
        // through WorkThread.
        locationClient.start();
        locationClient.requestLocation();
        adapter = new DynimaciPublicAdapter(getApplicationContext(), listData, mGridView);
        mGridView.setAdapter(adapter);
        // The request helper is shared, so this screen becomes the one that receives
        // newRequestInfo and requesImgInfoError.
        RequestUtilPargnacyRecord.requestRecordUtil.setInfoListener(this);
        initOclick();
        mGridView.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On a press outside the focused EditText the keyboard is hidden; returning true
                // when it closed keeps that same press from also acting as a grid click.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View v2 = getCurrentFocus();
                    if (isShouldHideKeyboard(v2, event)) {//隐藏键盘
                          boolean res = hideKeyboard(v2.getWindowToken());
                        if (res) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Video choices made through ParentageUpload come back in updataPath.
        ParentageUpload.setUpdataVideoPath(this);
        intent = getIntent();
        // Launched with a selection already made. The add tile is removed and not put back, so for
        // a type-3 entry the grid holds just that entry, and any other type leaves it empty.
        if(intent!=null&&intent.hasExtra("select_result")){
            needRefresh = true;
            List parentTaglist = intent.getStringArrayListExtra("select_result");
            List<LocalMedia> parentTag = parentTaglist;
            int type = parentTag.get(0).getType();
            listData.remove(listData.size() - 1);
            uploadData.clear();
            if(type==3){
                // Each pass clears listData and re-adds the first entry, so only parentTag.get(0)
                // is shown, while selectMedia and uploadData gain that entry once per pass.
                for(int i = 0;i<parentTag.size();i++){
                    listData.clear();
                    LocalMedia mylocalMedia = parentTag.get(0);
                    mylocalMedia.setType(3);
                    selectMedia.add(mylocalMedia);
                    listData.add(mylocalMedia);
                    uploadData.addAll(listData);
                }
            }
            adapter.notifyDataSetChanged();
            // Returning here when no address was stored also skips the location permission check
            // at the end of onCreate.
            if(SharedPreferencesUtils.getDynamicAddress().equals("")){
                return;
            }else{
                // Stats is still 0 during onCreate, so this shows strAdress, which may not be set
                // until the location fix arrives.
                if(Stats==1){
                    tv_adress.setText(SharedPreferencesUtils.getDynamicAddress());
                }else{
                tv_adress.setText(strAdress);}
            }
        }
        //检查定位权限

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                // Asks for coarse location with request code 98 if it is not granted; any
                // exception from the check is only logged.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 98);
                } } catch (Exception e) { e.printStackTrace(); } } }

    private void initOclick() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Nine pictures plus the add tile make ten entries, so at that size any tap only
                // shows the limit toast and the picker is not opened.
                if (listData.size() == 10) {
                    Toast.makeText(InDynamicActivity.this, "图片数9张已满", Toast.LENGTH_SHORT).show();
                } else if (position == listData.size() - 1) {
                    // A tap on the last position is the add tile; the bottom view is built on the
                    // first tap and reused afterwards, being given the current selection.
                    if (inPublishDynamicBootomView == null) {
                        //创建popupwindow对象
                        inPublishDynamicBootomView = new InPublishDynamicBottomView(InDynamicActivity.this,selectMedia,InDynamicActivity.this);
                    } else {
                        inPublishDynamicBootomView.showPopWindows(selectMedia);
                    }

                }
            }
        });
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long-pressing the add tile is consumed without offering removal.
                if (position == listData.size() - 1) {
                    return true;

                }
                dialog(position);
                return true;
            }
        });
    }

    private void initGetID() {
        mGridView = (CustomGridView) findViewById(R.id.gridView1);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_in_dynamic = (TextView) findViewById(R.id.tv_in_dynamic);
        et_dynamic_content = (EditText) findViewById(R.id.et_dynamic_content);
        tv_adress = (TextView)findViewById(R.id.tv_adress);
        iv_back.setOnClickListener(this);
        tv_in_dynamic.setOnClickListener(this);
        tv_adress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        }
        // The progress dialog is created before the upload starts, so every failure path in the
        // worker can cancel it.
        if (i == R.id.tv_in_dynamic) {
            // 上传
            showDialog();
            imgToBase64();
        }
        if (i == R.id.tv_adress) {
            // Marks that the address now comes from the picker; RegistAddressSelect is opened with
            // Type "dynamic".
            Stats = 1;
            Intent intent =  new Intent(this, RegistAddressSelect.class);
            intent.putExtra("Type","dynamic");
            startActivity(intent);
        }
    }

    @Override
    public void onSelectSuccess(List<LocalMedia> resultList) {
        // selectMedia becomes the picker's own list, and listData reuses the same LocalMedia
        // objects, each given a sampled bitmap decoded from its path.
        selectMedia = resultList;
        listData.clear();
        for(int i = 0;i<resultList.size();i++){
            Bitmap newBp = BitmapUtils.decodeSampledBitmapFromFd(resultList.get(i).getPath() + "", 300, 300);
            LocalMedia localMedia2 = resultList.get(i);
            localMedia2.setPicBitmap(newBp);   
            listData.add(localMedia2);
        }
        // uploadData is filled from the selection before the add tile is appended, so the tile is
        // never sent.
        uploadData.clear();
       uploadData.addAll(selectMedia);
        Bitmap bp = BitmapFactory.decodeResource(getResources(), R.mipmap.newadd);
        LocalMedia localMedia = new LocalMedia();
        localMedia.setType(1);
        localMedia.setPicBitmap(bp);
        listData.add(localMedia);
        adapter.notifyDataSetChanged();
        // An empty stored address leaves the label as it is; otherwise Stats chooses between the
        // picked address and the located one.
        if(SharedPreferencesUtils.getDynamicAddress().equals("")){
        }else{
            if(Stats==1){
                tv_adress.setText(SharedPreferencesUtils.getDynamicAddress());
            }else{
                tv_adress.setText(strAdress);}
        }

    }

    @Override
    public void onSelectSuccess(LocalMedia media) {

    }

    @Override
    public void updataPath(List listResult) {
        // Video results: the list is cast unchecked, and its first entry's type decides the
        // branch.
        List<LocalMedia> result = (List<LocalMedia>) listResult;
        int type = result.get(0).getType();
        // Drops the add tile, which is not restored. After a video the grid shows only that video;
        // for any other type the earlier pictures stay with no add tile, while uploadData is left
        // empty.
        listData.remove(listData.size() - 1);

        uploadData.clear();
        if(type==2){
            for(int i = 0;i<result.size();i++){
                listData.clear();
                // As in onCreate, each pass resets listData to the first entry, so one video is
                // kept and marked type 2.
                LocalMedia mylocalMedia = result.get(0);
                mylocalMedia.setType(2);
                selectMedia.add(mylocalMedia);
                listData.add(mylocalMedia);
                uploadData.addAll(listData);
            }

        }
        adapter.notifyDataSetChanged();
        if(SharedPreferencesUtils.getDynamicAddress().equals("")){
        }else {
            if (Stats == 1) {
                tv_adress.setText(SharedPreferencesUtils.getDynamicAddress());
            } else {
                tv_adress.setText(strAdress);
            }
        }
    }

    @Override
    public void updateServerPath(String serverVideoPath) {

    }

    /**
     * 把bitmap转为base64
     */
    private void imgToBase64() {
        // Sized before the thread starts. With three pictures it holds three Base64 strings; for a
        // video or shared item it stays all nulls; with nothing selected it is empty and the post
        // is text only.
        final String[] array = new String[uploadData.size()];
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                if(uploadData.size()>0){
                    // Only the first item's type is read: 2 sends its path as a file, 1 encodes
                    // every item's bitmap, and 3 passes its id; an empty list skips all three.
                    int type = uploadData.get(0).getType();
                    if(type==2){
                        file = new File(uploadData.get(0).getPath()+"");}
                else if(type==1){
                    if(uploadData.size()>0){
                        for(int i = 0;i<uploadData.size();i++){
                            LocalMedia localMedia = uploadData.get(i);
                            String s = Util.imgToBase64(localMedia.getPicBitmap());
                            array[i]=s;
                        }
                    }
                }else if(type==3){
                    PmID = uploadData.get(0).getPmID()+"";
                }
                }
                // A Looper is prepared so that code reached from initSubMit can create Handlers on
                // this worker thread, and loop() then serves that thread's queue.
                Looper.prepare();
                try {
                    initSubMit(array,file,PmID);
                } catch (Exception e) {
                    // Any exception from building or sending the request ends here, for example a
                    // user id or item id that parseInt cannot read, and the progress dialog is
                    // closed.
                    if (pd!=null){
                        pd.cancel();
                    }
                    e.printStackTrace();
                }
                Looper.loop();
            }
        }).start();

    }

    /**
     * Runs on the worker thread started by imgToBase64. City is the text after 省 up to and
     * including 市, e.g. "广东省广州市天河区": i=2, j=5, substring(3, 6) = "广州市". Without 省, i is -1 and the
     * city starts at index 0. With 省 but no 市, the city is empty.
     */
    private void initSubMit(String [] array,File file,String PmID) {
        String detailAdress = tv_adress.getText().toString().trim();
        String cityStr = null;
        if(!detailAdress.equals("")||detailAdress!=null) {
            int i = detailAdress.indexOf("省");
            int j = detailAdress.indexOf("市");
             // Math.max keeps the end index at or after the start, so a 市 that comes before 省
             // gives an empty city rather than an exception.
             cityStr = detailAdress.substring(i + 1, Math.max(i + 1, j + 1));
        }
        try {
            // Text is required: without it the user is told to enter content and the dialog is
            // cancelled, whatever media were chosen.
            if (et_dynamic_content != null && !et_dynamic_content.getText().toString().trim().equals("")) {
                DynamicBean dynamicBean = new DynamicBean();
                dynamicBean.setAdress(cityStr);
                dynamicBean.setAdressDetails(detailAdress);
                dynamicBean.setContent(et_dynamic_content.getText().toString().trim());
                dynamicBean.setUserID(Integer.parseInt(SharedPreferences.getUserId()));
                // Type is 1 for every post; the kind of media shows only in which request is made
                // and which fields are filled.
                dynamicBean.setType(1);
                dynamicBean.setPicFile(array);
                Log.e("jsonArrayValue",Util.createJsonString(dynamicBean));
                // A video goes out with its file attached; otherwise the JSON is sent alone, with
                // PmID added when a shared item's id is present.
                if(file!=null){
                    RequestUtilPargnacyRecord.requestRecordUtil.PublishDynamic("800048",Util.createJsonString(dynamicBean),file);
                }else {
                    if(PmID!=null&&PmID.length()>0){
                        dynamicBean.setPmID(Integer.parseInt(PmID));
                        RequestUtilPargnacyRecord.requestRecordUtil.requestInfo("800048",Util.createJsonString(dynamicBean));
                    }else{
                        RequestUtilPargnacyRecord.requestRecordUtil.requestInfo("800048", Util.createJsonString(dynamicBean));
                    }

                }
            } else {
                Util.showToast("请输入内容之后在发表");
                if (pd != null) {
                    pd.cancel();
                }
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only request code 6 with RESULT_OK; the extra is read as a list of LocalMedia, and
     * any failure inside is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
        // 成功
       if (resultCode == RESULT_OK && requestCode == 6) {
            try {
                if(datas!=null){
                    List resultList = datas.getStringArrayListExtra("select_result");
                    List<LocalMedia> result = resultList;
                    int type = result.get(0).getType();
                    // The add tile is dropped first; only a type-1 result rebuilds the grid and
                    // appends the tile again, so any other type leaves the grid without it.
                    listData.remove(listData.size() - 1);
                    if(type==1){
                        for(int i = 0;i<result.size();i++){
                            LocalMedia localMedia = result.get(i);
                            // LocalMedia转Bitmap
                            localMedia.setType(1);
                            // Each picture gets a sampled bitmap decoded from its path, as in
                            // onSelectSuccess, so imgToBase64 has a bitmap to encode.
                            localMedia.setPicBitmap(BitmapUtils.decodeSampledBitmapFromFd(localMedia.getPath(), 300, 300));
                            listData.add(localMedia);
                        }
                        // Once all pictures are in: the lists to send, then the add tile last.
                        selectMedia.clear();
                        selectMedia.addAll(listData);
                        uploadData.clear();
                        uploadData.addAll(listData);
                        Bitmap defbp = BitmapFactory.decodeResource(getResources(), R.mipmap.newadd);
                        LocalMedia deflocalMedia = new LocalMedia();
                        deflocalMedia.setPicBitmap(defbp);
                        deflocalMedia.setType(1);
                        listData.add(deflocalMedia);
                    }
                   adapter.notifyDataSetChanged();
                    // The early return only skips the label update; nothing follows it in the
                    // method.
                    if(SharedPreferencesUtils.getDynamicAddress().equals("")){
                        return;
                    }else{
                        if(Stats==1){
                            tv_adress.setText(SharedPreferencesUtils.getDynamicAddress());
                        }else{
                            tv_adress.setText(strAdress);}
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 删除提示对话框;
    protected void dialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认移除已添加图片吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The same index is removed from the three lists, so they must stay aligned. The
                // long-click guard keeps position below the add tile.
                listData.remove(position);
                selectMedia.remove(position);
                uploadData.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showDialog() {
        // A new dialog replaces pd on each publish; the back key can cancel it but a touch outside
        // cannot, and the worker thread cancels it on failure.
        pd = new Dialog(this, R.style.progress_dialog);
        pd.setContentView(R.layout.customer_dialog);
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) pd.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("发表中...");
        pd.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void newRequestInfo(String usernames) {
        // The guard ignores replies that arrive once the screen is finishing or destroyed.
        try {
            if (this != null && !isDestroyed() && !isFinishing()) {
                if (pd != null) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
                JSONObject object = new JSONObject(usernames);
                // Only ResponseCode "200" counts as success: the screen closes and updateBackData
                // is called. Any other code only closes the dialog and leaves the post on screen.
                if (object.optString("ResponseCode").equals("200")){
                    Util.showToastCenter("发表成功");
                    finish();
                    needRefresh = true;
                    upDateBackInterface.updateBackData();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void requesImgInfoError(Exception usernames) {
        // On a request failure the dialog is closed and a failure toast is shown, so the user can
        // publish again.
        if (pd != null) {
            pd.dismiss(); }
        Util.showToastCenter("发表失败");
    }

    /**
     * 定位
     */

    public void initLocation(){
            // Asks for a high-accuracy fix with GPS enabled and the address included, since the
            // listener reads only getAddrStr; coordinates use tempcoor.
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
            option.setCoorType(tempcoor);
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setLocationNotify(true);
            option.setIgnoreKillProcess(true);
            locationClient.setLocOption(option);
    }

    /**
     * Exists only to hand COMPLETED to handler, which does the label update on the main thread.
     */
    private class WorkThread extends Thread {
        public void run() {
            android.os.Message msg = new android.os.Message();
            msg.what = COMPLETED;
            handler.sendMessage(msg);
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering the listener keeps late fixes from writing strAdress and posting to the
        // handler after the screen is gone.
        super.onDestroy();
        //退出时销毁定位
        if (locationClient != null) {
            //注销掉监听
            locationClient.unRegisterLocationListener(bdLocationListener);
            //释放定位客户端
            locationClient = null;
        }
    }

    // 百度网络定位
    PoiNearbySearchOption keyWord;

    BDLocationListener bdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // A failed fix has no address.
            if (bdLocation != null && bdLocation.getAddrStr() != null) {
                // The first two characters of the address are removed before it is stored; the
                // label is then updated through WorkThread.
                StringBuffer adress = new StringBuffer(bdLocation.getAddrStr());
                strAdress = adress.delete(0,2).toString();
                new WorkThread().start();


            }
        }

        public void onConnectHotSpotMessage(String s, int i) {

        }

    };


    /**
     * True only when focus is an EditText and the touch lies strictly outside its rectangle. For
     * an EditText at left 0 and top 200, 720 wide and 100 high, bottom is 300, so a touch at y 350
     * counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private boolean hideKeyboard(IBinder token) {
        // A null window token returns false, so the touch is passed on to the grid.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS); }
        return false; }

    /**
     * Copies the "Dynamic" extra of each received broadcast into the static localAdress.
     */
    public static class LocaldReceiver extends BroadcastReceiver {
        @Override
        public void onReceive (Context context, Intent intent){
            localAdress = intent.getStringExtra("Dynamic");
        }
    }

}

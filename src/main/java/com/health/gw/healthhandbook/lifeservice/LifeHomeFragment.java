/*
 * Runs the life-service home screen: a paged list of health articles, a banner, a row of service
 * shortcuts, a bind-status badge and a one-time upload of the user's location. onCreate starts a
 * location client whose callbacks store the fix in locat and post runnableUi to the main-thread
 * handler. onCreateView builds the views and sends three requests (the first article page, the
 * banners and the bind status) to shared request singletons, with this fragment registered as the
 * listener. The replies arrive in readHealth, searchBanner and updateShield. onLoad fetches later
 * article pages into the same dataJsonString list that backs the adapter.
 */
package com.health.gw.healthhandbook.lifeservice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.Tableyout;
import com.health.gw.healthhandbook.adapter.HealthReadAdapter;
import com.health.gw.healthhandbook.bean.BannerItem;
import com.health.gw.healthhandbook.bean.LiveAdressBean;
import com.health.gw.healthhandbook.bean.ReadHealth;
import com.health.gw.healthhandbook.bean.Shiled;
import com.health.gw.healthhandbook.bean.UserId;
import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.commui.HomeActivity;
import com.health.gw.healthhandbook.commui.PrefectInformationActivity;
import com.health.gw.healthhandbook.customview.LifeHomeListView;
import com.health.gw.healthhandbook.document.ElectronicDocuments;
import com.health.gw.healthhandbook.fragment.ModuleBaseFragment;
import com.health.gw.healthhandbook.friends.circledemo.FriendRequestUtil;
import com.health.gw.healthhandbook.lifeservice.lifemainedit.lifeEdit;
import com.health.gw.healthhandbook.motherhood.HealthWebView;
import com.health.gw.healthhandbook.util.JsonFormat;
import com.health.gw.healthhandbook.util.RequestUtilBaseModule;
import com.health.gw.healthhandbook.util.RequestUtilVaccinate;
import com.health.gw.healthhandbook.util.RequestUtilsMotherhHood;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.SharedPrefsStrListUtil;
import com.health.gw.healthhandbook.util.Util;
import com.health.gw.healthhandbook.video.OtherHospitalFileList;

import ezy.ui.view.BannerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four callbacks: end-of-list paging (onLoad), article replies (readHealth), banner
 * replies (searchBanner) and bind-status replies (updateShield).
 */
public class LifeHomeFragment extends ModuleBaseFragment implements LifeHomeListView.IloadListener, RequestUtilsMotherhHood.HealthRead, FriendRequestUtil.SearchBanner
, RequestUtilBaseModule.Shield{

    LifeHomeListView loadListView;
    private HealthReadAdapter adapter;
    View topView;
    private RecyclerView horizontalRecycleview;
    View view;
    FrameLayout llTolbar;
    ImageView  imBind;
    TextView cityName;
    /**
     * Raw list of BannerItem objects, replaced with a new list on each banner reply.
     */
    ArrayList list;
    /**
     * Request code for the shortcut editor, which is started through the host activity, so the
     * result goes to that activity and not to this fragment.
     */
    public static final int STARTCODE =974;
    private Handler handler;
    /**
     * Last fix from the location SDK; the callback thread writes it and runnableUi reads it on the
     * main thread.
     */
    private BDLocation locat;
    private TextView addressCity;
    /**
     * Each row holds six strings in a fixed order: ReadID, ReadTile, LinkAddress, MainPicMin,
     * ReadOrderBy, ReadAbstract. The click handler reads index 0 and index 2, and the adapter is
     * given this same list object.
     */
    private  ArrayList<ArrayList<String>> dataJsonString = new ArrayList<ArrayList<String>>();
    private BannerView banner1;
    public LocationClient mLocationClient = null;
    LinearLayout llCity;
    TextView tvBind;
    LocationListener listener = new LocationListener();
    public class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // The thread only stores the fix and posts runnableUi, so every view change happens on
            // the handler's thread.
            new Thread(){
                @Override
                public void run() {
                    locat = location;
                    handler.post(runnableUi);
                }
            }.start();
        }
        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            // Any exception here, for example from a missing address string, is caught and
            // ignored. The client is then not stopped, and the next scan-span report tries again.
            try {
                //更新界面
                LiveAdressBean liveAdressBean = new LiveAdressBean();
                // The address is uploaded only when a user ID is stored and the SDK resolved a
                // city. Otherwise the client keeps running and reports again every scan span, 1000
                // ms, until the fragment is destroyed.
                if ( !SharedPreferences.getUserId().equals("") && locat.getCity() != null) {
                    cityName.setText("" + locat.getCity());
                    cityName.setVisibility(View.VISIBLE);
                    liveAdressBean.setUserID(SharedPreferences.getUserId());
                    // Province, city and district are joined with no separator.
                    liveAdressBean.setAddress(locat.getProvince() + locat.getCity() + locat.getDistrict());
                    // The full address string, with the country name "中国" removed.
                    liveAdressBean.setAddress_info(locat.getAddrStr().replace("中国", ""));
                    liveAdressBean.setLatitude("" + locat.getLatitude());
                    liveAdressBean.setLongitude("" + locat.getLongitude());
                    // The reply is not read here; no other screen's upload listener should get it.
                    RequestUtilVaccinate.ruquestUtil.setUploadAdressListener(null);
                    RequestUtilVaccinate.ruquestUtil.requestUploadAdress("100041", Util.createJsonString(liveAdressBean));
                    // Stopping after a successful upload means each start of the client uploads at
                    // most once.
                    mLocationClient.stop();
                } else {
                    cityName.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocationClient =  new LocationClient(ApplicationContext.getContext());
        // Created in onCreate on the main thread, so runnables posted here may touch views.
        handler = new Handler();
        // The listener and the options are both set before start(), so the first report already
        // uses high accuracy and address data.
        mLocationClient.registerLocationListener( listener );    //注册监听函数
        initLocation();
        mLocationClient.start();
    }

    @Override
    public void onDestroy() {
        // Without an upload the client would go on reporting after the screen is gone.
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            view = inflater.inflate(R.layout.life_home_fragment, container, false);
            cityName   = (TextView)view.findViewById(R.id.city_name);
            imBind   = (ImageView) view.findViewById(R.id.im_bind);
            tvBind = (TextView) view.findViewById(R.id.tv_bind);
            llTolbar = (FrameLayout) view.findViewById(R.id.fl_toolbar);
            loadListView = (LifeHomeListView) view.findViewById(R.id.read_list);
            loadListView.setTopBar(llTolbar);
            // The header view holds the banner and the shortcut row, which puts article rows one
            // position below their list index.
            topView = loadListView.headView;
            banner1 = (BannerView) topView.findViewById(R.id.banner1);
            horizontalRecycleview = (RecyclerView) topView.findViewById(R.id.horizontal_recycleview);
             // Shortcut names come from preferences, with defaults when none are stored (see
             // getGallerydata).
             GalleryAdapter galleryAdapter = new GalleryAdapter(getGallerydata());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            //横向显示
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            horizontalRecycleview.setLayoutManager(linearLayoutManager);
            horizontalRecycleview.setAdapter(galleryAdapter);
            // The adapter shares dataJsonString, so rows appended in readHealth show once
            // notifyDataSetChanged is called.
            adapter = new HealthReadAdapter( dataJsonString , getContext());
            loadListView.setAdapter(adapter);
            loadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        Intent intent = new Intent(getContext(),HealthWebView.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Positions are shifted by the header: i = 1 maps to row 0. Tapping the
                        // header gives i = 0, and the exception from get(-1) is caught below.
                        intent.putExtra("LinkAddress",dataJsonString.get(i -1).get(2));
                        // The article id is passed as ReadID, with module fixed at 2.
                        intent.putExtra("module",2);
                        intent.putExtra("ReadID",dataJsonString.get(i-1).get(0));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ReadHealth read = new ReadHealth();
            read.setIsReturnInfoPic("1");
            read.setStartRow("0");
            read.setTakeRowCount("10");
            read.setUserID(SharedPreferences.getUserId());
            // A rebuilt view (after a tab switch) loads the list from its first page again.
            dataJsonString.clear();
            try {
                // The first page asks for 10 rows starting at row "0", with pictures.
                RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(read), 3);
                RequestUtilsMotherhHood.ruquestUtil.setHealthListener(this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Registers this fragment so that the list calls onLoad when more rows are wanted.
            loadListView.setInterface(this);

        try {
            UserId userId = new UserId();
            userId.setUserID(SharedPreferences.getUserId());
            // The listener is set before the request is sent. The body is built by hand, with the
            // user ID inserted without quotes.
            FriendRequestUtil.ruquestUtil.setBannerListener(this);
            FriendRequestUtil.ruquestUtil.circleBanner("100027", "{UserID:" + SharedPreferences.getUserId() + "}", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Shiled shi = new Shiled();
        shi.setUserID(SharedPreferences.getUserId());
        // UserKind "1" is sent with the user ID; the reply comes back through updateShield.
        shi.setUserKind("1");
        RequestUtilBaseModule.ruquestUtil.setShieldListener(this);
        try {
            RequestUtilBaseModule.ruquestUtil.baseModule("100017",Util.createJsonString(shi),RequestUtilBaseModule.SHIELD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void onLoad() {
        // A local Handler that shadows the field and is bound to the calling thread's looper.
        Handler handler = new Handler();
        // The next page is requested one second after the list asks for it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ReadHealth read  = new ReadHealth();
                read.setIsReturnInfoPic("1");
                // The offset is the number of rows already held. After a first page of 10 rows
                // this asks for rows starting at "10"; after a short page of 7 it starts at "7".
                read.setStartRow( "" + dataJsonString.size());
                read.setTakeRowCount("10");
                read.setUserID( SharedPreferences.getUserId());
                try {
                    // Taken back from any article opened since, which registers for its own replies.
                    RequestUtilsMotherhHood.ruquestUtil.setHealthListener(LifeHomeFragment.this);
                    RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("600003",Util.createJsonString(read),3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                 // Marks loading as done as soon as the request is sent, not when its reply
                 // arrives.
                 loadListView.loadComplete();
            }
        },1000L);
    }

    @Override
    public void readHealth(String healthjson) {
        // Logs the formatted reply at error level on every page.
        Log.e("myappsresponse", JsonFormat.format(healthjson));
        try {
            JSONObject json = new JSONObject(healthjson);
            // A reply without a ResponseData array throws here, and the catch leaves the list as
            // it was.
            JSONArray jsonarrary = json.getJSONArray("ResponseData");
            ArrayList<String> data;
            for (int i = 0; i <jsonarrary.length(); i++) {
                data = new ArrayList<>();
                JSONObject object = (JSONObject) jsonarrary.get(i);
                // Missing keys become "", so every row has six entries and the index positions
                // stay fixed for the adapter and the click handler.
                data.add(object.has("ReadID") ?object.getString("ReadID"):"");
                data.add(object.has("ReadTile") ?object.getString("ReadTile"):"");
                data.add(object.has("LinkAddress") ?   object.getString("LinkAddress"):"");
                data.add(object.has("MainPicMin") ? object.getString("MainPicMin"):"");
                data.add(object.has("ReadOrderBy") ? object.getString("ReadOrderBy"):"");
                data.add(object.has("ReadAbstract")?object.getString("ReadAbstract"):"");
                 // Rows are appended, so the first page and each later page build one growing
                 // list; a rebuilt view clears it first.
                 dataJsonString.add(data);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Failed article requests change nothing on screen.
     */
    @Override
    public void readError(Exception e) {

    }

    @Override
    public void searchBanner(String data) {
        try {
            // A fresh list is made each time. If parsing fails partway, the catch skips
            // setDataList and the banner keeps its old items.
            list = new ArrayList();
            JSONObject json = new JSONObject(data);
            JSONArray jsonArray = json.getJSONArray("ResponseData");
            if (jsonArray.length() > 0) {
                banner1.setVisibility(View.VISIBLE);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    // getString throws when "Type" is absent, which drops the whole reply. "1"
                    // builds a content-link item, "2" a video item, and any other value an
                    // activity item (type 3).
                    String type = jsonObject1.getString("Type");
                    if (type != null && type.equals("1")) {

                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setType(1);
                        bannerItem.setContent(jsonObject1.has("ContentURL") ? jsonObject1.getString("ContentURL"):"");
                        bannerItem.setMiniUrl(jsonObject1.has("MinPic") ? jsonObject1.getString("MinPic"):"");
                        bannerItem.setTitle(jsonObject1.has("Title") ? jsonObject1.getString("Title"):"");
                        list.add(bannerItem);

                    } else if ( type != null && type.equals("2")) {

                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setType(2);
                        bannerItem.setMiniUrl(jsonObject1.has("MinPic") ? jsonObject1.getString("MinPic"):"");
                        bannerItem.setTitle(jsonObject1.has("Title") ? jsonObject1.getString("Title"):"");
                        bannerItem.setVideoID(jsonObject1.has("VideoID") ? jsonObject1.getString("VideoID"):"");
                        list.add(bannerItem);

                    }else {
                        BannerItem bannerItem = new BannerItem();
                        bannerItem.setType(3);
                        bannerItem.setMiniUrl(jsonObject1.has("MinPic") ? jsonObject1.getString("MinPic"):"");
                        bannerItem.setTitle(jsonObject1.has("Title") ? jsonObject1.getString("Title"):"");
                        bannerItem.setActivityID(jsonObject1.has("ActivityID") ? jsonObject1.getString("ActivityID"):"");
                        list.add(bannerItem);
                    }
                }
            } else {
                banner1.setVisibility(View.GONE);
            }
            // With an empty array the banner is hidden but still gets the empty list and is
            // started.
            banner1.setViewFactory(new LifeBannerView(list));
            banner1.setDataList(list);
            banner1.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No action for this callback; this fragment only uses banner data.
     */
    @Override
    public void paiseContent(String data) {

    }

    /**
     * No action for this callback.
     */
    @Override
    public void commentContent(String data) {

    }

    /**
     * No action for this callback.
     */
    @Override
    public void searchVideoData(String data) {

    }

    @Override
    public void updateShield(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // ResponseData is read as a plain string holding the status text.
            String status = (String) json.get("ResponseData");
            // Only the exact text "已绑定" selects the bound icon. The server's text is shown as it
            // is in both cases.
            if (status.equals("已绑定")) {
                tvBind.setText(status);
                imBind.setBackgroundResource(R.mipmap.lief_service_bind);
            } else {
                tvBind.setText(status);
                imBind.setBackgroundResource(R.mipmap.lief_service_unbind);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows one cell per stored shortcut name plus a trailing "更多" cell. Clicks are handled by
     * galleryHolder, not by this adapter.
     */
    public class GalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public List<String> galleryData;
        public   GalleryAdapter( List<String> galleryData){
            this.galleryData = galleryData;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new galleryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.life_home_gallery_item,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            galleryHolder holder1 = (LifeHomeFragment.galleryHolder)holder;
            // The extra cell sits at index size. With three names, positions 0–2 get named items
            // and position 3 gets "更多".
            if (position == galleryData.size()) {
                holder1.itemPic.setBackgroundResource(R.mipmap.life_service_more);
                holder1.itemName.setText("更多");
            } else {
                setItem(galleryData.get(position),holder1.itemPic,holder1.itemName);
            }
        }

        @Override
        public int getItemCount() {
            // The +1 makes room for the trailing "更多" cell.
            return galleryData.size() + 1;
        }

        /**
         * Left empty; item clicks are handled by each galleryHolder.
         */
        @Override
        public void onClick(View view) {

        }

    }

    /**
     * Chooses an icon by the shortcut's display name. A name outside the five listed leaves the
     * picture's background untouched and only sets the label.
     */
    void setItem(String itemtype,ImageView pic,TextView itemName ){
        if (itemtype.equals("电子证件")) {
            pic.setBackgroundResource(R.mipmap.self_service_born);
        }else if(itemtype.equals("健康查询")){
            pic.setBackgroundResource(R.mipmap.self_service_health);
        } else if (itemtype.equals("附近机构")) {
            pic.setBackgroundResource(R.mipmap.self_service_near);
        }else if(itemtype.equals("母子健康")){
            pic.setBackgroundResource(R.mipmap.self_service__handbook);
        } else if (itemtype.equals("外院资料上传")) {
            pic.setBackgroundResource(R.mipmap.menu_other_hospital);
        }

        itemName.setText(""+itemtype);

    }
    /**
     * Dispatches clicks by reading back the label that setItem or the "更多" branch wrote, so a
     * label's text decides where the click goes.
     */
    class galleryHolder  extends RecyclerView.ViewHolder implements  View.OnClickListener{

        private TextView itemName;
        private ImageView itemPic;

        public galleryHolder(View itemView) {
            super(itemView);
            itemName = (TextView)itemView.findViewById(R.id.itemname);
            itemPic  = (ImageView)itemView.findViewById(R.id.itempic);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
                TextView name = (TextView)view.findViewById(R.id.itemname);
                // The empty-string prefix turns the label into a plain String for the comparisons
                // below.
                String nameValaue = ""+name.getText().toString();
                if (nameValaue.equals("电子证件")) {
                    // This entry and "健康查询" below check the same stored flag, through getBindState
                    // and getBing.
                    if(SharedPreferences.getBindState()){   //判断是否进入我要绑定页面
                        Intent intent = new Intent(getActivity(),ElectronicDocuments.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else{
                        // Without a stored binding, a dialog is shown, and its only button opens
                        // the information form.
                        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                        builder.setTitle("提示：");
                        builder.setMessage("请绑定身份信息再进行查看");
                        builder.setCancelable(true);
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(),PrefectInformationActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                        builder.create().show();

                    }
                }else if(nameValaue.equals("健康查询")){
                    // Unlike the branch above, this one opens the information form at once with a
                    // toast, without a dialog.
                    if(SharedPreferences.getBing()){
                        Intent intent = new Intent(getActivity(),Tableyout.class);
                        startActivity(intent);
                    }else{
                        Util.showToast("请先绑定身份证再查询信息");
                        Intent intent = new Intent(getActivity(), PrefectInformationActivity.class);
                        startActivity(intent);
                    }
                }else if(nameValaue.equals("附近机构")){
                    // Opens the map of nearby institutions with no bind check.
                    Intent intent = new Intent(getActivity(),MapActivity.class);
                    startActivity(intent);
                }else if(nameValaue.equals("母子健康")){
                    Intent intent = new Intent(getContext(),HomeActivity.class );
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else if(nameValaue.equals("外院资料上传")){
                    Intent intent = new Intent(getContext(),OtherHospitalFileList.class );
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
               }else if(nameValaue.equals("更多")){
                    Intent intent = new Intent(getContext(),lifeEdit.class);
                    // Started through the host activity, so onActivityResult with STARTCODE runs
                    // in the activity.
                    getActivity().startActivityForResult(intent,STARTCODE);
                }
            }
    }

    /**
     * Loads the saved shortcut names. An empty list gets three defaults added to the returned list
     * only; this method writes nothing back.
     */
    List<String> getGallerydata (){
        List<String> data = SharedPrefsStrListUtil.getStrListValue(getContext(), "minedate_life_s_abc");
        if (data.size() == 0) {
            data.add("电子证件");
            data.add("健康查询");
            data.add("母子健康");
        }
        return data;
    }
    /**
     * Applied in onCreate before start(). The 1000 ms scan span makes the SDK report again every
     * second until stop() is called, either after the upload or in onDestroy.
     */
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        // Coordinates come in the bd09ll system, and those latitude and longitude values are what
        // runnableUi uploads.
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        int span=1000;
        option.setScanSpan(span);//设置发起定位请求的间隔，单位毫秒
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);//过滤GPS仿真结果
        mLocationClient.setLocOption(option);

    }

}

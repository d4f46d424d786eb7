/*
 * Builds a screen of feature tiles grouped under section titles, using a list that the server
 * sends back. onCreateView registers the fragment as the module listener, sends request "100043"
 * with the user's address data and opens a loading dialog. upDateDetail turns the reply's
 * ResponseData into one flat list of header and entry beans, then attaches a three-column grid and
 * a new adapter and closes the dialog. The adapter picks each entry's icon from its Code. A tap on
 * an icon opens the matching screen; code "8" first asks the server whether the user is a doctor
 * and routes on the answer.
 */
package com.health.gw.healthhandbook.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.gw.HunjianActivity;
import com.health.gw.healthhandbook.ManualActivty;
import com.health.gw.healthhandbook.ProductionPreparation;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.Tableyout;
import com.health.gw.healthhandbook.VideoPicture;
import com.health.gw.healthhandbook.appinterface.ModeuleThreeInterface;
import com.health.gw.healthhandbook.bean.AddressBean;
import com.health.gw.healthhandbook.bean.ModuleTimesBean;
import com.health.gw.healthhandbook.callphysician.SelectDoctorOrUserMain;
import com.health.gw.healthhandbook.callphysician.doctor_inquiry.DoctorMainActivity;
import com.health.gw.healthhandbook.callphysician.user_inquiry.AllProblemsActivity;
import com.health.gw.healthhandbook.childen.ChildenGrowthrecord;
import com.health.gw.healthhandbook.childen.PostpartumRecovery;
import com.health.gw.healthhandbook.dynamic.signin.SignInActivity;
import com.health.gw.healthhandbook.eat.EatCardActivity;
import com.health.gw.healthhandbook.forum.ForumMainActivity;
import com.health.gw.healthhandbook.lifeservice.BirthRegistSpecific;
import com.health.gw.healthhandbook.lifeservice.NavigationMapActivity;
import com.health.gw.healthhandbook.motherhood.ChildCheckupTimes;
import com.health.gw.healthhandbook.motherhood.ProductionTimes;
import com.health.gw.healthhandbook.motherhood.VaccinationsTimes;
import com.health.gw.healthhandbook.offspringvideo.main.ParentageListActivity;
import com.health.gw.healthhandbook.parturition.ParturHealthKnowledgeActivity;
import com.health.gw.healthhandbook.util.FullyGridLayoutManager;
import com.health.gw.healthhandbook.util.PregnancyBestHood;
import com.health.gw.healthhandbook.util.RequestUtilInQuiry;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;
import com.health.gw.healthhandbook.video.OtherHospitalFileList;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.yalantis.ucrop.util.ScreenUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the UI fragment and as the ModeuleThreeInterface listener; only upDateDetail does
 * work, and upProducedetai returns null.
 */
public class BaibaoFragment extends Fragment implements ModeuleThreeInterface{

    /**
     * View-type values stored on each bean and returned by the adapter; getItemViewType compares
     * against the literal 5, so TIMEHEADER must keep that value.
     */
    public  final int TYPEDEFAULT=4;
    public final int TIMEHEADER=5;
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View MainView;
    LinearLayout daySign;
    RecyclerView recyclerView;
    /**
     * Flat list holding each section's header followed by its entries. The adapter is given this
     * same list object, not a copy.
     */
    ArrayList<ModuleTimesBean>baibaoData=new ArrayList<>();
    /**
     * Null until showMyDialog runs; cancleMyDialog checks for that.
     */
    public Dialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the layout's root layout params are not applied against the
        // container.
        MainView = inflater.inflate(R.layout.bai_bao, null);
        LinearLayout linearLayout = (LinearLayout) MainView.findViewById(R.id.toolbar);
        Util.setToolBacColor(linearLayout,getActivity(),null);
        recyclerView=(RecyclerView)MainView.findViewById(R.id.rl_baibao) ;
        try {
            AddressBean addressBean=new AddressBean();
            // Request body: version "1", the stored user ID and the part code turned into a string
            // by concatenation, serialized by Util.createJsonString.
            addressBean.setVersion("1");
            addressBean.setUserID(SharedPreferences.getUserId());
            addressBean.setAddressCode(SharedPreferences.getPartCode()+"");
            // The listener is set before the request is sent, so this fragment is registered by
            // the time a reply can be delivered.
            PregnancyBestHood.ruquestUtil.setModuelListen(this);
            PregnancyBestHood.ruquestUtil.requestResultsMaternal("100043", Util.createJsonString(addressBean), 1);
            showMyDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MainView;
    }

    @Override
    public String upDateDetail(String jsonData) {
        Log.e("baibaoresponse",jsonData);
        try {
            JSONObject jsonObject=new JSONObject(jsonData);
            JSONArray jsonArray=jsonObject.getJSONArray("ResponseData");
            baibaoData.clear();
            for (int i=0;i<jsonArray.length();i++){
                ModuleTimesBean moduleTimesBean=new ModuleTimesBean();
                JSONObject types=(JSONObject) jsonArray.get(i);
                // optString returns "" for a missing Name, so a header still gets a row with an
                // empty title.
                String itemname=types.optString("Name");
                moduleTimesBean.setItemName(itemname);
                moduleTimesBean.setType(TIMEHEADER);
                // baibaoData is cleared before the loop, so each load replaces the last one's rows.
                baibaoData.add(moduleTimesBean);
                JSONArray items=types.getJSONArray("Config");
                for (int j=0;j<items.length();j++){
                    ModuleTimesBean timesBean=new ModuleTimesBean();
                    JSONObject item=items.getJSONObject(j);
                    // Because optString is used, Code is never null here; a missing Code becomes
                    // "" and later falls to the hidden-tile branch.
                    String code=item.optString("Code");
                    String name=item.optString("Name");
                    timesBean.setCode(code);
                    timesBean.setName(name);
                    timesBean.setType(TYPEDEFAULT);
                    baibaoData.add(timesBean);

                }


            }
            // Three spans per row, which matches the three columns given to
            // GridSpacingItemDecoration below.
            FullyGridLayoutManager fullyGridLayoutManager=new FullyGridLayoutManager(getActivity(),3);
            BaibaoAdapter adapter=new BaibaoAdapter(baibaoData);
            // headers take the whole row, entries one column each
            fullyGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // getItemViewType only ever returns TIMEHEADER or TYPEDEFAULT, so this
                    // starting value is always replaced. A header spans all 3 columns and an entry
                    // spans 1.
                    int spanint = 4;
                    int type = adapter.getItemViewType(position);
                    if (type == TIMEHEADER) {
                        spanint = 3;
                    } else if (type == TYPEDEFAULT) {
                        spanint = 1;
                    }

                    return spanint;
                }
            });
            // The grid does not start its own nested scroll.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(fullyGridLayoutManager);
            // Spacing of 1dp, converted to pixels for the current screen, with edge spacing
            // included.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 1), true));
            recyclerView.setAdapter(adapter);
            // The dialog is closed only after parsing succeeds; a JSONException goes to the catch
            // below and skips this line.
            cancleMyDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String upProducedetai(String jsondate) {
        return null;
    }

    /**
     * Keeps the dialog in the field so that cancleMyDialog can close it later. The back key can
     * dismiss it, but a touch outside cannot.
     */
    public void showMyDialog() {
        dialog = new Dialog(getActivity(), R.style.progress_dialog);
        dialog.setContentView(R.layout.customer_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Transparent window background, so only the customer_dialog layout is visible.
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中");
        dialog.show();

    }
    /**
     * The null check covers a reply that arrives when showMyDialog never ran, for example because
     * building the request failed.
     */
    public void cancleMyDialog() {
        if (dialog == null) {
        } else {
            dialog.cancel();
        }

    }

    /**
     * Renders baibaoData as a mix of header rows and icon tiles; data.get(position) lines up with
     * adapter positions because the list is flat.
     */
    public class BaibaoAdapter extends RecyclerView.Adapter {
        ArrayList<ModuleTimesBean> data;
        public BaibaoAdapter(ArrayList<ModuleTimesBean> data) {
            this.data=data;
        }


        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Any stored type other than 5 is treated as an entry tile.
            int types=(data.get(position).getType());
            return types==5?TIMEHEADER:TYPEDEFAULT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null only for a view type other than 4 or 5, which getItemViewType never
            // produces.
            RecyclerView.ViewHolder viewHolder_finally=null;
            switch (viewType){
                case TYPEDEFAULT:
                    View view_one= LayoutInflater.from(getActivity()).inflate(R.layout.baibao_defalut_item,null);
                    RecyclerView.ViewHolder viewHolder_one=new ViewHolderList(view_one);
                    viewHolder_finally = viewHolder_one;
                    break;
                case TIMEHEADER:
                    View head=LayoutInflater.from(getActivity()).inflate(R.layout.bai_bao_head_item,null);
                    RecyclerView.ViewHolder viewHolder=new LiveViewHead(head);
                    viewHolder_finally = viewHolder;
                    break;
            }
            return viewHolder_finally;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder's own view type decides how to bind, and it matches the class created in
            // onCreateViewHolder.
            int type=holder.getItemViewType();
            switch (type){
                case TYPEDEFAULT:
                    ViewHolderList viewHolderList=(ViewHolderList)holder;
                    viewHolderList.tvName.setText(data.get(position).getName());
                    // A recycled cell may have been hidden for an unknown code.
                    viewHolderList.defaulImg.setVisibility(View.VISIBLE);
                    viewHolderList.tvName.setVisibility(View.VISIBLE);
                    // Codes are matched in order from "1" to "20" with equals. Codes "21" and "37"
                    // are matched further down with endsWith.
                    if (data.get(position).getCode().equals("1")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_sign);
                    }else if (data.get(position).getCode().equals("2")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_mother_childen);

                    }else if (data.get(position).getCode().equals("3")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_inspect);

                    }else if (data.get(position).getCode().equals("4")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_other_hospital);

                    }else if (data.get(position).getCode().equals("5")){

                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_health_knowledge);

                    }else if (data.get(position).getCode().equals("6")){

                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_childen);

                    }else if (data.get(position).getCode().equals("7")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_problem);


                    }else if (data.get(position).getCode().equals("8")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_doctor);

                    }else if (data.get(position).getCode().equals("9")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_photo);

                    }else if (data.get(position).getCode().equals("10")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_video);

                    }else if (data.get(position).getCode().equals("11")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_product);

                    }else if (data.get(position).getCode().equals("12")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_childen_inspect);

                    }else if (data.get(position).getCode().equals("13")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_vaccnition);

                    }else if (data.get(position).getCode().equals("14")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_growup);

                    }else if (data.get(position).getCode().equals("15")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_birth_regis);

                    }else if (data.get(position).getCode().equals("16")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_approval);

                    }else if (data.get(position).getCode().equals("18")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.baibao_eat);

                    }else if (data.get(position).getCode().equals("19")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.baibao_near);

                    }else if(data.get(position).getCode().equals("20")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.baibai_hunjian);

                    }else if (data.get(position).getCode().endsWith("21")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.bai_bao_sport);

                    }else if (data.get(position).getCode().endsWith("37")){
                        viewHolderList.defaulImg.setImageResource(R.mipmap.baibao_daichan);

                    }else {
                        try {
                            viewHolderList.defaulImg.setVisibility(View.GONE);
                            viewHolderList.tvName.setVisibility(View.GONE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                case TIMEHEADER:
                    LiveViewHead liveHeadHodler=(LiveViewHead)holder;
                    liveHeadHodler.typeName.setText(data.get(position).getItemName());
                    // The first header in the list drops its divider line, so no separator appears
                    // above the first section.
                    if (position==0){
                        liveHeadHodler.line.setVisibility(View.GONE);
                    }

                break;
            }


        }

        /**
         * Entry tile holder. Only the image listens for clicks, so a tap on the name text does
         * nothing, and a hidden image cannot be tapped.
         */
        class ViewHolderList extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView defaulImg;
            TextView tvName;

            public ViewHolderList(View itemView) {
                super(itemView);
                defaulImg = (ImageView) itemView.findViewById(R.id.im_pic);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                defaulImg.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                // Reads the holder's position at click time and uses it to find the bean, so the
                // click follows whatever entry is currently bound.
                int psition = getPosition();
                // Dispatches on the same codes as onBindViewHolder. A code with no branch here,
                // for example "17", does nothing on tap.
                if (data.get(psition).getCode().equals("1")){
                    Intent intent = new Intent(getActivity(), SignInActivity.class);
                    startActivity(intent);

                }else if (data.get(psition).getCode().equals("2")){ //妈妈手册
                    Intent itMginIntent = new Intent(getActivity(), ManualActivty.class);
                    getActivity().startActivity(itMginIntent);

                }else if (data.get(psition).getCode().equals("3")){ //孕期检查
                    Intent intent = new Intent(getActivity(), Tableyout.class);
                    startActivity(intent);

                }else if (data.get(psition).getCode().equals("4")){ //检查单
                    Intent intent = new Intent(getActivity(), OtherHospitalFileList.class);
                    startActivity(intent);

                }else if (data.get(psition).getCode().equals("5")){ //健康知识


                    Intent intent = new Intent(getActivity(), ParturHealthKnowledgeActivity.class);
                    startActivity(intent);

                }else if (data.get(psition).getCode().equals("6")){ //育儿视频
                    Intent bfactivity = new Intent(getActivity(), ParentageListActivity.class);
                    getActivity().startActivity(bfactivity);

                }else if (data.get(psition).getCode().equals("7")){ //孕期问答
                    Intent bfactivity = new Intent(getActivity(), ForumMainActivity.class);
                    getActivity().startActivity(bfactivity);

                }else if (data.get(psition).getCode().equals("8")){ //电话医生
                    // 判断用户是不是医生

                    RequestUtilInQuiry.utilInQuiry.getIsDoctorInfo(
                            "900011",
                            "{\"UserID\":\""+ SharedPreferences.getUserId()+"\"}",1);

                    // The listener is set after the "900011" request call above, which carries the
                    // user ID in a hand-built JSON string. The empty sendRequest and isOkError
                    // bodies mean a failed request opens nothing.
                    RequestUtilInQuiry.utilInQuiry.setIsDoctorListener(new RequestUtilInQuiry.IsDoctorListener() {
                        @Override
                        public void isOkRequest(String infoData) {
                            Log.e("myresponse",infoData);
                            try {
                                JSONObject object = new JSONObject(infoData);

                                // A missing ResponseCode throws and is caught below, so nothing
                                // opens. Any code other than "200" is ignored in the same way.
                                String retCode = object.getString("ResponseCode");
                                if (retCode.equals("200")) {

                                    JSONObject response = object.getJSONObject("ResponseData");

                                    if (response.has("UserStatus")){
                                        String UserStatus = response.getString("UserStatus");

                                        // Status "2" marks the user as a doctor, "1" as a regular
                                        // user, and "0" sends them to the role selection screen.
                                        // Any other value does nothing.
                                        if (UserStatus.equals("2")) {

                                            SharedPreferences.saveData(getActivity(), "doc_or_user", "2");
                                            // Defaults to "", so a previous doctorID is
                                            // overwritten with an empty value when the reply has
                                            // no DoctorID.
                                            String doctorid ="";
                                            if (response.has("DoctorID")){
                                                 doctorid = response.getString("DoctorID");
                                            }

                                            SharedPreferences.saveData(getActivity(), "doctorID", doctorid);

                                            Intent intent = new Intent(getActivity(), DoctorMainActivity.class);
                                            getActivity().startActivity(intent);

                                        } else if (UserStatus.equals("1")) {

                                            // Records the user role before opening the problem
                                            // list, for screens that read "doc_or_user".
                                            SharedPreferences.saveData(getActivity(), "doc_or_user", "1");
                                            Intent intent = new Intent(getActivity(), AllProblemsActivity.class);
                                            getActivity().startActivity(intent);

                                        } else if (UserStatus.equals("0")) {
                                            Intent intent = new Intent(getActivity(), SelectDoctorOrUserMain.class);
                                            getActivity().startActivity(intent);

                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void sendRequest(String jsonData) {

                        }

                        @Override
                        public void isOkError() {

                        }
                    });


                }else if (data.get(psition).getCode().equals("9")){ //照片
                    // Codes "9" and "10" both start VideoPicture with no extras, so the two tiles
                    // open the same screen.
                    Intent bfactivity = new Intent(getActivity(), VideoPicture.class);
                    startActivity(bfactivity);

                }else if (data.get(psition).getCode().equals("10")){ //视频
                    Intent bfactivity = new Intent(getActivity(), VideoPicture.class);
                    startActivity(bfactivity);

                }else if (data.get(psition).getCode().equals("11")){ //产检
                        Intent bfactivity = new Intent(getActivity(), ProductionTimes.class);
                        startActivity(bfactivity);

                }else if (data.get(psition).getCode().equals("12")){ //儿童查体
                        Intent ithire = new Intent(getActivity(),  ChildCheckupTimes.class);
                        startActivity(ithire);


                }else if (data.get(psition).getCode().equals("13")){ //疫苗注射
                    // Opens the vaccination screen only when the stored authentication flag is
                    // exactly 1; any other value shows the authentication dialog instead.
                    if (SharedPreferences.getAuthentication()==1) {
                        Intent bfactivity = new Intent(getActivity(), VaccinationsTimes.class);
                        startActivity(bfactivity);

                    }
                    else {
                        Util.showAuthenDialong(getActivity());
                    }

                }else if (data.get(psition).getCode().equals("14")){ //儿童发育
                        Intent bfactivity = new Intent(getActivity(), ChildenGrowthrecord.class);
                        startActivity(bfactivity);

                }else if (data.get(psition).getCode().equals("15")){ //出生登记
                    // Codes "15" and "16" open the same activity, which is told apart only by the
                    // "type" extra, 1 or 2.
                    Intent intent=new Intent(getActivity(), BirthRegistSpecific.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type",1);
                    startActivity(intent);

                }else if (data.get(psition).getCode().equals("16")){
                        Intent intent = new Intent(getActivity(), BirthRegistSpecific.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("type", 2);
                        startActivity(intent);

                }else if(data.get(psition).getCode().equals("18")){
                    Intent intent=new Intent(getActivity(), EatCardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }else if (data.get(psition).getCode().equals("19")){ //附近服务
                    Intent intent=new Intent(getActivity(), NavigationMapActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }else if(data.get(psition).getCode().equals("20")){
                    // Only a stored flag of 1 opens this screen; any other value shows a toast
                    // instead.
                    if (SharedPreferences.getHuanJianZhuanGan()==1){
                        Intent intent=new Intent(getActivity(), HunjianActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else {
                        Util.showToast("您无权访问该功能模块，请勿操作！");
                    }
                }else if (data.get(psition).getCode().endsWith("21")){//产后恢复
                    Intent intent=new Intent(getActivity(), PostpartumRecovery.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }else if(data.get(psition).getCode().equals("37")){
                    Intent intent=new Intent(getActivity(), ProductionPreparation.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
        /**
         * Section header holder: a title text and a divider line that is hidden for the header at
         * position 0.
         */
        class LiveViewHead extends RecyclerView.ViewHolder{
            TextView typeName;
            View line;

            public LiveViewHead(View itemView) {
                super(itemView);
                typeName=(TextView)itemView.findViewById(R.id.tv_type_name);
                line=itemView.findViewById(R.id.line);
            }
        }
    }
}

/*
 * Shows a vaccination schedule for each of the user's children and lets the user switch between
 * them. onCreate sends a request through RequestUtilsMotherhHood with this activity as its module
 * listener; upDateDetail passes the reply to setData. setData flattens each child's Vaccine groups
 * and their Item entries into one ModuleTimesBean list per child, stored in moduleTimesBeans, with
 * the child's name at the same index in childNames. A child index read from SharedPreferences
 * chooses which list updataModule points at and the adapter shows; the top-right button opens a
 * grid dialog that changes and saves that index. newRequestInfo sends a further request and, when
 * its ResponseData is an object, a shield request.
 */
package com.health.gw.healthhandbook.motherhood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.BabyListVaccination;
import com.health.gw.healthhandbook.adapter.VaccinationsAdapter;
import com.health.gw.healthhandbook.appinterface.ModeuleThreeInterface;
import com.health.gw.healthhandbook.bean.ModuleTimesBean;
import com.health.gw.healthhandbook.bean.Shiled;
import com.health.gw.healthhandbook.bean.UserStateDetail;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.RequestUtilBaseModule;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.RequestUtilsMotherhHood;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VaccinationsTimes extends BaseActivity implements ModeuleThreeInterface, RequestUtilPargnacyRecord.UpdataListener, RequestUtilPargnacyRecord.DataInfoListener, RequestUtilBaseModule.Shield {
    ListView vaccinationListView;
    VaccinationsAdapter vaccinationsAdapter;
    /**
     * Built fresh for each child in setData, then added to moduleTimesBeans.
     */
    ArrayList<ModuleTimesBean> childVaccinations;
    /**
     * The list currently shown. List clicks index into it, so it must match the adapter's data.
     */
    ArrayList<ModuleTimesBean> updataModule;
    /**
     * One list per child, in reply order. Index i pairs with index i in childNames.
     */
    ArrayList<ArrayList<ModuleTimesBean>> moduleTimesBeans = new ArrayList<>();
    /** One name per child, from its own data, so a child without vaccines is named too. */
    ArrayList<String> childNames = new ArrayList<>();
    TextView title;
    TextView noData;
    LinearLayout linearLayout;
    ImageView addBaby;
    AlertDialog mDialog;
    GridView babyList;
    BabyListVaccination babyListVaccination;
    /**
     * Index of the chosen child, as read from or saved to SharedPreferences.
     */
    int selectState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production_times);
        vaccinationListView = (ListView) findViewById(R.id.production_times);
        title = (TextView) findViewById(R.id.message_title);
        noData = (TextView) findViewById(R.id.no_data);
        title.setText("疫苗接种表");
        addBaby = (ImageView) findViewById(R.id.collection);
        addBaby.setVisibility(View.VISIBLE);
        addBaby.setBackgroundResource(R.mipmap.baby_infmation);
        // This activity is registered on both shared request objects before any request goes out.
        RequestUtilPargnacyRecord.requestRecordUtil.setInfoListener(this);
        RequestUtilBaseModule.ruquestUtil.setShieldListener(this);
        findViewById(R.id.back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog lists children from moduleTimesBeans, so it is not opened while no
                // data has been parsed.
                if (moduleTimesBeans.size() > 0) {
                    showDragDialog();
                } else {
                    Util.showToast("暂无数据");
                }
            }
        });
        linearLayout = (LinearLayout) findViewById(R.id.tool_bac);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.main_three));
        Util.setToolBacColor(linearLayout, this, null);
        ModuleTimesBean result = new ModuleTimesBean();
        result.setUserID(SharedPreferences.getUserId());
        try {
            RequestUtilsMotherhHood.ruquestUtil.setModuelListen(this);
            // The listener is set first, then the request goes out with only the user ID in its
            // body.
            RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("500005", Util.createJsonString(result), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opened here and closed by cancleMyDialog at the end of setData, including when parsing
        // fails.
        showMyDialog();
        vaccinationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //跳转到WebView页面
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VaccinationsTimes.this, HealthWebView.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The position is used directly on updataModule, the list of the child now shown.
                // The module value 2 and the ReadID are passed along with the link.
                intent.putExtra("LinkAddress", updataModule.get(position).getUrl());
                intent.putExtra("module", 2);
                intent.putExtra("ReadID", updataModule.get(position).getReadID());
                startActivity(intent);
            }
        });
    }

    @Override
    public String upDateDetail(String jsonData) {
        // Always returns null; all the work is done in setData.
        setData(jsonData);
        return null;
    }

    @Override
    public String upProducedetai(String jsondate) {
        return null;
    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }

    /**
     * Builds the child-picker dialog, anchored to the top of the window, and marks the saved child
     * as selected.
     */
    private void showDragDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.baby_list_vaccination, null);
        babyList = (GridView) view.findViewById(R.id.baby_grid);
        builder.setView(view);
        mDialog = builder.create();
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.TopSelectAnimationShow);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        ArrayList<UserStateDetail> stateArrayList = new ArrayList<>();
        String vaccinationChilden = SharedPreferences.getVaccinationsChilden();
        selectState = Integer.parseInt(vaccinationChilden);
        for (int i = 0; i < moduleTimesBeans.size(); i++) {
            UserStateDetail userStateDetail = new UserStateDetail();
            userStateDetail.setChildName(childNames.get(i));
            // The chosen child gets its own index as its state and every other child gets 999.
            // With three children and index 1 saved, the states are 999, 1, 999.
            if (selectState == i) {
                userStateDetail.setState(selectState + "");
            } else {
                userStateDetail.setState(999 + "");
            }
            stateArrayList.add(userStateDetail);
        }
        babyListVaccination = new BabyListVaccination(this, stateArrayList);
        babyList.setAdapter(babyListVaccination);
        babyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list given to the grid adapter is cleared and refilled in place rather than
                // replaced, and then the adapter is notified.
                stateArrayList.clear();
                // Saves the chosen position under this preference key.
                SharedPreferences.saveData(VaccinationsTimes.this, "vacciantions_childen_s", position + "");
                selectState = position;
                updataModule = moduleTimesBeans.get(selectState);
                for (int i = 0; i < moduleTimesBeans.size(); i++) {
                    UserStateDetail userStateDetail = new UserStateDetail();
                    userStateDetail.setChildName(childNames.get(i));
                    if (selectState == i) {
                        userStateDetail.setState(selectState + "");
                    } else {
                        userStateDetail.setState(999 + "");
                    }
                    stateArrayList.add(userStateDetail);
                }
                babyListVaccination.notifyDataSetChanged();
                // A new adapter is set instead of notifying the old one, because updataModule now
                // points at a different child's list.
                vaccinationsAdapter = new VaccinationsAdapter(updataModule, VaccinationsTimes.this);
                vaccinationListView.setAdapter(vaccinationsAdapter);
                mDialog.cancel();
                // The title puts the child's name from childNames, at the same index, in front of
                // the fixed text.
                title.setText(childNames.get(selectState) + "疫苗接种表");
            }
        });
    }

    @Override
    public void upRequestData(String responseData) {

    }

    @Override
    public void sendRequestData(String dataJson) {

    }

    @Override
    public void requestError(Exception errorData) {

    }

    @Override
    public void newRequestInfo(String response) {
        // Sends another request carrying only the user ID before this reply is examined.
        ModuleTimesBean result = new ModuleTimesBean();
        result.setUserID(SharedPreferences.getUserId());
        try {
            RequestUtilsMotherhHood.ruquestUtil.setModuelListen(this);
            RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("500003", Util.createJsonString(result), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // ResponseData is read as a string and parsed again to tell an object from an array.
            // Only the object case sends the shield request.
            String value = new JSONObject(response).getString("ResponseData");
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

            }
            // Closed only when parsing the reply succeeds.
            cancleMyDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requesImgInfoError(Exception errorData) {

    }

    @Override
    public void updateShield(String response) {

    }

    /**
     * Parses the schedule reply. ResponseData is an array of children; each child has a Vaccine
     * array of groups, and each group's Item array holds single vaccinations. Every item becomes
     * one ModuleTimesBean that carries its own fields plus its child's and group's fields.
     */
    void setData(String jsonData) {
        JSONObject jsonObject1;
        JSONObject jsonObject2;
        ModuleTimesBean moduleTimesBean;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray responseDataArray = jsonObject.getJSONArray("ResponseData");
            // An empty array only shows the no-data label and leaves the current list in place.
            if (responseDataArray.length() > 0) {
                for (int i = 0; i < responseDataArray.length(); i++) {
                    childVaccinations = new ArrayList<>();
                    JSONObject data = responseDataArray.getJSONObject(i);
                    JSONArray vaccineData = data.getJSONArray("Vaccine");
                    for (int o = 0; o < vaccineData.length(); o++) {
                        jsonObject1 = (JSONObject) vaccineData.get(o);
                        JSONArray jsonArray = jsonObject1.getJSONArray("Item");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            moduleTimesBean = new ModuleTimesBean();
                            moduleTimesBean.setChildName(data.optString("ChildName"));
                            moduleTimesBean.setChildId(data.optString("ChildId"));
                            moduleTimesBean.setItemName(jsonObject1.optString("Name"));
                            moduleTimesBean.setNext(jsonObject1.optBoolean("IsNext"));
                            jsonObject2 = (JSONObject) jsonArray.get(j);
                            moduleTimesBean.setName(jsonObject2.optString("Name"));
                            moduleTimesBean.setUrl(jsonObject2.optString("Url"));
                            moduleTimesBean.setReadID(jsonObject2.optString("ReadID"));
                            moduleTimesBean.setCode(jsonObject2.optString("Code"));
                            moduleTimesBean.setDescribe(jsonObject2.optString("Describe"));
                            moduleTimesBean.setTime(jsonObject2.optString("Time"));
                            // Marks the last item of each group for its line. With three items the
                            // flags are false, false, true.
                            if (j + 1 == jsonArray.length()) {
                                moduleTimesBean.setLineVisible(true);
                            } else {
                                moduleTimesBean.setLineVisible(false);
                            }
                            // Both branches give the title only to the first item of a group.
                            // Three items give true, false, false, and a single item gets true for
                            // both the title and the line.
                            if (jsonArray.length() > 1) {
                                if (j == 0) {
                                    moduleTimesBean.setTitleVisible(true);
                                } else {
                                    moduleTimesBean.setTitleVisible(false);
                                }
                            } else {
                                moduleTimesBean.setTitleVisible(true);
                            }
                            childVaccinations.add(moduleTimesBean);
                        }
                    }
                    // A child with no vaccine items still adds an empty list and its name, which
                    // keeps both lists aligned.
                    moduleTimesBeans.add(childVaccinations);
                    childNames.add(data.optString("ChildName"));
                }
                // The saved index must be below the number of children, since it selects both the
                // list and the name in the title.
                updataModule = moduleTimesBeans.get(Integer.parseInt(SharedPreferences.getVaccinationsChilden()));
                title.setText(childNames.get(Integer.parseInt(SharedPreferences.getVaccinationsChilden())) + "疫苗接种表");
                vaccinationsAdapter = new VaccinationsAdapter(updataModule, this);
                vaccinationListView.setAdapter(vaccinationsAdapter);
                noData.setVisibility(View.GONE);
            } else {
                noData.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both success and JSON failure, so the dialog opened in onCreate closes either
        // way.
        cancleMyDialog();
    }
}

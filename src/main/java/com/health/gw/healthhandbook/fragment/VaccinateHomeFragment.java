/*
 * Builds the vaccination home screen: a row of tiles that open other screens, today's date, and a
 * list of articles loaded in pages from the server. onActivityCreated sends the first request for
 * 30 rows. The reply arrives in readHealth, which appends the rows to dataJsonString and builds
 * the adapter. When the list asks for more through onLoad, the next 5 rows are requested starting
 * after those already held, and readHealth then only refreshes the adapter. isRefresh tells
 * readHealth which case it is in, and readError ends the loading state when a request fails.
 */
package com.health.gw.healthhandbook.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.VideoPicture;
import com.health.gw.healthhandbook.adapter.HomeAdapter;
import com.health.gw.healthhandbook.bean.ReadHealth;
import com.health.gw.healthhandbook.childen.ChildenGrowthrecord;
import com.health.gw.healthhandbook.customview.LoadListView;
import com.health.gw.healthhandbook.motherhood.HealthWebView;
import com.health.gw.healthhandbook.motherhood.VaccinationsTimes;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.RequestUtilsMotherhHood;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;
import com.health.gw.healthhandbook.vaccine.VaccineKnowledge;
import com.health.gw.healthhandbook.video.OtherHospitalFileList;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the article list replies (readHealth and readError), for profile
 * replies (upRequestData) and for the list's request for more rows (onLoad); sendRequestData and
 * requestError do nothing.
 */
public class VaccinateHomeFragment extends ModuleBaseFragment implements LoadListView.IloadListener, RequestUtilsMotherhHood.HealthRead, RequestUtilPargnacyRecord.UpdataListener {
    private View view;
    private LoadListView read_list;
    private Calendar calendar;
    private TextView tv_data;
    private int mMonth;
    private int mDay;
    /**
     * False while the first page is awaited, so readHealth builds a new adapter; onLoad sets it
     * true so later pages only notify that adapter.
     */
    private boolean isRefresh = false;
    /**
     * One entry per article, each a list of six strings in the order readHealth adds them: ReadID,
     * ReadTile, LinkAddress, MainPicMin, ReadOrderBy, ReadAbstract. The item click reads index 0
     * and index 2.
     */
    private ArrayList<ArrayList<String>> dataJsonString = new ArrayList<ArrayList<String>>();
    /**
     * Created by showDialog and dismissed by both readHealth and readError.
     */
    private Dialog progressDialog;
    private HomeAdapter homeAdapter;
    private ReadHealth readHealth;
    private int mYear;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vaccinate_activity, container, false);
        view.findViewById(R.id.ll_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile only shows a toast and opens no screen.
                Util.showToast("正在完善中");
            }
        });
        view.findViewById(R.id.back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole hosting activity rather than removing just this fragment.
                getActivity().finish();
            }
        });
        view.findViewById(R.id.ll_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(VaccinateHomeFragment.this.getActivity(), ChildenGrowthrecord.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VaccinateHomeFragment.this.getActivity().startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vaccination times screen opens only when the stored authentication value is
                // 1; any other value shows the authentication dialog instead.
                if(SharedPreferences.getAuthentication()==1){
                    Intent intent = new Intent(VaccinateHomeFragment.this.getActivity(), VaccinationsTimes.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    Util.showAuthenDialong(getActivity());
                }
            }
        });
        view.findViewById(R.id.ll_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VaccinateHomeFragment.this.getActivity(), VideoPicture.class);
                startActivity(intent);

            }
        });
        view.findViewById(R.id.ll_five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VaccinateHomeFragment.this.getActivity(), OtherHospitalFileList.class);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_six).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VaccinateHomeFragment.this.getActivity(), VaccineKnowledge.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Shows a loading dialog with a transparent window background. The back key can cancel it, but
     * a touch outside cannot. The instance is kept in progressDialog so that the reply callbacks
     * can dismiss it.
     */
    private void showDialog() {
        progressDialog = new Dialog(getActivity(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.customer_dialog);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) progressDialog
                .findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍候");
        progressDialog.show();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        calendar = Calendar.getInstance();
        read_list = (LoadListView) view.findViewById(R.id.read_list);
        tv_data = (TextView) view.findViewById(R.id.tv_data);
        read_list.setInterface(this);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 1 is added: March is 2 and is shown as 3. append keeps
        // the label's existing text in front of the date.
        tv_data.append((mMonth + 1) + "月" + mDay + "日");
        readHealth = new ReadHealth();
        readHealth.setIsReturnInfoPic("1");
        readHealth.setReadClassCode("4");
        // The first page starts at row 0 and takes 30 rows; onLoad later asks for 5 rows at a
        // time.
        readHealth.setStartRow("0");
        readHealth.setTakeRowCount("30");
        readHealth.setUserID(SharedPreferences.getUserId());
        // A rebuilt view (after a tab switch) loads the list from its first page again.
        dataJsonString.clear();
        isRefresh = false;
        showDialog();
        try {
            // Request code 600003 with tag 3. The listener is registered just after sending, and
            // replies reach this fragment through readHealth or readError.
            RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(readHealth), 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtilsMotherhHood.ruquestUtil.setHealthListener(this);
    }

    @Override
    public void sendRequestData(String dataJson) {

    }

    @Override
    public void requestError(Exception errorData) {

    }

    @Override
    public void upRequestData(String responseData) {
        // code stays null if the reply cannot be parsed, so the 200 check below fails and nothing
        // is saved.
        JSONObject jsonObject = null;
        String code = null;
        try {
            jsonObject = new JSONObject(responseData);
            code = jsonObject.getString("ResponseCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("200".equals(code)) {
            if (jsonObject.has("ResponseData")) {
                try {
                    JSONObject jsonString = (JSONObject) jsonObject.get("ResponseData");
                    if (jsonString.has("NickName")) {
                        SharedPreferences.saveData(getActivity(), "userNeme", jsonString.getString("NickName"));
                    }
                    if (jsonString.has("RegistePhone")) {
                        SharedPreferences.saveData(getActivity(), "userPhone", jsonString.getString("RegistePhone"));
                    }
                    // A new photo value is saved and every Fresco memory and disk cache is
                    // cleared, so the head image is loaded again instead of an older cached copy
                    // being shown.
                    if (jsonString.has("Photo")) {
                        SharedPreferences.saveData(getActivity(), "userHeadImg", jsonString.getString("Photo"));
                        Fresco.getImagePipeline();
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
    }


    @Override
    public void onLoad() {
        // The Handler posts to the thread that called onLoad, and the request goes out 2 seconds
        // later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                ReadHealth read = new ReadHealth();
                read.setIsReturnInfoPic("1");
                read.setReadClassCode("4");
                // Continues after the rows already held. With 30 rows loaded, this request starts
                // at row 30 and takes 5; the one after that starts at 35.
                read.setStartRow(dataJsonString.size() + "");
                Log.e("response", "" + dataJsonString.size() + "------------size");
                read.setTakeRowCount("5");
                read.setUserID(SharedPreferences.getUserId());
                try {
                    // Taken back from any article opened since, which registers for its own replies.
                    RequestUtilsMotherhHood.ruquestUtil.setHealthListener(VaccinateHomeFragment.this);
                    RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(read), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    @Override
    public void readHealth(String healthjson) {
        // The dialog is dismissed even when the screen has already gone.
        progressDialog.dismiss();
        // A reply that arrives after the screen has gone has nothing to fill.
        if (getActivity() == null) {
            return;
        }
        // The list asks for the next page only once this one has arrived.
        read_list.loadComplete();
        try {
            // ResponseData must be an array of objects. Otherwise the JSONException ends the loop,
            // and any rows added before it stay. optString gives an empty string for a missing
            // field, so each row still has six entries.
            JSONArray jsonarrary = new JSONObject(healthjson).getJSONArray("ResponseData");
            for (int i = 0; i < jsonarrary.length(); i++) {
                ArrayList<String> data = new ArrayList<String>();
                JSONObject object = (JSONObject) jsonarrary.get(i);
                data.add(object.optString("ReadID"));
                data.add(object.optString("ReadTile"));
                data.add(object.optString("LinkAddress"));
                data.add(object.optString("MainPicMin"));
                data.add(object.optString("ReadOrderBy"));
                data.add(object.optString("ReadAbstract"));
                // Rows are only appended (a rebuilt view clears them), so each page adds to the
                // ones before it.
                dataJsonString.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first page builds the adapter and sizes the list to its rows; later pages only
        // notify the existing adapter.
        if (!isRefresh) {
            homeAdapter = new HomeAdapter(dataJsonString, getActivity().getApplicationContext());
            read_list.setAdapter(homeAdapter);
            Util.setListViewHeightBasedOnChildren(read_list);
        } else {
            homeAdapter.notifyDataSetChanged();
        }
        // The click listener is set again on every reply. Each one reads the current
        // dataJsonString, so replacing it changes nothing.
        read_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(VaccinateHomeFragment.this.getActivity(), HealthWebView.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The list has no header, so positions match dataJsonString. An out-of-range
                    // position is caught and nothing opens.
                    intent.putExtra("LinkAddress", dataJsonString.get(position).get(2).toString());
                    intent.putExtra("module", 4);
                    intent.putExtra("ReadID", dataJsonString.get(position).get(0));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void readError(Exception e) {
        // Follows the same order as readHealth: dismiss the dialog, stop if detached, then end the
        // loading state so the list can ask again. Finally it shows the network error text.
        progressDialog.dismiss();
        if (getActivity() == null) {
            return;
        }
        read_list.loadComplete();
        Util.showToast(getResources().getString(R.string.no_net_inf));
    }
}

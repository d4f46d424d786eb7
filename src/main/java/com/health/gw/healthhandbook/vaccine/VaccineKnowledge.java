/*
 * Shows a paged list of health reading articles for read class code 4, six at a time. onCreate
 * sends the first request and registers this activity as the RequestUtilVaccinate health listener,
 * so each response arrives in readHealth, which appends parsed rows to dataJsonString. The first
 * response creates the adapter over that list, and later responses only notify it. Later pages are
 * requested from onLoad when the list asks for more. Tapping a row opens HealthWebView with that
 * row's link and id.
 */
package com.health.gw.healthhandbook.vaccine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.HealthReadAdapter;
import com.health.gw.healthhandbook.bean.ReadHealth;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.customview.LoadListView;
import com.health.gw.healthhandbook.motherhood.HealthWebView;
import com.health.gw.healthhandbook.util.RequestUtilVaccinate;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VaccineKnowledge extends BaseActivity implements RequestUtilVaccinate.HealthRead, LoadListView.IloadListener{
    private LoadListView listview;
    private ProgressBar progressbar;
    /**
     * Each inner list is one article with fields in fixed positions: 0 ReadID, 1 ReadTile, 2
     * LinkAddress, 3 MainPicMin, 4 ReadOrderBy, 5 ReadAbstract. The outer size is also the next
     * start row.
     */
    private ArrayList<ArrayList<String>>dataJsonString=new ArrayList<ArrayList<String>>();
    HealthReadAdapter adapter;
    /**
     * Stays false until onLoad runs, and decides whether readHealth builds a new adapter or
     * notifies the existing one.
     */
    private boolean isRefresh=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vaccine_knowledge);
        Util.immerSive(this);
        listview=(LoadListView)findViewById(R.id.read_list);
        // Registers this activity to receive the list's load-more callback, onLoad.
        listview.setInterface(this);
        progressbar=(ProgressBar)findViewById(R.id.progressbar);
        ReadHealth read=new ReadHealth();
        read.setIsReturnInfoPic("1");
        read.setReadClassCode("4");
        // The first page starts at row 0 and takes 6 rows.
        read.setStartRow("0");
        read.setTakeRowCount("6");
        read.setUserID(SharedPreferences.getUserId());

        try {
            RequestUtilVaccinate.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(read),3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Responses from the shared request helper reach readHealth through this listener.
        RequestUtilVaccinate.ruquestUtil.setHealthListener(this);
        findViewById(R.id.back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VaccineKnowledge.this.finish();

            }
        });
    }

    @Override
    public void readHealth(String healthjson) {
        try {
            JSONObject object_json=new JSONObject(healthjson);
            // A missing ResponseData or field throws JSONException, which is caught below, and
            // rows parsed before the failure stay in the list. Each value is cast to String, so a
            // field holding a number or JSON null throws ClassCastException, which that catch does
            // not handle.
            JSONArray jsonarrary=object_json.getJSONArray("ResponseData");
            for (int i=0;i<jsonarrary.length();i++){
                ArrayList<String>data=new ArrayList<>();
                JSONObject object =(JSONObject)jsonarrary.get(i);
                data.add((String)object.get("ReadID"));
                data.add((String)object.get("ReadTile"));
                data.add((String)object.get("LinkAddress"));
                data.add((String)object.get("MainPicMin"));
                data.add((String)object.get("ReadOrderBy"));
                data.add((String)object.get("ReadAbstract"));
                dataJsonString.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress bar is hidden and the adapter updated even when parsing stopped early, so
        // the rows already held are shown.
        progressbar.setVisibility(View.GONE);
        if(isRefresh==false){
            adapter=new HealthReadAdapter(dataJsonString,VaccineKnowledge.this);
            listview.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

        // The listener is replaced on every response. It looks rows up by position in
        // dataJsonString, the same list the adapter was given.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(VaccineKnowledge.this,HealthWebView.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Index 2 of each row is LinkAddress, index 0 ReadID.
                intent.putExtra("LinkAddress",dataJsonString.get(position).get(2).toString());
                intent.putExtra("ReadID",dataJsonString.get(position).get(0).toString());
                intent.putExtra("module",4);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onLoad() {
        // The Handler is bound to the looper of the thread calling onLoad, so the request runs on
        // that thread after 2000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Set before the request goes out so that its response only notifies the adapter
                // instead of replacing it.
                isRefresh=true;
                // 加载更多数据
                ReadHealth read=new ReadHealth();
                read.setIsReturnInfoPic("1");
                read.setReadClassCode("4");
                // The start row is the number of rows held. For example, after the first 6 rows the
                // next request asks from row 6.
                read.setStartRow(""+dataJsonString.size());
                Log.e("response",dataJsonString.size()+"------------size");
                read.setTakeRowCount("6");
                read.setUserID(SharedPreferences.getUserId());
                try {
                    RequestUtilVaccinate.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(read),3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called right after the request is sent, before readHealth appends the new rows.
                listview.loadComplete();
            }
        }, 2000);
    }
}

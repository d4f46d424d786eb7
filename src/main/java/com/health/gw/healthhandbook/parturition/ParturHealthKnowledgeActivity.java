/*
 * Shows a paged list of postpartum health reading items fetched from a remote service, and loads
 * more rows as the user scrolls. onCreate builds a ReadHealth request for the first page and sends
 * it through the shared RequestUtilAfterMarryCheck instance, then registers this activity as that
 * instance's health listener. readHealth parses each response into six-string rows and appends
 * them to dataJsonString, which the adapter displays. The isRefresh flag decides whether a
 * response creates the adapter or only notifies it. onLoad, triggered by LoadListView, waits two
 * seconds and then requests the next page, using the current row count as the offset.
 */
package com.health.gw.healthhandbook.parturition;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.HealthReadAdapter;
import com.health.gw.healthhandbook.bean.ReadHealth;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.commui.SearchActivity;
import com.health.gw.healthhandbook.customview.LoadListView;
import com.health.gw.healthhandbook.motherhood.HealthWebView;
import com.health.gw.healthhandbook.util.RequestUtilAfterMarryCheck;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HealthRead is the callback that receives response strings, and IloadListener lets the list ask
 * for more rows.
 */
public class ParturHealthKnowledgeActivity extends BaseActivity implements RequestUtilAfterMarryCheck.HealthRead, LoadListView.IloadListener {
    /**
     * Each inner list holds six strings in a fixed order: ReadID, ReadTile, LinkAddress,
     * MainPicMin, ReadOrderBy and ReadAbstract. This same list object is passed to the adapter, so
     * appending rows and calling notifyDataSetChanged is enough to show new pages.
     */
    private ArrayList<ArrayList<String>> dataJsonString = new ArrayList<>();
    private HealthReadAdapter adapter;
    private LoadListView listview;
    private ProgressBar progressbar;
    /**
     * Stays false until onLoad runs; readHealth checks it to choose between building a new adapter
     * and notifying the existing one.
     */
    private boolean isRefresh = false;
    private TextView et_search;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partur_health_knowledge);
        Util.immerSive(this);
        // If toolbar setup throws, the exception is printed and the rest of onCreate still runs.
        try {
            setToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Util.setToolBacColor(toolbar,this,null);
        listview = (LoadListView) findViewById(R.id.read_list);
        et_search = (TextView) findViewById(R.id.et_search);
        // Registers this activity so that LoadListView calls onLoad when more rows are needed.
        listview.setInterface(this);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        //产后知识请求发送
        ReadHealth readhealth = new ReadHealth();
        // First page: starts at row "0" and takes 6 rows, matching the page size used in onLoad.
        readhealth.setIsReturnInfoPic("1");
        readhealth.setReadClassCode("1");
        readhealth.setStartRow("0");
        readhealth.setTakeRowCount("6");
        readhealth.setUserID(SharedPreferences.getUserId());
        try {
            // If createJsonString throws, the exception is printed and no request is sent; the
            // progress bar is hidden only in readHealth.
            RequestUtilAfterMarryCheck.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(readhealth), 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Later responses from the shared utility are delivered to readHealth.
        RequestUtilAfterMarryCheck.ruquestUtil.setHealthListener(this);
        findViewById(R.id.back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParturHealthKnowledgeActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void readHealth(String health) {
        try {
            JSONObject jsonObject = new JSONObject(health);
            JSONArray jsonarrary = jsonObject.getJSONArray("ResponseData");
            for (int i = 0; i < jsonarrary.length(); i++) {
                ArrayList<String> data = new ArrayList<>();
                JSONObject object = (JSONObject) jsonarrary.get(i);
                // Missing keys become "" so that every row keeps six entries and the index
                // positions stay fixed. For example, an object with only ReadID and ReadTile gives
                // [id, title, "", "", "", ""].
                if (object.has("ReadID")) {
                    data.add((String) object.get("ReadID"));
                } else data.add("");
                if (object.has("ReadTile")) {
                    data.add((String) object.get("ReadTile"));
                } else data.add("");
                if (object.has("LinkAddress")) {
                    data.add((String) object.get("LinkAddress"));
                } else data.add("");
                if (object.has("MainPicMin")) {
                    data.add((String) object.get("MainPicMin"));
                } else data.add("");
                if (object.has("ReadOrderBy")) {
                    data.add((String) object.get("ReadOrderBy"));
                } else data.add("");
                if (object.has("ReadAbstract")) {
                    data.add((String) object.get("ReadAbstract"));
                } else data.add("");
                // Rows are appended rather than replaced, so the pages build up in the order they
                // arrive.
                dataJsonString.add(data);
            }
            Log.i("data", "----->" + dataJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressbar.setVisibility(View.GONE);
        // The first response wraps the shared list in a new adapter. Once onLoad has set
        // isRefresh, later responses only notify that existing adapter.
        if (!isRefresh) {
            adapter = new HealthReadAdapter(dataJsonString, this);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The clicked position is used directly as an index into dataJsonString; entry 2 supplies
        // the link and entry 0 supplies the id.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent i = new Intent(ParturHealthKnowledgeActivity.this, HealthWebView.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("LinkAddress", dataJsonString.get(position).get(2).toString());
                    i.putExtra("module", 1);
                    i.putExtra("ReadID", dataJsonString.get(position).get(0));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Log.e("response", dataJsonString.size() + "------------size-one");
    }

    @Override
    public void onLoad() {
        // The Handler is bound to the calling thread's looper, so the runnable runs there after
        // 2000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This is set before the response arrives, so that readHealth notifies the
                // existing adapter instead of replacing it.
                isRefresh = true;
                ReadHealth readhealth = new ReadHealth();
                readhealth.setIsReturnInfoPic("1");
                readhealth.setReadClassCode("1");
                // Offset for the next page is the current row count, e.g. after the first 6 rows it
                // asks from row "6", 6 more.
                readhealth.setStartRow(dataJsonString.size() + "");
                Log.e("response", dataJsonString.size() + "------------size");
                readhealth.setTakeRowCount("6");
                readhealth.setUserID(SharedPreferences.getUserId());
                try {
                    // Through the same utility as the first page, whose listener is this screen.
                    RequestUtilAfterMarryCheck.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(readhealth), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The list is told loading is complete right after the request is sent, before the
                // response has been received.
                listview.loadComplete();
            }
        }, 2000);
    }
}

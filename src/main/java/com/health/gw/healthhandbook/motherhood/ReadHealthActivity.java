/*
 * Shows a paged list of health reading articles and opens a chosen one in HealthWebView. onCreate
 * sends the first request for six rows through the shared RequestUtilsMotherhHood.ruquestUtil and
 * registers this activity as its health listener. Replies arrive in readHealth, which appends rows
 * to dataJsonString and then creates or refreshes the adapter. When the LoadListView asks for
 * more, onLoad requests the next six rows, starting after those already held, so the pages build
 * up in one list.
 */
package com.health.gw.healthhandbook.motherhood;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.HealthReadAdapter;
import com.health.gw.healthhandbook.bean.ReadHealth;
import com.health.gw.healthhandbook.commui.SearchActivity;
import com.health.gw.healthhandbook.customview.LoadListView;
import com.health.gw.healthhandbook.util.RequestUtilsMotherhHood;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadHealthActivity extends AppCompatActivity implements RequestUtilsMotherhHood.HealthRead ,LoadListView.IloadListener{

    private LoadListView listview;
    HealthReadAdapter adapter;
    private TextView et_search;
    /**
     * Each inner list holds one article's fields in a fixed order: 0 ReadID, 1 ReadTile, 2
     * LinkAddress, 3 MainPicMin, 4 ReadOrderBy, 5 ReadAbstract. The item click reads positions 0
     * and 2, so this order must not change.
     */
    private ArrayList<ArrayList<String>> dataJsonString=new ArrayList<>();
    /**
     * False until the first onLoad. It tells readHealth whether to build a new adapter or only
     * notify the one already built from dataJsonString.
     */
    private boolean isRefresh=false;
    private ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_health);
        Util.immerSive(this);
        listview= (LoadListView) findViewById(R.id.read_list);
        et_search= (TextView) findViewById(R.id.et_search);
        // Makes onLoad the callback when the list asks for more rows.
        listview.setInterface(this);
        progressbar= (ProgressBar) findViewById(R.id.progressbar);
        ReadHealth read=new ReadHealth();
        read.setIsReturnInfoPic("1");
        read.setReadClassCode("2");
        read.setStartRow("0");
        read.setTakeRowCount("6");
        read.setUserID(SharedPreferences.getUserId());
        try {
            // The first page uses StartRow 0 and TakeRowCount 6. If building the JSON body fails,
            // the error is only printed and no request is sent.
            RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(read),3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Replies reach readHealth and readError through this registration on the shared request
        // object.
        RequestUtilsMotherhHood.ruquestUtil.setHealthListener(this);
        findViewById(R.id.back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ReadHealthActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void readHealth(String healthjson) {

        try {
            JSONObject jsonobject=new JSONObject(healthjson);
            // Rows are appended, not replaced, so each page adds to what earlier pages loaded. A
            // parse error stops the loop but keeps the rows already added.
            JSONArray jsonarrary=jsonobject.getJSONArray("ResponseData");
            for (int i = 0; i < jsonarrary.length(); i++) {
                ArrayList<String> data=new ArrayList<>();
                JSONObject object=(JSONObject)jsonarrary.get(i);
                data.add((String) object.get("ReadID"));
                data.add((String)object.get("ReadTile"));
                data.add((String)object.get("LinkAddress"));
                data.add((String) object.get("MainPicMin"));
                data.add((String) object.get("ReadOrderBy"));
                data.add((String) object.get("ReadAbstract"));                dataJsonString.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress bar is hidden whether or not parsing succeeded, so a bad reply still ends
        // the loading indicator.
        progressbar.setVisibility(View.GONE);
       if (!isRefresh){
           adapter=new HealthReadAdapter(dataJsonString,this);
           listview.setAdapter(adapter);
       }else{
           adapter.notifyDataSetChanged();
       }
        // Positions map straight into dataJsonString, so the clicked row's LinkAddress (index 2)
        // and ReadID (index 0) are passed to HealthWebView.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent=new Intent(ReadHealthActivity.this, HealthWebView.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("LinkAddress",dataJsonString.get(position).get(2).toString());
                    intent.putExtra("ReadID",dataJsonString.get(position).get(0));
                    startActivity(intent);
                } catch (Exception e) {
                   e.getMessage();
                }
            }
        });
        Log.e("response",dataJsonString.size()+"------------size-one");
    }

    @Override
    public void readError(Exception e) {
        // Only shows a toast; the list and the progress bar are left as they are.
        Util.showToast(getResources().getString(R.string.no_net_inf));
    }

    @Override
    public void onLoad() {
        // The Handler binds to the calling thread's looper and runs the request after 2000 ms.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() { @Override public void run() {
            // Set before the reply arrives, so readHealth only notifies the existing adapter
            // instead of replacing it.
            isRefresh=true;
         ReadHealth read=new ReadHealth();
            read.setIsReturnInfoPic("1");
            read.setReadClassCode("2");
            // With 6 rows loaded, StartRow is "6", the first row not loaded yet.
            read.setStartRow(""+dataJsonString.size());
            read.setUserID(SharedPreferences.getUserId());
            Log.e("response",dataJsonString.size()+"------------size");
            read.setTakeRowCount("6");
            try {
                // Taken back from any article opened since, which registers for its own replies.
                RequestUtilsMotherhHood.ruquestUtil.setHealthListener(ReadHealthActivity.this);
                RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(read),3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The load footer is closed right after the request is sent, not when the reply
            // arrives.
            listview.loadComplete(); } },2000);
    }
}

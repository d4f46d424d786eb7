/*
 * Lists the user's check records. On start it shows a loading dialog and sends the stored user ID
 * to service 300015 through the shared RequestUtilsMotherhHood helper. upDateDetail then parses
 * the reply into rows. Each record adds a row of date and hospital name and, at the same index,
 * its CheckMainId. Tapping a row opens ProductionInspecDetail with that ID.
 */
package com.health.gw.healthhandbook.pregnancy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.appinterface.ModeuleThreeInterface;
import com.health.gw.healthhandbook.bean.UserId;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.motherhood.ProductionInspecDetail;
import com.health.gw.healthhandbook.util.RequestUtilsMotherhHood;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 产检结果：用户的产检记录（300015），点击查看该次记录的检查项目
 */
public class ResultsMaternalActivity extends BaseActivity implements ModeuleThreeInterface {
    /**
     * Parallel to records: index i in both lists belongs to the same record, so the tapped row's
     * position picks its ID here.
     */
    private final ArrayList<String> checkMainIds = new ArrayList<>();
    private final ArrayList<String> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results_maternal);
        Util.immerSive(this);
        setTitleData();
        messageTitle.setText("产检结果");
        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.lv_results);
        // The adapter is backed by records itself, so appending to that list and then calling
        // notifyDataSetChanged is enough to show new rows.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, records));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ResultsMaternalActivity.this, ProductionInspecDetail.class);
                intent.putExtra("CheckMainId", checkMainIds.get(position));
                startActivity(intent);
            }
        });
        UserId userId = new UserId();
        userId.setUserID(SharedPreferences.getUserId());
        try {
            showMyDialog();
            // The activity is set as the helper's listener before the request goes out.
            RequestUtilsMotherhHood.ruquestUtil.setModuelListen(this);
            RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("300015", Util.createJsonString(userId), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String upDateDetail(String jsonData) {
        // Dismissed before parsing, so a reply that fails to parse below does not leave the dialog
        // showing.
        cancleMyDialog();
        try {
            // Rows are appended and never cleared, one per element of ResponseData. A missing
            // field becomes an empty string, so a record without HospitalName shows as its date
            // followed by two spaces.
            JSONArray array = new JSONObject(jsonData).getJSONArray("ResponseData");
            for (int i = 0; i < array.length(); i++) {
                JSONObject record = array.getJSONObject(i);
                checkMainIds.add(record.optString("CheckMainId"));
                records.add(record.optString("CheckDate") + "  " + record.optString("HospitalName"));
            }
            ((ArrayAdapter) ((ListView) findViewById(R.id.lv_results)).getAdapter()).notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String upProducedetai(String jsondate) {
        // This screen only calls requestResultsMaternal with type 1, and it ignores this callback.
        return null;
    }
}

/*
 * Lists the detail items of one check record. onCreate sends request "300016" with the
 * "CheckMainId" extra and the user ID and registers this activity as the listener. upProducedetai
 * turns the ResponseData array into DetailBean objects, and getValue regroups them by check
 * category into detailData. That list is handed to NormalDetailAdapter before the progress bar is
 * hidden.
 */
package com.health.gw.healthhandbook.motherhood;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.NormalDetailAdapter;
import com.health.gw.healthhandbook.appinterface.ModeuleThreeInterface;
import com.health.gw.healthhandbook.bean.DetailBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.RequestUtilsMotherhHood;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductionInspecDetail extends BaseActivity implements ModeuleThreeInterface {

    private ListView detailListview;
    /**
     * detailJson holds the items in response order; detailData holds the same items regrouped by
     * category and is what the list shows. Neither is cleared, so a further reply appends to both.
     */
    ArrayList<DetailBean> detailJson = new ArrayList<>();
    ArrayList<DetailBean> detailData = new ArrayList<>();
    private ProgressBar progressBar;
    String checkMainId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.immerSive(this);
        setContentView(R.layout.activity_production_inspec_detail);

        detailListview = (ListView) findViewById(R.id.detail_listview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);



        Intent intent = getIntent();
        checkMainId = intent.getStringExtra("CheckMainId");


        try {
            DetailBean detailBean = new DetailBean();
            // A missing extra becomes the text "null" through the + "" concatenation.
            detailBean.setCheckMainId(checkMainId + "");
            detailBean.setUserID(SharedPreferences.getUserId());
            RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("300016", Util.createJsonString(detailBean), 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtilsMotherhHood.ruquestUtil.setModuelListen(this);

        findViewById(R.id.back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public String upDateDetail(String jsonData) {
        return null;
    }

    @Override
    public String upProducedetai(String jsondate) {
        try {
            JSONObject jsonObject = new JSONObject(jsondate);
            JSONArray itemArray = jsonObject.getJSONArray("ResponseData");
            for (int i = 0; i < itemArray.length(); i++) {
                JSONObject jsonObject1 = (JSONObject) itemArray.get(i);
                DetailBean detail = new DetailBean();
                // Each field falls back to an empty string when its key is absent; present values
                // are turned into text, so a number 12 becomes "12" and a JSON null becomes
                // "null".
                if (jsonObject1.has("CheckDetailID")) {
                    detail.setCheckDetailID("" + jsonObject1.get("CheckDetailID"));
                } else {
                    detail.setCheckDetailID("");
                }
                if (jsonObject1.has("CheckMainId")) {
                    detail.setCheckMainId("" + jsonObject1.get("CheckMainId"));
                } else {
                    detail.setCheckMainId("");
                }
                if (jsonObject1.has("ItemName")) {
                    detail.setItemName("" + jsonObject1.get("ItemName"));
                } else {
                    detail.setItemName("");
                }
                if (jsonObject1.has("ItemNameAs")) {
                    detail.setItemNameAs("" + jsonObject1.get("ItemNameAs"));
                } else {
                    detail.setItemNameAs("");
                }
                if (jsonObject1.has("ItemVaue")) {
                    detail.setItemVaue("" + jsonObject1.get("ItemVaue"));
                } else {
                    detail.setItemVaue("");
                }
                if (jsonObject1.has("CheckCategoryName")) {
                    detail.setCheckCategoryName("" + jsonObject1.get("CheckCategoryName"));
                } else {
                    detail.setCheckCategoryName("");
                }
                detailJson.add(detail);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no items, getValue is skipped, the adapter gets the empty detailData, and the
        // progress bar is hidden all the same.
        if (detailJson.size() > 0) {
            getValue(detailJson);
        }
        NormalDetailAdapter normalDetailAdapter = new NormalDetailAdapter(detailData, this);
        detailListview.setAdapter(normalDetailAdapter);
        progressBar.setVisibility(View.GONE);
        return null;
    }

    /**
     * 按检查类别分组，并将分组后的结果依次加入 detailData
     */
    public Map<String, List<DetailBean>> getValue(ArrayList<DetailBean> list) {

        Log.e("mapvalue", "数据进入---------------");
        Map<String, List<DetailBean>> resultMap = new HashMap<String, List<DetailBean>>();
        // For example, categories A, B, A and an empty one give A with the first and third items,
        // B with the second, and "数据信息" with the fourth.
        for (DetailBean shopResource : list) {


            if (resultMap.containsKey(shopResource.getCheckCategoryName())) {
                resultMap.get(shopResource.getCheckCategoryName()).add(shopResource);
            } else {
                List<DetailBean> tmpList = new ArrayList<DetailBean>();
                // A null or empty category is never stored under its own key, so the containsKey
                // check above is false for it each time and it always reaches this branch.
                if (StringUtils.isEmpty(shopResource.getCheckCategoryName())){
                    // 无类别的条目归入同一组
                    if (resultMap.containsKey("数据信息")) {
                        resultMap.get("数据信息").add(shopResource);
                    } else {
                        tmpList.add(shopResource);
                        resultMap.put("数据信息", tmpList);
                    }
                }else {
                    tmpList.add(shopResource);
                    resultMap.put(shopResource.getCheckCategoryName(), tmpList);
                }

            }
        }
        System.out.println("通过Map.keySet遍历key和value：");
        // HashMap iteration order is not tied to insertion, so the groups may appear in any order,
        // while the items inside a group keep response order.
        for (String key : resultMap.keySet()) {
            // The cast holds because every list in the map is an ArrayList created above.
            ArrayList<DetailBean> categoryBeans = (ArrayList) resultMap.get(key);
            for (int i = 0; i < categoryBeans.size(); i++) {
                detailData.add(categoryBeans.get(i));
            }

        }


        // upProducedetai ignores the returned map and uses detailData instead.
        return resultMap;
    }
}

/*
 * Shows one food category as a paged list that loads more rows when the list asks for them.
 * onCreate reads the category and title from the intent and requests the first page through
 * 830002. onLoad requests each following page after a delay. Every answer comes back through
 * responseOne. There, setData appends the parsed items to eatListViewBeans, creates the
 * EatListAdapter on the first answer and only notifies it on later ones.
 */
package com.health.gw.healthhandbook.eat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.EatListAdapter;
import com.health.gw.healthhandbook.appinterface.DefaultInterface;
import com.health.gw.healthhandbook.bean.EatListViewBean;
import com.health.gw.healthhandbook.childen.BabyActivity;
import com.health.gw.healthhandbook.customview.LoadListView;
import com.health.gw.healthhandbook.util.GsonUtils;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*

吃什么分类详细页面
 */
public class EatCategoryActivity extends BabyActivity implements DefaultInterface, LoadListView.IloadListener {
    LoadListView listView;
    String categoryName;
    String categoryValue=null;
    Intent intent;
    ArrayList< EatListViewBean> eatListViewBeans=new ArrayList< EatListViewBean>();
    /**
     * Number of the last page requested, sent as StartRow: 1 for the first load, then 2, 3 and so
     * on.
     */
    int page=1;
    /**
     * Stays null until the first answer, then stays bound to eatListViewBeans.
     */
    EatListAdapter eatListAdapter=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eat_category);
        setToolbar();
        showMyDialog();
        toolbar.setBackgroundColor(Color.parseColor("#fa62c5"));
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#fa62c5"), false);
        listView=(LoadListView) findViewById(R.id.lv_eat);
        listView.setInterface(this);
        intent=getIntent();
        // Category code sent in each request. categoryname only sets the title.
        categoryValue=intent.getStringExtra("category");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        categoryName=intent.getStringExtra("categoryname");
        toolbarTitle.setText(categoryName);
        EatCategoryActivity.Category category=new  EatCategoryActivity.Category();
        category.setCategory(categoryValue);
        category.setUserID(SharedPreferences.getUserId());
        // The first load asks from StartRow "1" with TakeRowCount "10".
        category.setStartRow("1");
        category.setTakeRowCount("10");
        try {
            NewRequestUtil.ruquestUtil.request("830002",Util.createJsonString(category),this,1);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void fail(Exception e) {
        cancleMyDialog();
        Util.showToast("加载失败");
    }



    @Override
    public void responseOne(String responseJson) {
        cancleMyDialog();
           setData(responseJson);
    }

    @Override
    public void responseTwo(String responseJson) {

    }

    @Override
    public void responseThree(String responseJson) {

    }

    @Override
    public void onLoad() {
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=page+1;
                EatCategoryActivity.Category category=new  EatCategoryActivity.Category();
                category.setCategory(categoryValue);
                category.setUserID(SharedPreferences.getUserId());
                category.setStartRow(""+page);
                category.setTakeRowCount("10");
                try {
                NewRequestUtil.ruquestUtil.request("830002",Util.createJsonString(category),EatCategoryActivity.this,1);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                listView.loadComplete();
            }
        }, 1500);
    }

    public void setData(String value){
       try {
           JSONObject jsonObject=new JSONObject(value);
           if (jsonObject.optString("ResponseCode").equals("200")){
               JSONArray jsonArray=jsonObject.optJSONArray("ResponseData");
               // A non-empty array is appended. An empty array when items already exist shows the
               // "all loaded" toast and returns without touching the adapter. An empty array on
               // the first load falls through, so an empty adapter is still set.
               if (jsonArray.length()>0){
                   for (int i=0;i<jsonArray.length();i++){
                       JSONObject data=jsonArray.getJSONObject(i);
                       EatListViewBean.EatResponseData eatResponseData= GsonUtils.fromJson(data.toString(), EatListViewBean.EatResponseData.class);
                       ArrayList<EatListViewBean.know> knowDatas=new Gson().fromJson(data.optString("know").toString(),new TypeToken<List<EatListViewBean.know>>(){}.getType());
                       EatListViewBean eatListViewBean=new EatListViewBean();
                       eatListViewBean.setEateResponseData(eatResponseData);
                       eatListViewBean.setKnowArrayList(knowDatas);
                       eatListViewBeans.add(eatListViewBean);
                   }
               }else if (jsonArray.length()==0&&eatListViewBeans.size()>0){
                   Util.showToast("已经全部加载完啦");
                   return;
               }
               // The adapter is created once over the same list, so later appends only need a
               // notify.
               if (eatListAdapter==null){
                   eatListAdapter=new   EatListAdapter(this, eatListViewBeans);
                   listView.setAdapter(eatListAdapter);
               }else {
                   eatListAdapter.notifyDataSetChanged();
               }
               // The listener is set again on every answer. It reads eatListViewBeans at click
               // time, so appended rows open their own detail.
               listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                   @Override
                   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                       Intent intent=new Intent(EatCategoryActivity.this,EatDetail.class);
                       intent.putExtra("id",eatListViewBeans.get(position).getEateResponseData().getId());
                       intent.putExtra("name",eatListViewBeans.get(position).getEateResponseData().getName());
                       startActivity(intent);
                   }
               });

           }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /*分类列表请求参数*/
     class Category{
        String UserID;
        String Category;
        String StartRow;
        String TakeRowCount;

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String category) {
            Category = category;
        }

        public String getStartRow() {
            return StartRow;
        }

        public void setStartRow(String startRow) {
            StartRow = startRow;
        }

        public String getTakeRowCount() {
            return TakeRowCount;
        }

        public void setTakeRowCount(String takeRowCount) {
            TakeRowCount = takeRowCount;
        }
    }
}

/*
 * Runs the food home screen: a category grid loaded once at start, and a search box whose results
 * replace the grid with a list. The start request sends the user id, and responseOne turns its
 * ResponseData array into grid items. Every non-empty text change sends a keyword request, and
 * responseTwo passes the reply to setData, which builds the result list and switches to it.
 * Clearing or closing the search switches back to the grid. The click listeners read the current
 * eatGridViewBeans and eatListViewBeans by position, opening EatCategoryActivity for a category
 * and EatDetail for a search result.
 */
package com.health.gw.healthhandbook.eat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.EatGridAdapter;
import com.health.gw.healthhandbook.adapter.EatListAdapter;
import com.health.gw.healthhandbook.appinterface.DefaultInterface;
import com.health.gw.healthhandbook.bean.EatGridViewBean;
import com.health.gw.healthhandbook.bean.EatListViewBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.friends.circledemo.bean.User;
import com.health.gw.healthhandbook.util.GsonUtils;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EatMainActivity extends BaseActivity implements DefaultInterface{
    GridView gridView;
    SearchView searchView;
    ListView listView;
/**
 * Null until the first grid reply arrives; grid positions index this list in adapter order.
 */
ArrayList<EatGridViewBean>eatGridViewBeans;
    /**
     * Replaced by a fresh list on each successful search reply, and the list click listener reads
     * whichever list is current.
     */
    ArrayList<EatListViewBean> eatListViewBeans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eat_main);
        gridView=(GridView)findViewById(R.id.gv_eat);
        listView=(ListView)findViewById(R.id.lv_eat);
        searchView=(SearchView)findViewById(R.id.search_view);
        try{
            // clear the search field's underline background
            View searchPlateView = searchView.findViewById(android.support.v7.appcompat.R.id.search_plate);
            // If the layout has no such plate view, the default background is left in place.
            if (searchPlateView != null) {
                searchPlateView.setBackgroundColor(Color.TRANSPARENT);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Registered before any data exists, but the grid has no items to tap until responseOne
        // sets its adapter.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
             Intent intent=new Intent(EatMainActivity.this,EatCategoryActivity.class);
                intent.putExtra("category",eatGridViewBeans.get(position).getId());
                intent.putExtra("categoryname",eatGridViewBeans.get(position).getName());
             startActivity(intent);
            }
        });
        setToolbar();
        toolbar.setBackgroundColor(Color.parseColor("#fa62c5"));
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#fa62c5"),false);
        toolbarTitle.setText("吃什么");
        // Only the user id from shared preferences goes into the request body.
        User user=new User();
        user.setUserID(SharedPreferences.getUserId());
        try {
            // The dialog opened here is closed by responseOne or by fail.
            showMyDialog();
            NewRequestUtil.ruquestUtil.request("830001", Util.createJsonString(user), this, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
       searchView.setOnCloseListener(new SearchView.OnCloseListener() {
           @Override
           public boolean onClose() {
               // Closing the search hides the results and brings back the grid; returning false
               // leaves SearchView to clear and collapse as usual.
               listView.setVisibility(View.GONE);
               gridView.setVisibility(View.VISIBLE);
               return false;
           }
       });
       searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
           @Override
           public boolean onQueryTextSubmit(String query) {
               // Returning false keeps SearchView's default submit behaviour, since searching is
               // driven by text changes instead.
               return false;
           }

           @Override
           public boolean onQueryTextChange(String newText) {
               // Clearing the text only swaps back to the grid and sends nothing. Any other change
               // sends a request: typing "egg" sends one each for "e", "eg" and "egg", and each
               // reply goes through setData. No dialog is shown for these requests.
               if (newText.equals("")) {
                   listView.setVisibility(View.GONE);
                   gridView.setVisibility(View.VISIBLE);
               } else {
                   Keysord keysord = new Keysord();
                   keysord.setKeyWord(newText);
                   try {
                       NewRequestUtil.ruquestUtil.request("830005", Util.createJsonString(keysord), EatMainActivity.this, 2);
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
               return false;
           }
       });
    }
    /**
     * Request body for a search, whose one field holds the current query text.
     */
    class Keysord{
        public String KeyWord;
        public String getKeyWord() {
            return KeyWord;
        }
        public void setKeyWord(String keyWord) {
            KeyWord = keyWord;
        }
    }

    @Override
    public void fail(Exception e) {
        cancleMyDialog();
        Util.showToast("加载失败");
    }
    @Override
    public void responseOne(String responseJson) {
        try {
            JSONObject jsonObject=new JSONObject(responseJson);
             // getString throws when ResponseData is absent, and that exception is caught below;
             // this path does not check ResponseCode.
             String str=jsonObject.getString("ResponseData");
            eatGridViewBeans= new Gson().fromJson(str, new TypeToken<List<EatGridViewBean>>(){}.getType());
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            EatGridAdapter eatGridAdapter=new EatGridAdapter(this,eatGridViewBeans);
            gridView.setAdapter(eatGridAdapter);
            // The dialog is closed once the grid adapter is set, or when the reply can't be read.
            cancleMyDialog();
        } catch (JSONException e) {
            e.printStackTrace();
            cancleMyDialog();
        }
    }
    @Override
    public void responseTwo(String responseJson) {
        // Logs the raw search reply before parsing.
        Log.e("responselalla",responseJson+"-");
        setData(responseJson);
    }
    @Override
    public void responseThree(String responseJson) {
    }
    /**
     * Turns a search reply into the result list and shows it. On a ResponseCode other than 200 it
     * shows the grid instead, and a reply that can't be parsed leaves the views as they were.
     */
    public void setData(String str) {
      try
      {
          JSONObject jsonObject = new JSONObject(str);
          if (jsonObject.optString("ResponseCode").equals("200"))
          {

              JSONArray jsonArray = jsonObject.getJSONArray("ResponseData");
              EatListViewBean eatListViewBean;
              eatListViewBeans = new ArrayList<>();
              for (int i = 0; i < jsonArray.length(); i++) {
                  JSONObject json = jsonArray.getJSONObject(i);
                 // Each element is read twice: the whole object goes into the response data bean,
                 // and its know array goes into a separate list.
                 EatListViewBean.EatResponseData eatResponseData=GsonUtils.fromJson(json.toString(), EatListViewBean.EatResponseData.class);
                  ArrayList<EatListViewBean.know> knowDatas= new Gson().fromJson(json.optString("know").toString(), new TypeToken<List<EatListViewBean.know>>(){}.getType());
                  eatListViewBean = new EatListViewBean();
                  eatListViewBean.setEateResponseData(eatResponseData);
                  eatListViewBean.setKnowArrayList(knowDatas);
                  eatListViewBeans.add(eatListViewBean);
              }
              gridView.setVisibility(View.GONE);
              listView.setVisibility(View.VISIBLE);
              EatListAdapter eatListAdapter = new EatListAdapter(this,eatListViewBeans);
              listView.setAdapter(eatListAdapter);
              // A result opens its food, as in the category list.
              listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                  @Override
                  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                      Intent intent = new Intent(EatMainActivity.this, EatDetail.class);
                      intent.putExtra("id", eatListViewBeans.get(position).getEateResponseData().getId());
                      intent.putExtra("name", eatListViewBeans.get(position).getEateResponseData().getName());
                      startActivity(intent);
                  }
              });
              // An empty result array still switches to the empty list, with a toast saying
              // nothing was found.
              if (eatListViewBeans.size()==0)
                  Util.showToast("未搜索到结果");
          }
          else {
              gridView.setVisibility(View.VISIBLE);
              listView.setVisibility(View.GONE);
          }
      }catch (JSONException e){
          e.printStackTrace();
      }
    }
}

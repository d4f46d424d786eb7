/*
 * Shows one food's detail page. It reads the food name and id from the starting intent, puts the
 * name in the toolbar, and sends the id in a request while a progress dialog is shown. The reply
 * arrives in responseOne, which closes the dialog, loads the image and description, and fills two
 * no-scroll lists: one with the food's know entries and one with its nutrition entries, two per
 * row. fail closes the dialog and shows a toast instead, and responseTwo and responseThree do
 * nothing here.
 */
package com.health.gw.healthhandbook.eat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.EatKnowDetailAdapter;
import com.health.gw.healthhandbook.adapter.EatNutritionAdapter;
import com.health.gw.healthhandbook.appinterface.DefaultInterface;
import com.health.gw.healthhandbook.bean.EatListViewBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.customview.NoScrollListview;
import com.health.gw.healthhandbook.util.GsonUtils;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EatDetail extends BaseActivity implements DefaultInterface{
  /**
   * Filled from the "name" and "id" extras, which EatMainActivity's search list puts in when a
   * result is tapped.
   */
  String name,id;
    Intent intent;
ArrayList<EatListViewBean> eatListViewBeans=new ArrayList<>();
    /**
     * Row list behind the nutrition adapter, emptied and rebuilt on each successful reply.
     */
    ArrayList<EatListViewBean.Nutrition2>eatNutrition=new ArrayList<>();
    @BindView(R.id.tv_description)
    TextView tv_des;
    @BindView(R.id.iv_img)
    ImageView im_Img;
    @BindView(R.id.lv_know)
    NoScrollListview listviewKnow;
    @BindView(R.id.lv_list)
    NoScrollListview noScrollListview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves fullscreen so the status bar is visible, which the status bar colour set below
        // depends on.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eat_detail);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout and they stay null otherwise.
        ButterKnife.bind(this);
        // Runs before toolbar and toolbarTitle are used a few lines down.
        setToolbar();
        showMyDialog();
        intent=getIntent();
        name=intent.getStringExtra("name");
        id=intent.getStringExtra("id");
        toolbarTitle.setText(name);
        toolbar.setBackgroundColor(Color.parseColor("#fa62c5"));
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#fa62c5"),false);
        // The request body is a Food object holding only the id.
        Food foodID=new Food();
        foodID.setFoodID(id);
        try
        {
            NewRequestUtil.ruquestUtil.request("830003", Util.createJsonString(foodID), this, 1);
        }catch (JSONException e)
        {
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
        try
        {
        cancleMyDialog();
        JSONObject jsonObject=new JSONObject(responseJson);
        // Any other code, or no code at all, leaves the page empty apart from the closed dialog.
        if (jsonObject.optString("ResponseCode").equals("200")){
            JSONObject jsonObject1=jsonObject.getJSONObject("ResponseData");
            EatListViewBean.EatResponseData eatResponseData= GsonUtils.fromJson(jsonObject1.toString(),EatListViewBean.EatResponseData.class);
            Glide.with(this).load(eatResponseData.getImg()).into(im_Img);
            tv_des.setText(eatResponseData.getDescription());
            // The nutrition and know arrays are read straight from the ResponseData object with a
            // Gson list type, separately from the bean read above.
            ArrayList<EatListViewBean.Nutrition> nutritions= new Gson().fromJson(jsonObject1.optString("nutrition").toString(), new TypeToken<List<EatListViewBean.Nutrition>>(){}.getType());
            ArrayList<EatListViewBean.know> knowArrayList=new Gson().fromJson(jsonObject1.optString("know").toString(), new TypeToken<List<EatListViewBean.know>>(){}.getType());
            eatNutrition.clear();
            // two nutrition entries per row
            for (int i=0;i<nutritions.size();i+=2){
                EatListViewBean. Nutrition2  nutrition2=new EatListViewBean.Nutrition2();
                nutrition2.setName(nutritions.get(i).getName());
                nutrition2.setQuantity(nutritions.get(i).getQuantity());
                if (i+1<nutritions.size())
                {
                    nutrition2.setName2(nutritions.get(i+1).getName());
                    nutrition2.setQuantity2(nutritions.get(i+1).getQuantity());
                }
            eatNutrition.add(nutrition2);
            }
            EatKnowDetailAdapter eatKnowDetailAdapter=new EatKnowDetailAdapter(this,knowArrayList);
            listviewKnow.setAdapter(eatKnowDetailAdapter);
            EatNutritionAdapter eatNutritionAdapter=new EatNutritionAdapter(this,eatNutrition);
            noScrollListview.setAdapter(eatNutritionAdapter);
        }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void responseTwo(String responseJson) {

    }

    @Override
    public void responseThree(String responseJson) {

    }
    /**
     * Request body for the detail query, whose one field carries the food id passed in the intent.
     */
    class Food{
        public String FoodID;
        public String getFoodID() {
            return FoodID;
        }
        public void setFoodID(String foodID) {
            FoodID = foodID;
        }
      }
}

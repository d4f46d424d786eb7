/*
 * Shows a paged list of records fetched with request code "160001" and opens each one in
 * HunjianDetail. onCreate sends the request for the first page of ten rows in the stored region,
 * and onLoad asks for each following page after a 1500 ms delay. Both feed responseOne, which
 * appends the parsed records to encodedBeansData. The adapter is built over that same list, so
 * appends and replacements appear after notifyDataSetChanged. When a detail screen returns an
 * updated record, onActivityResult writes it back at the position it was opened from.
 */
package com.health.gw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.HunjianAdapter;
import com.health.gw.healthhandbook.appinterface.DefaultInterface;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.customview.LoadListView;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HunjianActivity extends BaseActivity implements LoadListView.IloadListener, DefaultInterface{

    LoadListView loadListView;
    HunjianAdapter hunjianAdapter;

    int page = 1;
    /**
     * Passed to HunjianAdapter on the first response, then only appended to or updated in place
     * before notifyDataSetChanged; its indexes are the positions sent to the detail screen.
     */
    ArrayList<HunJian> encodedBeansData=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hunjian);
        setTitleData();
        Util.setToolBacColor(linearLayoutBac, this, null);
        messageTitle.setText("婚检宣传");
        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadListView = (LoadListView) findViewById(R.id.lv_list);
        loadListView.setInterface(this);
        PageBean pageBean=new PageBean();
        pageBean.setPage(page+"");
        pageBean.setRowe("10");
        pageBean.setRegionCode(SharedPreferences.getHuanJianPartCode());
        // The loading dialog shown here is dismissed in responseOne or fail.
        showMyDialog();
        try {
            NewRequestUtil.ruquestUtil.request("160001",Util.createJsonString(pageBean),HunjianActivity.this,1);
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // position indexes encodedBeansData directly, and the same position travels along so the
        // returned record can go back into that slot.
        loadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i=new Intent(HunjianActivity.this,HunjianDetail.class);
                HunJian  hunjianData=encodedBeansData.get(position);
                i.putExtra("hunjian",hunjianData);
                i.putExtra("position",position);
                // Request code 123 is what onActivityResult checks; HunjianDetail sets RESULT_OK
                // only after its own submit screen succeeded.
                startActivityForResult(i,123);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Replaces the entry at the returned position (0 if the extra is missing) with the record
        // HunjianDetail sent back; hunjianAdapter exists here because items can only be clicked
        // once it has been set.
        if(resultCode==RESULT_OK&&requestCode==123){
            HunJian hunJian= (HunJian) intent.getSerializableExtra("hunjian");
            encodedBeansData.set(intent.getIntExtra("position",0),hunJian);
            hunjianAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoad() {
        // Posts to the current thread's looper and waits 1500 ms before requesting the next page
        // with the same row count and region; loadComplete runs right after the request is sent,
        // not when its response arrives.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The page advances before the request goes out, so the third onLoad asks for page
                // 4.
                page++;
                PageBean pageBean=new PageBean();
                pageBean.setPage(page+"");
                pageBean.setRowe("10");
                pageBean.setRegionCode(SharedPreferences.getHuanJianPartCode());
                try {
                    NewRequestUtil.ruquestUtil.request("160001",Util.createJsonString(pageBean),HunjianActivity.this,1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadListView.loadComplete();
            }
        },1500);

    }

    @Override
    public void fail(Exception e) {
        cancleMyDialog();
        Util.showToast("网络不给力哟");
    }

    @Override
    public void responseOne(String responseJson) {
        try {
            JSONObject jsonObject=new JSONObject(responseJson);
           String responseData= jsonObject.getString("ResponseData");
            ArrayList<HunJian>    encodedBeans= new Gson().fromJson(responseData,new TypeToken<ArrayList<HunJian>>(){}.getType());
            encodedBeansData.addAll(encodedBeans);
            if(hunjianAdapter==null){
                hunjianAdapter=new HunjianAdapter(HunjianActivity.this,encodedBeansData);
                loadListView.setAdapter(hunjianAdapter);

            }else {
                hunjianAdapter.notifyDataSetChanged();
            }

            cancleMyDialog();

        } catch (Exception e) {
            e.printStackTrace();
            cancleMyDialog();
            Util.showToast("网络不给力哟");
        }

    }

    @Override
    public void responseTwo(String responseJson) {

    }

    @Override
    public void responseThree(String responseJson) {

    }

    /**
     * Request parameters for "160001": page number and row count as strings, plus the region code
     * read from SharedPreferences.
     */
    class  PageBean{
        String RegionCode;
        String Page;
        String Rowe;

        public String getRegionCode() {
            return RegionCode;
        }

        public void setRegionCode(String regionCode) {
            RegionCode = regionCode;
        }

        public String getPage() {
            return Page;
        }

        public void setPage(String page) {
            Page = page;
        }

        public String getRowe() {
            return Rowe;
        }

        public void setRowe(String rowe) {
            Rowe = rowe;
        }
    }
    /**
     * One record from ResponseData. Gson fills the fields by matching their names to the JSON
     * keys, and Serializable lets the record travel in Intent extras between this screen,
     * HunjianDetail and HunjianSubmit.
     */
    public class  HunJian  implements Serializable {
        String ID;
        String Name;
        String Sex;
        String IdCardNo;
        String Birth;
        String HJD;
        String XJD;
        String Phone;
        String HYZK;
        /**
         * "0" makes HunjianDetail show the submit button and hide way and time; any other value
         * shows them instead. It becomes "1" after a successful submit.
         */
        String XCStatus;
        /**
         * After a local submit this holds the chosen label text, such as 电话, not the numeric type
         * code sent to the server.
         */
        String XCWay;
        String XCOperateTiime;

        public String getXCStatus() {
            return XCStatus;
        }

        public void setXCStatus(String XCStatus) {
            this.XCStatus = XCStatus;
        }

        public String getXCWay() {
            return XCWay;
        }

        public void setXCWay(String XCWay) {
            this.XCWay = XCWay;
        }

        public String getXCOperateTiime() {
            return XCOperateTiime;
        }

        public void setXCOperateTiime(String XCOperateTiime) {
            this.XCOperateTiime = XCOperateTiime;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public String getIdCardNo() {
            return IdCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            IdCardNo = idCardNo;
        }

        public String getBirth() {
            return Birth;
        }

        public void setBirth(String birth) {
            Birth = birth;
        }

        public String getHJD() {
            return HJD;
        }

        public void setHJD(String HJD) {
            this.HJD = HJD;
        }

        public String getXJD() {
            return XJD;
        }

        public void setXJD(String XJD) {
            this.XJD = XJD;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getHYZK() {
            return HYZK;
        }

        public void setHYZK(String HYZK) {
            this.HYZK = HYZK;
        }
    }
}

/*
 * Lets the user pick an institution from a list filtered by name. Every edit of the search box
 * sends the whole current text to service 1100006, and one search with an empty name runs on
 * start. Each reply replaces both the stored hospital beans and the list adapter. Tapping a row
 * returns the bean at that position to the caller under the "data" extra and closes the screen. A
 * failed request only shows the no-network toast.
 */
package com.health.gw.healthhandbook.pregnancy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.YeSuanSearchBean;
import com.health.gw.healthhandbook.bean.YeSuanSearchResultBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 叶酸领取机构：按名称搜索（1100006），选中的机构以 "data" 返回
 */
public class YeSuanSearchActivity extends BaseActivity implements BaseReponseInterface {
    /**
     * Replaced wholesale by each reply. Its order matches the adapter built from it, which is what
     * lets a row position index into it.
     */
    private List<YeSuanSearchResultBean.ResponseDataDataBean> hospitals = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yesuan_search);
        Util.immerSive(this);
        setTitleData();
        messageTitle.setText("领取机构");
        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.lv_hospital);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean can go into an Intent extra only because it is Serializable or
                // Parcelable. The caller reads it back under "data".
                setResult(RESULT_OK, new Intent().putExtra("data", hospitals.get(position)));
                finish();
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including each typed or deleted character, so one request
                // goes out per edit.
                search(s.toString());
            }
        });
        // Issues a first search with an empty name rather than waiting for input.
        search("");
    }

    private void search(String name) {
        YeSuanSearchBean bean = new YeSuanSearchBean();
        bean.setReceiveCompany(name);
        try {
            NewRequestUtil.ruquestUtil.easyRequest("1100006", Util.createJsonString(bean), this, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseType1(String response) {
        YeSuanSearchResultBean result = JacksonUtil.fromJson(response, YeSuanSearchResultBean.class);
        // Whichever reply arrives last decides what is shown, since each reply replaces the list
        // rather than merging into it.
        hospitals = result.getResponseData();
        List<String> names = new ArrayList<>();
        for (YeSuanSearchResultBean.ResponseDataDataBean hospital : hospitals) {
            names.add(hospital.getHospname());
        }
        // A fresh adapter per reply, holding only the hospital names, in the same order as
        // hospitals.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void responseType2(String response) {
    }

    @Override
    public void responseType3(String response) {
    }

    @Override
    public void responseType4(String response) {
    }

    @Override
    public void responseType5(String response) {
    }

    @Override
    public void responseFail(String response) {
        Util.showToast(getResources().getString(R.string.no_net_inf));
    }
}

/*
 * Shows the user's sign-in log. onCreate sets an empty list and a YeSuanAdapter on the ListView,
 * then sends request 1100001 with the stored user id. responseType4 appends the returned entries
 * to listData and refreshes the adapter, or shows the server message. responseFail closes the
 * dialog and shows a network message. showSignSuccessful pops up a dialog with the success layout.
 */
package com.health.gw.healthhandbook.pregnancy;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.YeSuanAdapter;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.YeSuanBean;
import com.health.gw.healthhandbook.bean.YeSuanSignBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class YeSuanSignActivity extends BaseActivity implements BaseReponseInterface {

    ListView llListView;
    YeSuanAdapter yeSuanAdapter;
    /**
     * Backing list for yeSuanAdapter. It starts empty and is filled when the reply arrives.
     */
    List<YeSuanSignBean.ResponseDataDataBean.ScoreLogDataBean> listData=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ye_suan_sign);
        llListView= (ListView) findViewById(R.id.ll_list);
        // The adapter is attached before the request, so the list is ready when responseType4
        // appends data.
        yeSuanAdapter=new YeSuanAdapter(listData,this);
        llListView.setAdapter(yeSuanAdapter);
        setToolbar();
        toolbar.setBackgroundColor(Color.parseColor("#EA94A4"));
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#EA94A4"),false);
        toolbarTitle.setText("签到列表");
        YeSuanBean yeSuanBean=new YeSuanBean();
        yeSuanBean.setUserId(SharedPreferences.getUserId());
        try {
            showMyDialog();
            // The reply to this request is read by responseType4. The other response handlers do
            // nothing.
            NewRequestUtil.ruquestUtil.easyRequest("1100001", Util.createJsonString(yeSuanBean), this, 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds this layout's toolbar and title view, enables the up arrow and makes it close the
     * screen. The empty title leaves only toolbarTitle visible.
     */
    @Override
    protected void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbarTitle= (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void responseFail(String errorMessage) {
        cancleMyDialog();
        Util.showToast(getResources().getString(R.string.no_net_inf));
    }

    @Override
    public void responseType1(String response) {

    }

    @Override
    public void responseType2(String response) {

    }

    @Override
    public void responseType3(String response) {

    }

    @Override
    public void responseType4(String response) {
        cancleMyDialog();
        YeSuanSignBean yeSuanSignBean= JacksonUtil.fromJson(response,YeSuanSignBean.class);

        if (yeSuanSignBean!=null)
        {
            if (yeSuanSignBean.getResponseCode().equals("200"))
            {
                // Appends without clearing. This is safe because the load runs once per onCreate.
                listData.addAll(yeSuanSignBean.getResponseData().getScoreLog());
                yeSuanAdapter.notifyDataSetChanged();

            }
            else
            {
                // The "" + turns a null message into "null" instead of passing null to the toast.
                Util.showToast(""+yeSuanSignBean.getResponseMessage());
            }
        }
    }

    @Override
    public void responseType5(String response) {

    }


    /**
     * Builds and shows a dialog with the dialogstyle theme and the success layout.
     */
    public void showSignSuccessful()
    {
        Dialog dialogSuccessful=new Dialog(this,R.style.dialogstyle) ;
        dialogSuccessful.setContentView(R.layout.ye_suan_sign_successful);
        dialogSuccessful.show();
    }
}

/*
 * Shows the user's record list and lets the user add, edit or delete records, or open the basic
 * information screen. onCreate sends request 1100004, and responseType1 appends the returned
 * records to receiveLogDataBeanList and binds a YeSuanTakeAdapter. Adding or editing starts
 * YeSuanTakeActivity with request code 101. A RESULT_OK from it clears the list and reloads it. A
 * long press asks for confirmation, stores the position in removeposition and sends request
 * 1100007. When responseType2 gets code "200", it removes the entry at that position.
 */
package com.health.gw.healthhandbook.pregnancy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.githang.statusbar.StatusBarCompat;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.YeSuanTakeAdapter;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.BaseBean;
import com.health.gw.healthhandbook.bean.YeSuanBean;
import com.health.gw.healthhandbook.bean.YeSuanTakeBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class YeSuanBaseModuleActivity extends BaseActivity implements View.OnClickListener,BaseReponseInterface {

    LinearLayout llTakeNote;
    FrameLayout flBaseLook;
    ListView listView;
    YeSuanTakeAdapter yeSuanTakeAdapter;
    /**
     * List positions in the ListView are used directly as indices into this list, both for editing
     * and for deleting.
     */
    List<YeSuanTakeBean.ResponseDataDataBean.ReceiveLogDataBean>  receiveLogDataBeanList=new ArrayList<>();
    //记录哪个被选中的
    int removeposition=1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ye_suan_base_module);
        setToolbar();
        toolbar.setBackgroundColor(Color.parseColor("#EA94A4"));
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#EA94A4"),false);
        toolbarTitle.setText("基本情况");
        llTakeNote=(LinearLayout)findViewById(R.id.ll_take_note);
        llTakeNote.setOnClickListener(this);
        flBaseLook=(FrameLayout)findViewById(R.id.fl_base_look);
        flBaseLook.setOnClickListener(this);
        listView= (ListView) findViewById(R.id.ll_take);
        try {
            YeSuanBean yeSuanBean=new YeSuanBean();
            yeSuanBean.setUserId(SharedPreferences.getUserId());
            showMyDialog();
            // First load of the records. The reply is appended in responseType1.
            NewRequestUtil.ruquestUtil.easyRequest("1100004", Util.createJsonString(yeSuanBean), this, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                AlertDialog.Builder builder=new AlertDialog.Builder(YeSuanBaseModuleActivity.this);
                builder.setTitle("提示：");
                builder.setMessage("您确认删除该条信息");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (yeSuanTakeAdapter!=null)
                        {
                            // Stores the position before sending, so responseType2 knows which
                            // entry to remove once the server confirms.
                            removeposition=i;
                            try {
                                if (removeposition!=1000)
                                {
                                    YeSuanBean yeSuanBean=new YeSuanBean();
                                    // The delete request carries only the chosen record's id.
                                    yeSuanBean.setReceiveLogId(receiveLogDataBeanList.get(removeposition).getReceiveLogId());
                                    showMyDialog();
                                    NewRequestUtil.ruquestUtil.easyRequest("1100007", Util.createJsonString(yeSuanBean), YeSuanBaseModuleActivity.this, 2);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.create().show();
                // Returning true consumes the long press, so the item click listener does not also
                // open the edit screen.
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(YeSuanBaseModuleActivity.this,YeSuanTakeActivity.class);
                // Opens the edit screen with the record id as "modifyid". Started for result 101,
                // like a new record, so this list is reloaded after a save.
                intent.putExtra("modifyid",receiveLogDataBeanList.get(position).getReceiveLogId());
                startActivityForResult(intent,101);

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ll_take_note)
        {
            Intent intent=new Intent(this,YeSuanTakeActivity.class);
            startActivityForResult(intent,101);
        }
        else  if (v.getId()==R.id.fl_base_look)
        {
            // Started without a result, so coming back from the basic information screen does not
            // reload this list.
            Intent intent=new Intent(this,YeSuanBaseInformationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("hahah","hahah1");
        if (requestCode==101&&resultCode==RESULT_OK)
        {
            // The list is cleared because responseType1 appends with addAll. Without this, a
            // reload of 3 records would show 6.
            receiveLogDataBeanList.clear();
            if (yeSuanTakeAdapter != null) {
                yeSuanTakeAdapter.notifyDataSetChanged();
            }
            try {
                YeSuanBean yeSuanBean=new YeSuanBean();
                yeSuanBean.setUserId(SharedPreferences.getUserId());
                showMyDialog();
                NewRequestUtil.ruquestUtil.easyRequest("1100004", Util.createJsonString(yeSuanBean), this, 1);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void responseFail(String errorMessage) {
        cancleMyDialog();
    }

    @Override
    public void responseType1(String response) {
        cancleMyDialog();
        YeSuanTakeBean yeSuanTakeBean= JacksonUtil.fromJson(response,YeSuanTakeBean.class);

        if (yeSuanTakeBean!=null)
        {
            if (yeSuanTakeBean.getResponseCode().equals("200"))
            {
                // The adapter is built only when at least one record comes back. An empty reply
                // leaves the list empty, as onActivityResult cleared it.
                if (yeSuanTakeBean.getResponseData().getReceiveLog().size()>0)
                {
                    receiveLogDataBeanList.addAll(yeSuanTakeBean.getResponseData().getReceiveLog());
                    yeSuanTakeAdapter=new YeSuanTakeAdapter(receiveLogDataBeanList,this);
                    listView.setAdapter(yeSuanTakeAdapter);
                }
            }
            else
            {
                // A non-"200" code shows the server's message. The list is left unchanged.
                Util.showToast(yeSuanTakeBean.getResponseMessage());
            }

        }

    }

    @Override
    public void responseType2(String response) {
        cancleMyDialog();
        BaseBean baseBean=JacksonUtil.fromJson(response,BaseBean.class);
        if (baseBean!=null)
        {
            if (baseBean.ResponseCode.equals("200"))
            {
                // Removes the entry locally only after the server confirms, using the position
                // stored at confirmation time.
                receiveLogDataBeanList.remove(removeposition);
                yeSuanTakeAdapter.notifyDataSetChanged();
            }
            else
            {
                // On a non-"200" code the entry stays in the list, and the server message is
                // shown.
                Util.showToast(baseBean.ResponseMessage);
            }
        }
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
}

/*
 * Shows the users that the current user follows and lets them unfollow each one. onCreate requests
 * the list (code 800047, tag 1), and responseType1 turns the reply into attentionListBean and an
 * adapter. The adapter calls clickEvent with a row position; that position is recorded in
 * removePosition and an unfollow request is sent (code 800046, tag 2). responseType2 then removes
 * the row on a 200 reply. Tapping a row opens DynamisOnePeopleActivity for that followed user.
 */
package com.health.gw.healthhandbook.friends;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.githang.statusbar.StatusBarCompat;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.AttentionAdapter;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.AttentionListBean;
import com.health.gw.healthhandbook.bean.RequesrBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.friends.circledemo.activity.DynamisOnePeopleActivity;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsAttentionActivity extends BaseActivity implements BaseReponseInterface, AttentionAdapter.Attention {
    AttentionListBean attentionListBean;
    ListView listAttention;
    AttentionAdapter attentionAdapter;
    /**
     * Row awaiting an unfollow reply; -1 means there is none. responseType2 resets it after each
     * reply it can parse.
     */
    int removePosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_attention);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        listAttention = (ListView) findViewById(R.id.lv_attention);
        RequesrBean requesrBean = new RequesrBean();
        requesrBean.setUserID(SharedPreferences.getUserId());
        showMyDialog();
        try {
            NewRequestUtil.ruquestUtil.easyRequest("800047", Util.createJsonString(requesrBean), this, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findViewById(R.id.back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listAttention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(view.getContext(), DynamisOnePeopleActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Positions index straight into the response list. The followed user's ID is
                // passed as a string, so 42 becomes "42".
                intent.putExtra("UserID", attentionListBean.getResponseData().get(position).getToUserID() + "");
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void responseFail(String errorMessage) {
        // Only hides the dialog; the list and removePosition stay as they were.
        cancleMyDialog();
    }

    @Override
    public void responseType1(String response) {
        cancleMyDialog();
        // Jackson maps the whole reply onto AttentionListBean. Its ResponseData list is handed to
        // the adapter, and unfollowed rows are later removed from it.
        attentionListBean = JacksonUtil.fromJson(response, AttentionListBean.class);
        attentionAdapter = new AttentionAdapter(attentionListBean.getResponseData(), this, this);
        listAttention.setAdapter(attentionAdapter);
    }

    @Override
    public void responseType2(String response) {
        cancleMyDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // On success, the row is removed from attentionListBean's ResponseData before the
            // adapter is notified. Either way, the server's ResponseData text is shown as a toast.
            if (jsonObject.getString("ResponseCode").equals("200")) {
                if(removePosition!=-1){
                attentionListBean.getResponseData().remove(removePosition);
                }
                Util.showToast(jsonObject.optString("ResponseData"));
                attentionAdapter.notifyDataSetChanged();
            } else {
                Util.showToast(jsonObject.optString("ResponseData"));
            }
            removePosition=-1;
        } catch (JSONException e) {
            e.printStackTrace();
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

    @Override
    public void clickEvent(int position) {
        showMyDialog();
        // Remembered so that responseType2 knows which row to drop once the server confirms.
        removePosition = position;
        RequesrBean myrequesrBean = new RequesrBean();
        myrequesrBean.setUserID(SharedPreferences.getUserId());
        myrequesrBean.setToUserID((attentionListBean.getResponseData()).get(position).getToUserID());
        // IsFollow 0 asks to stop following the user at this row.
        myrequesrBean.setIsFollow(0);
        try {
            NewRequestUtil.ruquestUtil.easyRequest("800046", Util.createJsonString(myrequesrBean), this, 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * When the screen opens, it sends request 100054 with the stored user id through NewRequestUtil
 * and asks for the reply as type 5. responseType5 maps the reply to BaseBean, and on code 200 it
 * shows the server message in a dialog that can't be cancelled. The other callbacks are empty, so
 * failures and other reply types pass silently.
 */
package com.health.gw.healthhandbook.commui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.BaseBean;
import com.health.gw.healthhandbook.bean.MyBean;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONException;

public class ModuleActivity extends BaseActivity implements BaseReponseInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module);
        try {
            MyBean yeSuanBean = new MyBean();
            yeSuanBean.setUserID(SharedPreferences.getUserId());
            NewRequestUtil.ruquestUtil.easyRequest("100054", Util.createJsonString(yeSuanBean),this,5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFail(String error) {

    }

    @Override
    public void responseType1(String json) {

    }

    @Override
    public void responseType2(String json) {

    }

    @Override
    public void responseType3(String json) {

    }

    @Override
    public void responseType4(String json) {

    }

    @Override
    public void responseType5(String json) {
        BaseBean baseBean = JacksonUtil.fromJson(json, BaseBean.class);
        // Any code other than "200" is ignored without a message.
        if(baseBean.ResponseCode.equals("200")){
            showSignSuccessful(baseBean.ResponseMessage);
        }

    }
    //签到之后弹出框显示信息
    public void showSignSuccessful(String message) {
        final Dialog dialogSuccessful = new Dialog(this, R.style.dialogstyle);
        dialogSuccessful.setContentView(R.layout.inspect_notification_dialog);
        // Back and outside touches are disabled, so the close icon is the only way to dismiss the
        // dialog.
        dialogSuccessful.setCancelable(false);
        final TextView tv_message = (TextView) dialogSuccessful.findViewById(R.id.tv_message);
        // The leading spaces indent the first line of the message.
        tv_message.setText("        "+message);
        dialogSuccessful.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSuccessful.dismiss();
            }
        });
        dialogSuccessful.show();
    }
}

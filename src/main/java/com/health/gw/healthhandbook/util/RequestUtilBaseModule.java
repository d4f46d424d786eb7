package com.health.gw.healthhandbook.util;

import android.util.Log;

import com.health.gw.healthhandbook.appinterface.BaseModuleInterface;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

public class RequestUtilBaseModule {
    public static final int CHECKVERITY = 1;
    public static final RequestUtilBaseModule ruquestUtil = new RequestUtilBaseModule();

    private BaseModuleInterface baseModuleInterface;
    private Score scoreListener;

    public void setOnBaseModuelListen(BaseModuleInterface moduelListen) {
        this.baseModuleInterface = moduelListen;
    }

    public void setScoreListener(Score scoreListener) {
        this.scoreListener = scoreListener;
    }

    private void post(final String serviceID, String datajson, StringCallback callback) {
        Log.e("" + serviceID, datajson);
        OkHttpUtils
                .post()
                .url("http://app.service.example:8091/MZjksc/base/Service")
                .addParams("authinfo", "{ServiceID:" + serviceID + "}")
                .addParams("datainfo", datajson)
                .build()
                .execute(callback);
    }

    /**
     * type 1：登录校验，200 → checkVerity，其他 → checkVerityFail
     */
    public void baseModule(final String serviceID, String datajson, final int type) {
        post(serviceID, datajson, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseModuleInterface.onRequestError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("response" + serviceID, response);
                if (type == CHECKVERITY) {
                    if ("200".equals(responseCode(response))) {
                        baseModuleInterface.checkVerity(response);
                    } else {
                        baseModuleInterface.checkVerityFail(response);
                    }
                }
            }
        });
    }

    /**
     * 积分（贝豆）
     */
    public void setScore(final String serviceID, String datajson, final int type) {
        post(serviceID, datajson, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("response" + serviceID, "" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (scoreListener != null) {
                    scoreListener.upScoreData(response);
                }
            }
        });
    }

    private static String responseCode(String response) {
        try {
            return new JSONObject(response).optString("ResponseCode");
        } catch (JSONException e) {
            return "";
        }
    }

    public interface Score {
        void upScoreData(String json);
    }
}

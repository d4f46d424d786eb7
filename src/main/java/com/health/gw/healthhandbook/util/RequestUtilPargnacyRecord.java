package com.health.gw.healthhandbook.util;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RequestUtilPargnacyRecord {
    public static final RequestUtilPargnacyRecord requestRecordUtil = new RequestUtilPargnacyRecord();

    private DataInfoListener infoListener;

    public void setInfoListener(DataInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void requestInfo(final String serviceID, String datajson) {
        OkHttpUtils
                .post()
                .url("http://app.service.example:8091/MZjksc/base/Service")
                .addParams("authinfo", "{ServiceID:" + serviceID + "}")
                .addParams("datainfo", datajson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("response" + serviceID, "" + e.getMessage());
                        infoListener.requesImgInfoError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response" + serviceID, response);
                        infoListener.newRequestInfo(response);
                    }
                });
    }

    public interface DataInfoListener {
        void newRequestInfo(String response);

        void requesImgInfoError(Exception e);
    }
}

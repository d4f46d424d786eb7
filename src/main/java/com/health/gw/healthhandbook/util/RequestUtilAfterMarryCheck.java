/*
 * Posts a request through RequestUtilBaseModule.post and passes the reply text to one HealthRead
 * listener, which is set on the singleton beforehand.
 */
package com.health.gw.healthhandbook.util;

import android.util.Log;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RequestUtilAfterMarryCheck {
    public static final RequestUtilAfterMarryCheck ruquestUtil = new RequestUtilAfterMarryCheck();

    private HealthRead healthListener;

    public void setHealthListener(HealthRead healthListener) {
        this.healthListener = healthListener;
    }

    /**
     * type 3 → readHealth
     */
    public void requestResultsMaternal(final String serviceID, String datajson, final int type) {
        RequestUtilBaseModule.post(serviceID, datajson, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, and readHealth is not called.
                        Log.e("response" + serviceID, "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only type 3 is forwarded; any other type discards the reply.
                        if (type == 3) {
                            healthListener.readHealth(response);
                        }
                    }
                });
    }

    public interface HealthRead {
        void readHealth(String json);
    }
}

/*
 * Posts maternal-health service requests and routes each reply by a numeric type to one of two
 * listeners held on a shared static instance. Types 1 and 2 reach moduelListen and type 3 reaches
 * healthListener, so the matching listener must be set before the request is made.
 */
package com.health.gw.healthhandbook.util;

import android.util.Log;

import com.health.gw.healthhandbook.appinterface.ModeuleThreeInterface;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RequestUtilsMotherhHood {
    public static final RequestUtilsMotherhHood ruquestUtil = new RequestUtilsMotherhHood();

    private HealthRead healthListener;
    private ModeuleThreeInterface moduelListen;

    public void setHealthListener(HealthRead healthListener) {
        this.healthListener = healthListener;
    }

    public void setModuelListen(ModeuleThreeInterface moduelListen) {
        this.moduelListen = moduelListen;
    }

    /**
     * type 1 → upDateDetail，2 → upProducedetai，3 → readHealth（出错 → readError）
     */
    public void requestResultsMaternal(final String serviceID, String datajson, final int type) {
        RequestUtilBaseModule.post(serviceID, datajson, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("response" + serviceID, "" + e.getMessage());
                        // Only type 3 reports errors to a listener; failures for types 1 and 2 are
                        // only logged, so those screens get no callback at all.
                        if (type == 3) {
                            healthListener.readError(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A type outside 1 to 3, such as 4, reaches neither listener, so its reply
                        // is ignored.
                        if (type == 1) {
                            moduelListen.upDateDetail(response);
                        } else if (type == 2) {
                            moduelListen.upProducedetai(response);
                        } else if (type == 3) {
                            healthListener.readHealth(response);
                        }
                    }
                });
    }

    public interface HealthRead {
        void readHealth(String json);

        void readError(Exception e);
    }
}

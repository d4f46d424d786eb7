/*
 * Sends a form request through RequestUtilBaseModule.post and routes the text reply by type to a
 * single ModeuleThreeInterface listener. The instance is one static singleton, so the listener set
 * last receives every reply.
 */
package com.health.gw.healthhandbook.util;

import android.util.Log;

import com.health.gw.healthhandbook.appinterface.ModeuleThreeInterface;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PregnancyBestHood {
    public static final PregnancyBestHood ruquestUtil = new PregnancyBestHood();

    private ModeuleThreeInterface moduelListen;

    public void setModuelListen(ModeuleThreeInterface moduelListen) {
        this.moduelListen = moduelListen;
    }

    /**
     * type 1 → upDateDetail，2 → upProducedetai
     */
    public void requestResultsMaternal(final String serviceID, String datajson, final int type) {
        RequestUtilBaseModule.post(serviceID, datajson, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and the listener hears nothing.
                        Log.e("response" + serviceID, "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Types other than 1 and 2 drop the reply.
                        if (type == 1) {
                            moduelListen.upDateDetail(response);
                        } else if (type == 2) {
                            moduelListen.upProducedetai(response);
                        }
                    }
                });
    }
}

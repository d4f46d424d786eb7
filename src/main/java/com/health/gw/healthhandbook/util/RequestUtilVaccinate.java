/*
 * Posts requests through RequestUtilBaseModule.post and routes replies to one of three listener
 * slots on a shared singleton. requestResultsMaternal splits replies between two slots by type,
 * while requestUploadAdress always uses the third. In both methods a failure is only logged.
 */
package com.health.gw.healthhandbook.util;

import android.util.Log;

import com.health.gw.healthhandbook.appinterface.ModeuleThreeInterface;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RequestUtilVaccinate {
    /**
     * Type codes accepted by requestResultsMaternal; any other value logs the reply and drops it.
     */
    public static final int INSPECTONE = 1;
    public static final int INSPECTTWO = 2;
    public static final int INSPECTTHREE = 3;
    public static final RequestUtilVaccinate ruquestUtil = new RequestUtilVaccinate();

    private ModeuleThreeInterface moduelListen;
    private HealthRead healthListener;
    private UploadAdress uploadAdressListener;

    public void setModuelListen(ModeuleThreeInterface moduelListen) {
        this.moduelListen = moduelListen;
    }

    public void setHealthListener(HealthRead healthListener) {
        this.healthListener = healthListener;
    }

    public void setUploadAdressListener(UploadAdress uploadAdressListener) {
        this.uploadAdressListener = uploadAdressListener;
    }

    /**
     * type 1 → upDateDetail，2 → upProducedetai，3 → readHealth
     */
    public void requestResultsMaternal(final String serviceID, String datajson, final int type) {
        RequestUtilBaseModule.post(serviceID, datajson, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // No listener is told of a failure, so the calling screen gets no callback at all.
                Log.e("response" + serviceID, "" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is logged before dispatch, so it appears even for an unknown type.
                Log.e("response" + serviceID, response);
                if (type == INSPECTONE) {
                    moduelListen.upDateDetail(response);
                } else if (type == INSPECTTWO) {
                    moduelListen.upProducedetai(response);
                } else if (type == INSPECTTHREE) {
                    // HealthRead here is this class's own nested interface, separate from
                    // RequestUtilAfterMarryCheck.HealthRead, so a listener registers with the one
                    // it implements.
                    healthListener.readHealth(response);
                }
            }
        });
    }

    public void requestUploadAdress(final String serviceID, String datajson) {
        RequestUtilBaseModule.post(serviceID, datajson, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("response" + serviceID, "" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Only this reply path allows an unset listener.
                if (uploadAdressListener != null) {
                    uploadAdressListener.uploadAdress(response);
                }
            }
        });
    }

    public interface HealthRead {
        void readHealth(String json);
    }

    public interface UploadAdress {
        void uploadAdress(String json);
    }
}

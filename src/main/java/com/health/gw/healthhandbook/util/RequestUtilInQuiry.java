/*
 * Posts a request through RequestUtilBaseModule.post and routes the reply to one IsDoctorListener
 * held by the singleton.
 */
package com.health.gw.healthhandbook.util;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RequestUtilInQuiry {
    public static final RequestUtilInQuiry utilInQuiry = new RequestUtilInQuiry();

    private IsDoctorListener isDoctorListener;

    public void setIsDoctorListener(IsDoctorListener isDoctorListener) {
        this.isDoctorListener = isDoctorListener;
    }

    /**
     * 医生还是用户：type 1 → isOkRequest，2 → sendRequest
     */
    public void getIsDoctorInfo(String serviceID, String datajson, final int type) {
        RequestUtilBaseModule.post(serviceID, datajson, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures call isOkError without the exception, so the cause is not
                        // passed on.
                        isDoctorListener.isOkError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Type 1 goes to isOkRequest; every other value, not just 2, goes to
                        // sendRequest.
                        if (type == 1) {
                            isDoctorListener.isOkRequest(response);
                        } else {
                            isDoctorListener.sendRequest(response);
                        }
                    }
                });
    }

    /**
     * Implementers receive both reply kinds, and isOkError is their only failure signal.
     */
    public interface IsDoctorListener {
        void isOkRequest(String json);

        void sendRequest(String json);

        void isOkError();
    }
}

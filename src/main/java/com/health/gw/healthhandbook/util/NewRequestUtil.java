/*
 * Posts a service call to one fixed backend endpoint through OkHttpUtils. The service ID goes in
 * the authinfo parameter and the caller's JSON in datainfo, and the string reply is routed to one
 * callback method chosen by an integer type. request reports to a DefaultInterface and easyRequest
 * to a BaseReponseInterface. Both are reached through the static ruquestUtil instance, which has
 * no fields, so concurrent calls share no state.
 */
package com.health.gw.healthhandbook.util;

import android.util.Log;

import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.appinterface.DefaultInterface;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NewRequestUtil {
    public static final int TYPEONE = 1;
    public static final int TYPETWO = 1;
    public static final NewRequestUtil ruquestUtil = new NewRequestUtil();

    /**
     * A reply is handed to the callback only if type matches one of the literals tested below. For
     * example, type 3 calls responseThree, and any other value drops the reply without notice.
     */
    public void request(final String serviceID, String datajson, final DefaultInterface defaultInterface, final int type) {

        OkHttpUtils
                .post()
                .url("https://app.service.example:8091/MZjksc/base/Service")
                .addParams("authinfo", "{ServiceID:"+serviceID+"}")
                .addParams("datainfo", datajson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures pass the whole exception to fail, whatever the type.
                        defaultInterface.fail(e);
                        Log.e("response"+serviceID,e.getMessage().toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                       Log.e("response"+serviceID,response);
                        // The null check applies only to successful replies, so a caller may pass
                        // null when it ignores the result.
                        if(defaultInterface!=null){
                            if(type == TYPEONE){
                                defaultInterface.responseOne(response);
                            }else if(type == 2){
                                defaultInterface.responseTwo(response);
                            }else if(type == 3){
                                defaultInterface.responseThree(response);
                            }
                        }
                    }
                });
    }
    /**
     * Same request shape as request, but with five routes. Type 1 to 5 calls responseType1 to
     * responseType5; any other value drops the reply.
     */
    public void easyRequest(final String serviceID, String datajson, final BaseReponseInterface defaultInterface, final int type) {
        Log.e(""+serviceID,datajson);
        OkHttpUtils
                .post()
                .url("https://app.service.example:8091/MZjksc/base/Service")
                .addParams("authinfo", "{ServiceID:"+serviceID+"}")
                .addParams("datainfo", datajson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the exception's message text reaches the callback, never the
                        // exception itself.
                        defaultInterface.responseFail(e.getMessage());
                        Log.e("response"+serviceID,e.getMessage().toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(""+serviceID,response);
                            if(type == 1){
                                defaultInterface.responseType1(response);
                            }else if(type == 2){
                                defaultInterface.responseType2(response);
                            }else if(type == 3){
                                defaultInterface.responseType3(response);
                            }else if(type == 4){
                                defaultInterface.responseType4(response);
                            }else if(type == 5){
                                defaultInterface.responseType5(response);
                            }
                        }
                });
    }
}

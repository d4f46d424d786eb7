/*
 * Posts service calls to the same endpoint and hands replies to listener fields stored on the
 * instance. Each static instance keeps its own listener fields, so setting a listener on one
 * instance does not replace another's. requestSelfServiceDate, requestSelfServiceTwo and
 * requestSelfServiceThree share one SelfServiceInterface and route by type 1 to 5.
 * requestRegisTration reports to a RegisTration, and requestInformation always passes a JSON
 * string to a DataInformationListener. The matching setter must run before a reply arrives,
 * because every callback dereferences its field directly.
 */
package com.health.gw.healthhandbook.util;

import android.util.Log;

import com.health.gw.healthhandbook.lifeservice.SelfServiceInterface;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class RequestSelfServiceUtils {
    /**
     * Select which SelfServiceInterface method gets a successful reply. A type outside 1 to 5
     * drops the reply.
     */
    public static final int INPSECTONE = 1;
    public static final int INPSECTTWO = 2;
    public static final int INPSECTTHREE = 3;
    public static final int INPSECTFOUR = 4;
    public static final int INPSECTFIVE = 5;
    public static final RequestSelfServiceUtils ruquestUtil = new RequestSelfServiceUtils();
    public static final RequestSelfServiceUtils ruquestUtilTwo  = new RequestSelfServiceUtils();
    public static final RequestSelfServiceUtils ruquestUtilFour  = new RequestSelfServiceUtils();
    public static final RequestSelfServiceUtils ruquestUtilFive  = new RequestSelfServiceUtils();
    public static final RequestSelfServiceUtils ruquestUtilThree  = new RequestSelfServiceUtils();
    public static final RequestSelfServiceUtils ruquestRegisTration  = new RequestSelfServiceUtils();


    /**
     * Logs the outgoing JSON. Apart from that, and not logging the reply, it behaves the same as
     * requestSelfServiceTwo and requestSelfServiceThree.
     */
    public void requestSelfServiceDate(final String ServiceID, String datajson, final int type) {
        Log.e("response",datajson);
        OkHttpUtils
                .post()
                .url("https://app.service.example:8091/MZjksc/base/Service")
                .addParams("authinfo", "{ServiceID:"+ServiceID+"}")
                .addParams("datainfo", datajson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("response","---------error------"+e.getMessage());
                        // Errors always go to updateOne with false, whatever the type. A type-4
                        // request that fails therefore reports through the type-1 handler, and
                        // that handler must check the flag before parsing.
                        selflistener.updateOne(e.getMessage(),false);
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                            if (type == INPSECTONE) {
                                    // The true flag is what tells updateOne's implementer that
                                    // this text is a reply body, not an error message.
                                    selflistener.updateOne(response,true);
                            } else if (type == INPSECTTWO) {
                                    selflistener.updateTwo(response);
                            }else if(type == INPSECTTHREE){
                                selflistener.updateThree(response);
                        }
                            else if(type == INPSECTFOUR){
                                selflistener.updateFour(response);
                        }
                            else if(type == INPSECTFIVE){
                                selflistener.updateFive(response);
                        }
                    }
                });
    }

    /**
     * Read when the reply arrives, not when the request is sent. Replacing it while a call is in
     * flight routes that reply to the new listener.
     */
    private SelfServiceInterface selflistener;


    public void setselfServiceListen(SelfServiceInterface ModuelListen) {
        this.selflistener = ModuelListen;
    }
    /**
     * Logs the reply and then routes it exactly as requestSelfServiceDate does.
     */
    public void requestSelfServiceTwo(final String ServiceID, String datajson, final int type) {
        OkHttpUtils
                .post()
                .url("https://app.service.example:8091/MZjksc/base/Service")
                .addParams("authinfo", "{ServiceID:"+ServiceID+"}")
                .addParams("datainfo", datajson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("response","---------error------"+e.getMessage());
                        selflistener.updateOne(e.getMessage(),false);
                    }
                    @Override
                    public void onResponse(final String response, int id) {
                        Log.e("response",response+"-----");
                            if (type == INPSECTONE) {
                                selflistener.updateOne(response,true);
                            } else if (type == INPSECTTWO) {
                                selflistener.updateTwo(response);
                            }else if(type == INPSECTTHREE){
                                selflistener.updateThree(response);
                            }
                        else if(type == INPSECTFOUR){
                            selflistener.updateFour(response);
                        }
                        else if(type == INPSECTFIVE){
                            selflistener.updateFive(response);
                        }
                    }
                });
    }

    /**
     * Body identical to requestSelfServiceTwo, so it uses the same selflistener field of this
     * instance.
     */
    public void requestSelfServiceThree(final String ServiceID, String datajson, final int type) {
        OkHttpUtils
                .post()
                .url("https://app.service.example:8091/MZjksc/base/Service")
                .addParams("authinfo", "{ServiceID:"+ServiceID+"}")
                .addParams("datainfo", datajson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("response","---------error------"+e.getMessage());
                        selflistener.updateOne(e.getMessage(),false);
                    }
                    @Override
                    public void onResponse(final String response, int id) {
                        Log.e("response",response+"-----");
                            if (type == INPSECTONE) {
                                selflistener.updateOne(response,true);
                            } else if (type == INPSECTTWO) {
                                selflistener.updateTwo(response);
                            }else if(type == INPSECTTHREE){
                                selflistener.updateThree(response);
                            }
                        else if(type == INPSECTFOUR){
                            selflistener.updateFour(response);
                        }
                        else if(type == INPSECTFIVE){
                            selflistener.updateFive(response);
                        }

                    }
                });
    }

    /**
     * The type parameter is not consulted. Any reply the server sends, including an error body,
     * goes to regiSsussfull, and only transport failures reach regisDefault, with no detail.
     */
    public void requestRegisTration(final String ServiceID, String datajson, final int type) {
        OkHttpUtils
                .post()
                .url("https://app.service.example:8091/MZjksc/base/Service")
                .addParams("authinfo", "{ServiceID:"+ServiceID+"}")
                .addParams("datainfo", datajson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        registion.regisDefault();
                    }
                    @Override
                    public void onResponse(final String response, int id) {
                        registion.regiSsussfull(response);
                    }
                });
    }

    public interface RegisTration{
        void regiSsussfull(String response);
        void regisDefault();
    }

    /**
     * Public, so it can be assigned directly as well as through setRegisListener.
     */
    public RegisTration registion;

    public void setRegisListener(RegisTration regis) {
        this.registion = regis;
    }

    public interface DataInformationListener {
        void newRequestStatus(String str);
    }
    /**
     * Has no type routing. The listener gets either the raw reply or a substitute error body, so
     * it can always parse the same JSON shape.
     */
    public void requestInformation(String servicedId, String dateJson) {
        new HashMap<>();
        OkHttpUtils.post()
                .url("https://app.service.example:8091/MZjksc/base/Service")
                .addParams("authinfo", "{ServiceID:"+servicedId+"}")
                .addParams("datainfo", dateJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("response","---------error");
                        e.printStackTrace();
                        // On a timeout, for example, the listener receives ResponseCode "-1" plus
                        // a fixed message, just as it would parse a server reply.
                        dataInfoListener.newRequestStatus("{\"ResponseCode\":\"-1\",\"ResponseMessage\":\"网络不佳，请稍后再试\"}");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response",response+"----success-----data");
                        dataInfoListener.newRequestStatus(response);
                    }
                });
    }

    private DataInformationListener dataInfoListener;



    /**
     * Must be called on this instance before requestInformation's reply arrives.
     */
    public void setInformationListener(DataInformationListener listener) {
        this.dataInfoListener = listener;
    }



}

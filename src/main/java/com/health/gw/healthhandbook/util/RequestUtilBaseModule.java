/*
 * Holds the form POST that PregnancyBestHood, RequestUtilAfterMarryCheck, RequestUtilInQuiry and
 * RequestUtilVaccinate also call. It also holds a singleton that routes replies to whichever
 * listener of each kind was set last. post sends two form fields: authinfo wraps the service ID
 * and datainfo carries the caller's JSON. baseModule and bindingCard pick the listener method by
 * type constant, while setScore and getSingleScore ignore their type. Listeners have to be set
 * before the reply arrives, except the two score listeners, which are checked for null.
 */
package com.health.gw.healthhandbook.util;

import android.util.Log;

import com.health.gw.healthhandbook.appinterface.BaseModuleInterface;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

public class RequestUtilBaseModule {
    /**
     * Type codes for baseModule; UPDATEBINDCARD and SEARCHBINDCARD are for bindingCard.
     */
    public static final int CHECKVERITY = 1;
    public static final int SHIELD = 20;
    public static final int INDEXHEADER = 25;
    public static final int UPDATEBINDCARD = 5;
    public static final int SEARCHBINDCARD = 6;
    /**
     * Shared by all callers; each setter replaces the one listener of its kind.
     */
    public static final RequestUtilBaseModule ruquestUtil = new RequestUtilBaseModule();

    private BaseModuleInterface baseModuleInterface;
    private Score scoreListener;
    private upDateBindCardListener bindCardListener;
    private Shield shieldListener;
    private IndexHeader headerListener;
    private SingleScoreListener singleScoreListener;

    public void setDateBindCardListener(upDateBindCardListener bindCardListener) {
        this.bindCardListener = bindCardListener;
    }

    public void setShieldListener(Shield shieldListener) {
        this.shieldListener = shieldListener;
    }

    public void setHeaderListener(IndexHeader headerListener) {
        this.headerListener = headerListener;
    }

    public void setSingleScore(SingleScoreListener singleScoreListener) {
        this.singleScoreListener = singleScoreListener;
    }

    public void setOnBaseModuelListen(BaseModuleInterface moduelListen) {
        this.baseModuleInterface = moduelListen;
    }

    public void setScoreListener(Score scoreListener) {
        this.scoreListener = scoreListener;
    }

    /**
     * 表单 POST 到服务接口：authinfo 为 {ServiceID:…}，datainfo 为 JSON
     */
    public static void post(String serviceID, String datajson, StringCallback callback) {
        // Logged at error level with the service ID as tag, so request bodies appear in the log.
        Log.e("" + serviceID, datajson);
        // authinfo is built by concatenation, so the ID appears unquoted: service 300015 gives
        // {ServiceID:300015}.
        OkHttpUtils
                .post()
                .url("https://app.service.example:8091/MZjksc/base/Service")
                .addParams("authinfo", "{ServiceID:" + serviceID + "}")
                .addParams("datainfo", datajson)
                .build()
                .execute(callback);
    }

    /**
     * type 1：登录校验，200 → checkVerity，其他 → checkVerityFail；20 → Shield；25 → IndexHeader
     */
    public void baseModule(final String serviceID, String datajson, final int type) {
        post(serviceID, datajson, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only CHECKVERITY and INDEXHEADER report errors; a failed SHIELD request produces
                // no callback.
                if (type == CHECKVERITY) {
                    baseModuleInterface.onRequestError(e);
                } else if (type == INDEXHEADER) {
                    headerListener.errorUpdate(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("response" + serviceID, response);
                if (type == CHECKVERITY) {
                    // Success needs ResponseCode to read "200", and optString turns a numeric 200
                    // into "200" too. A missing code or an unparsable body yields "" and goes to
                    // checkVerityFail.
                    if ("200".equals(responseCode(response))) {
                        baseModuleInterface.checkVerity(response);
                    } else {
                        baseModuleInterface.checkVerityFail(response);
                    }
                } else if (type == SHIELD) {
                    shieldListener.updateShield(response);
                } else if (type == INDEXHEADER) {
                    headerListener.updateHeader(response);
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
                // Score replies are skipped when no listener is set, and the type argument plays
                // no part.
                if (scoreListener != null) {
                    scoreListener.upScoreData(response);
                }
            }
        });
    }

    /**
     * 绑定身份证：type 5 → upDateBindCard，6 → searchBindDate
     */
    public void bindingCard(final String serviceID, String datajson, final int type) {
        post(serviceID, datajson, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Every error goes to errorBindDate whatever the type, but a success with a type
                // other than 5 or 6 is dropped.
                bindCardListener.errorBindDate(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (type == UPDATEBINDCARD) {
                    bindCardListener.upDateBindCard(response);
                } else if (type == SEARCHBINDCARD) {
                    bindCardListener.searchBindDate(response);
                }
            }
        });
    }

    /**
     * 单次积分（签到）
     */
    public void getSingleScore(final String serviceID, String datajson, int type) {
        post(serviceID, datajson, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("response" + serviceID, "" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The type parameter plays no part; a reply reaches the listener only if one is
                // set.
                if (singleScoreListener != null) {
                    singleScoreListener.getScpreData(response);
                }
            }
        });
    }

    /**
     * Reads ResponseCode as text and returns "" when the body is not a JSON object, so baseModule
     * treats that body as a failure.
     */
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

    public interface upDateBindCardListener {
        void upDateBindCard(String json);

        void searchBindDate(String json);

        void errorBindDate(Exception e);
    }

    public interface Shield {
        void updateShield(String json);
    }

    public interface IndexHeader {
        void updateHeader(String json);

        void errorUpdate(Exception e);
    }

    public interface SingleScoreListener {
        void getScpreData(String json);
    }
}

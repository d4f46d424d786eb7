/*
 * Sends form requests with the same authinfo and datainfo fields as RequestUtilBaseModule.post,
 * but builds the form itself so a file part can be added before sending. The singleton keeps six
 * listener slots, one per interface. Each request method sends its reply to a fixed slot and,
 * where it takes a type, uses it to choose between two of that interface's methods. requestInfo,
 * requestInfoPic and PublishDynamic share the toInfo callback, so all three report to
 * DataInfoListener. The matching setter has to be called before each reply arrives.
 */
package com.health.gw.healthhandbook.util;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class RequestUtilPargnacyRecord {
    /**
     * One shared instance. Each setter replaces its slot, so a screen that sets a listener later
     * takes over replies still pending for an earlier one.
     */
    public static final RequestUtilPargnacyRecord requestRecordUtil = new RequestUtilPargnacyRecord();

    private DataInfoListener infoListener;
    private UpdataListener dataListener;
    private UpdataImgListener imgListener;
    private UpdataImgFListener imgFListener;
    private UpdataImgSListener imgSListener;
    private DataListener infoDataListener;

    public void setInfoListener(DataInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setDataListener(UpdataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setDataImgListener(UpdataImgListener imgListener) {
        this.imgListener = imgListener;
    }

    public void setDataImgFListener(UpdataImgFListener imgFListener) {
        this.imgFListener = imgFListener;
    }

    public void setDataImgSListener(UpdataImgSListener imgSListener) {
        this.imgSListener = imgSListener;
    }

    public void setInfoDataListener(DataListener infoDataListener) {
        this.infoDataListener = infoDataListener;
    }

    /**
     * Returns the builder unbuilt so callers can add file parts. It logs the request body at error
     * level with the service ID as tag.
     */
    private PostFormBuilder form(String serviceID, String datajson) {
        Log.e("" + serviceID, datajson);
        return OkHttpUtils
                .post()
                .url("https://app.service.example:8091/MZjksc/base/Service")
                .addParams("authinfo", "{ServiceID:" + serviceID + "}")
                .addParams("datainfo", datajson);
    }

    /**
     * 结果交给 DataInfoListener
     */
    private StringCallback toInfo(final String serviceID) {
        // A fresh callback per call, bound to the service ID only for log tags. Both outcomes go
        // to infoListener as it stands when the reply arrives.
        return new StringCallback() {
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
        };
    }

    public void requestInfo(String serviceID, String datajson) {
        form(serviceID, datajson).build().execute(toInfo(serviceID));
    }

    public void requestInfoPic(String serviceID, String datajson, File file, String fileKey) {
        // Adds a multipart part named fileKey with the file's own name as filename. file must not
        // be null, since its name is read here.
        form(serviceID, datajson).addFile(fileKey, file.getName(), file).build().execute(toInfo(serviceID));
    }

    /**
     * 发布动态（视频文件）
     */
    public void PublishDynamic(String serviceID, String datajson, File file) {
        // Works like requestInfoPic but with the part name fixed to Video.
        form(serviceID, datajson).addFile("Video", file.getName(), file).build().execute(toInfo(serviceID));
    }

    /**
     * type 3 → upRequestData，其他 → sendRequestData
     */
    public void getInfo(String serviceID, String datajson, final int type) {
        form(serviceID, datajson).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dataListener.requestError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Type 3 goes to upRequestData and any other value to sendRequestData; errors go
                // to requestError either way.
                if (type == 3) {
                    dataListener.upRequestData(response);
                } else {
                    dataListener.sendRequestData(response);
                }
            }
        });
    }

    /**
     * type 5 → upRequestImg，6 → sendRequestImg
     */
    public void getImage(String serviceID, String datajson, final int type) {
        form(serviceID, datajson).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                imgListener.requestImgError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Type 5 goes to upRequestImg; every other value, 6 included, goes to
                // sendRequestImg.
                if (type == 5) {
                    imgListener.upRequestImg(response);
                } else {
                    imgListener.sendRequestImg(response);
                }
            }
        });
    }

    /**
     * type 7 → upResquestImgF，其他 → sendResquestImgF
     */
    public void getImageF(String serviceID, String datajson, final int type) {
        form(serviceID, datajson).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                imgFListener.requestimgFerror(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Type 7 goes to upResquestImgF, and anything else to sendResquestImgF.
                if (type == 7) {
                    imgFListener.upResquestImgF(response);
                } else {
                    imgFListener.sendResquestImgF(response);
                }
            }
        });
    }

    /**
     * Uploads a file under fileKey and always answers through sendResquestImgS, since there is no
     * type to choose by.
     */
    public void setImageS(String serviceID, String datajson, File file, String fileKey) {
        form(serviceID, datajson).addFile(fileKey, file.getName(), file).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                imgSListener.requestImgsError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                imgSListener.sendResquestImgS(response);
            }
        });
    }

    /**
     * type 1 → newRequestInfo，2 → updateData
     */
    public void requestInfoJson(String serviceID, String datajson, final int type) {
        form(serviceID, datajson).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                infoDataListener.requesImgInfoError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Type 1 goes to newRequestInfo and any other value to updateData, both on
                // DataListener rather than DataInfoListener.
                if (type == 1) {
                    infoDataListener.newRequestInfo(response);
                } else {
                    infoDataListener.updateData(response);
                }
            }
        });
    }

    /**
     * Filled through toInfo, so it receives replies from requestInfo, requestInfoPic and
     * PublishDynamic.
     */
    public interface DataInfoListener {
        void newRequestInfo(String response);

        void requesImgInfoError(Exception e);
    }

    public interface UpdataListener {
        void upRequestData(String response);

        void sendRequestData(String json);

        void requestError(Exception e);
    }

    public interface UpdataImgListener {
        void upRequestImg(String response);

        void sendRequestImg(String json);

        void requestImgError(Exception e);
    }

    public interface UpdataImgFListener {
        void upResquestImgF(String response);

        void sendResquestImgF(String json);

        void requestimgFerror(Exception e);
    }

    public interface UpdataImgSListener {
        void sendResquestImgS(String response);

        void requestImgsError(Exception e);
    }

    /**
     * Has the same newRequestInfo and error methods as DataInfoListener, plus updateData. It is
     * set separately and serves only requestInfoJson.
     */
    public interface DataListener {
        void newRequestInfo(String response);

        void updateData(String response);

        void requesImgInfoError(Exception e);
    }
}

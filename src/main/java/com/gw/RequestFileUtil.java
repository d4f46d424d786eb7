/*
 * Uploads two files plus form fields in one multipart POST and reports the result through a static
 * listener. setUploadListener must be called before uploadFile, because both callbacks call the
 * stored listener. That listener is shared by every caller, so only the last one set gets results.
 */
package com.gw;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class RequestFileUtil {
    static UploadFile uploadFile;

    public static final RequestFileUtil ruquestUtil = new RequestFileUtil();

    public void uploadFile(String serviceIdentity, String datainfo, File authFile, String authFileKey, File imageFile, String imageFileKey) {
        new HashMap<>();
        OkHttpUtils.post()
                .url("https://app.upload-service.example:8091/MZjksc/base/Service")
                .addParams("authinfo", "{ServiceID:" + serviceIdentity + "}")
                .addParams("datainfo", datainfo)
                .addFile(authFileKey, "", authFile)
                .addFile(imageFileKey, "", imageFile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        uploadFile.uploadFail();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The response body is passed to the listener unparsed.
                        uploadFile.uploadSuccessful(s);
                    }

                });

    }

    public interface UploadFile {
        void uploadSuccessful(String response);

        void uploadFail();
    }

    public static void setUploadListener(UploadFile uploadFileListener) {
        uploadFile = uploadFileListener;
    }
}

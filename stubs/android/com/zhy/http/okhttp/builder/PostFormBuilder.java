/*
 * Stand-in for com.zhy:okhttputils (not served here): collects the url, form fields and files.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private String url;
    private final FormBody.Builder form = new FormBody.Builder();
    private final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean hasFile;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        form.add(key, value == null ? "" : value);
        multipart.addFormDataPart(key, value == null ? "" : value);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        hasFile = true;
        // Every file is sent as application/octet-stream in this stub, while okhttputils picks
        // each file part's type from its file name.
        multipart.addFormDataPart(name, filename,
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, hasFile ? multipart.build() : form.build());
    }
}

/*
 * Read-only response wrapper whose code, message and data are all plain strings; with no setters,
 * only reflection such as Gson can fill them.
 */
package com.health.gw.healthhandbook.bean;

public class PostPartumMotionBean {
    private String ResponseCode;
    private String ResponseMessage;
    private String ResponseData;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public String getResponseData() {
        return ResponseData;
    }
}

/*
 * Shared response header with a code and a message, exposed both as public fields and through
 * getters.
 */
package com.health.gw.healthhandbook.bean;

public class BaseBean {
    public String ResponseCode;
    public String ResponseMessage;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }
}

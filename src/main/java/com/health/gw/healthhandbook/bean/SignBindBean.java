/*
 * Read-only response wrapper: code and message strings plus a data object whose single int code is
 * read by getCode.
 */
package com.health.gw.healthhandbook.bean;

public class SignBindBean {
    private String ResponseCode;
    private String ResponseMessage;
    private ResponseDataBean ResponseData;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataBean {
        /**
         * Code is a primitive int, so it reads as 0 when the response leaves it out.
         */
        private int Code;

        public int getCode() {
            return Code;
        }
    }
}

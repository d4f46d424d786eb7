/*
 * Read-only holder for a reply: a response code and, under ResponseData, one Content string; the
 * field names match the reply keys read elsewhere.
 */
package com.health.gw.healthhandbook.dynamic;

public class DayWordsBean {
    private String ResponseCode;
    private ResponseDataBean ResponseData;

    public String getResponseCode() {
        return ResponseCode;
    }

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataBean {
        private String Content;

        public String getContent() {
            return Content;
        }
    }
}

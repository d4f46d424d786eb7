/*
 * Read-only response with a code and a data object carrying three ints: play time, an isOk flag
 * and a play level.
 */
package com.health.gw.healthhandbook.bean;

public class SportResultBean {
    private String ResponseCode;
    private ResponseDataBean ResponseData;

    public String getResponseCode() {
        return ResponseCode;
    }

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataBean {
        /**
         * All three are primitives, so any of them that the response omits reads as 0.
         */
        private int playTime;
        private int isOk;
        private int playLevel;

        public int getPlayTime() {
            return playTime;
        }

        public int getIsOk() {
            return isOk;
        }

        public int getPlayLevel() {
            return playLevel;
        }
    }
}

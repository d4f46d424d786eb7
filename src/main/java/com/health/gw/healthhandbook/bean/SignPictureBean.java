/*
 * Read-only response holding a code and a list of picture entries, each with an int ID, a source
 * string and an int type.
 */
package com.health.gw.healthhandbook.bean;

import java.util.List;

/**
 * 签到标签的配图
 */
public class SignPictureBean {
    private String ResponseCode;
    private List<ResponseDataDataBean> ResponseData;

    public String getResponseCode() {
        return ResponseCode;
    }

    public List<ResponseDataDataBean> getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataDataBean {
        private int Id;
        private String Src;
        private int Type;

        public int getId() {
            return Id;
        }

        public String getSrc() {
            return Src;
        }

        /**
         * Src and Type are the only entry fields with setters, so callers can rewrite them after
         * parsing while Id stays as received.
         */
        public void setSrc(String src) {
            Src = src;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }
}

/*
 * Carries one reply whose ResponseData is a single log record. The record holds an int id, an int
 * userId, a day string, an int type, two company strings and an int isOneself. It mirrors
 * YeSuanTakeBean.ReceiveLogDataBean field for field and adds receiveCompanyName. Because the two
 * are unrelated types, code that handles one cannot take the other without conversion.
 */
package com.health.gw.healthhandbook.bean;

public class YeSuanTakeDetailBean {

    private String ResponseCode;
    private String ResponseMessage;
    private ResponseDataDataBean ResponseData;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public ResponseDataDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

    public static class ResponseDataDataBean {

        /**
         * The int fields default to 0 when never set, so an unset receiveLogId looks the same as
         * an id of 0.
         */
        private int receiveLogId;
        private int userId;
        private String receiveDay;
        private int receiveType;
        /**
         * receiveCompanyName and receiveCompany are independent fields, and setting one never
         * changes the other.
         */
        private String receiveCompanyName;
        private String receiveCompany;
        private int isOneself;

        public String getReceiveCompanyName() {
            return receiveCompanyName;
        }

        public void setReceiveCompanyName(String receiveCompanyName) {
            this.receiveCompanyName = receiveCompanyName;
        }

        public int getReceiveLogId() {
            return receiveLogId;
        }

        public void setReceiveLogId(int receiveLogId) {
            this.receiveLogId = receiveLogId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getReceiveDay() {
            return receiveDay;
        }

        public void setReceiveDay(String receiveDay) {
            this.receiveDay = receiveDay;
        }

        public int getReceiveType() {
            return receiveType;
        }

        public void setReceiveType(int receiveType) {
            this.receiveType = receiveType;
        }

        public String getReceiveCompany() {
            return receiveCompany;
        }

        public void setReceiveCompany(String receiveCompany) {
            this.receiveCompany = receiveCompany;
        }

        public int getIsOneself() {
            return isOneself;
        }

        public void setIsOneself(int isOneself) {
            this.isOneself = isOneself;
        }
    }
}

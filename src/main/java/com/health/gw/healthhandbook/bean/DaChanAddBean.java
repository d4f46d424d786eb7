/*
 * Holds a response envelope: a code and message string plus one nested payload object with user
 * id, prepare id, group, name, count and completion values. Accessors only store and return
 * values, so a missing payload leaves getResponseData() null and missing numeric payload fields
 * read as 0.
 */
package com.health.gw.healthhandbook.bean;

public class DaChanAddBean {

    /**
     * ResponseCode is a string, so checking for a particular code means comparing text, not
     * numbers.
     */
    private String ResponseCode;
    private String ResponseMessage;
    private ResponseDataBean ResponseData;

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

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

    /**
     * Static nested, so a payload can be created on its own without an outer DaChanAddBean
     * instance.
     */
    public static class ResponseDataBean {

        /**
         * userId is numeric while prepareId is text; the four int fields default to 0, which
         * cannot be told apart from an explicit zero.
         */
        private int userId;
        private String prepareId;
        private int prepareGroup;
        private String prepareName;
        private int prepareCount;
        /**
         * isComplete is an int rather than a boolean, and its accessors are
         * getIsComplete/setIsComplete, so a JavaBeans property reader sees a property named
         * isComplete.
         */
        private int isComplete;

        public String getPrepareId() {
            return prepareId;
        }

        public void setPrepareId(String prepareId) {
            this.prepareId = prepareId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getPrepareGroup() {
            return prepareGroup;
        }

        public void setPrepareGroup(int prepareGroup) {
            this.prepareGroup = prepareGroup;
        }

        public String getPrepareName() {
            return prepareName;
        }

        public void setPrepareName(String prepareName) {
            this.prepareName = prepareName;
        }

        public int getPrepareCount() {
            return prepareCount;
        }

        public void setPrepareCount(int prepareCount) {
            this.prepareCount = prepareCount;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }
    }
}

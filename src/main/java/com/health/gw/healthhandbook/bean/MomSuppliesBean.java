/*
 * Models a response made of a code, a message and a data block, and splits the data block's items
 * into a completed list and a not-completed list. The two item classes declare the same seven
 * fields with the same types and getter names, so code that reads one list can read the other the
 * same way, but Java still treats them as unrelated types. Nothing here fills, checks or converts
 * the values: every reference stays null and every int stays 0 until a setter or a field-based
 * mapper writes it.
 */
package com.health.gw.healthhandbook.bean;

import java.util.List;

/**
 * Silences every compiler warning for this class and all its nested classes, so naming hints such
 * as the ones for the capitalised fields do not appear.
 */
@SuppressWarnings("all")
public class MomSuppliesBean {
    /**
     * Code and message are kept as raw strings, so any test for success belongs to the caller.
     */
    private String ResponseCode;
    private String ResponseMessage;
    /**
     * Null until set, so callers must check it before they ask for either list.
     */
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
     * The data block holds two lists; an item's completion state is given only by which list holds
     * it, since no item field records it.
     */
    public static class ResponseDataBean {
        /**
         * The getters hand back the same list objects the setters stored, with no copy, so edits
         * through a returned list change this bean; either list may be null when never set.
         */
        private List<CompleteListBean> completeList;
        private List<NoCompleteListBean> noCompleteList;

        public List<CompleteListBean> getCompleteList() {
            return completeList;
        }

        public void setCompleteList(List<CompleteListBean> completeList) {
            this.completeList = completeList;
        }

        public List<NoCompleteListBean> getNoCompleteList() {
            return noCompleteList;
        }

        public void setNoCompleteList(List<NoCompleteListBean> noCompleteList) {
            this.noCompleteList = noCompleteList;
        }

        /**
         * An item that is not yet completed; its fields match CompleteListBean one for one.
         */
        public static class NoCompleteListBean {
            private String prepareId;
            /**
             * The group is an int here, while Prepare keeps its group as a String, so moving data
             * between the two needs parsing.
             */
            private int prepareGroup;
            private String prepareName;
            /**
             * Count and unit are separate fields, so a display that joins them (for example count
             * 2 with its unit string) must do so itself; no range is checked.
             */
            private int prepareCount;
            private String prepareUnit;
            private String prepareDesc;
            /**
             * Held as a plain int with no check; 0 is both the default and whatever value a source
             * gives as 0.
             */
            private int recommend;

            public String getPrepareId() {
                return prepareId;
            }

            public void setPrepareId(String prepareId) {
                this.prepareId = prepareId;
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

            public String getPrepareUnit() {
                return prepareUnit;
            }

            public void setPrepareUnit(String prepareUnit) {
                this.prepareUnit = prepareUnit;
            }

            public String getPrepareDesc() {
                return prepareDesc;
            }

            public void setPrepareDesc(String prepareDesc) {
                this.prepareDesc = prepareDesc;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }
        }

        /**
         * An item that is already completed; a change to NoCompleteListBean's fields needs the
         * same change here to keep the two readable alike.
         */
        public static class CompleteListBean {
            private String prepareId;
            private int prepareGroup;
            private String prepareName;
            private int prepareCount;
            private String prepareUnit;
            private String prepareDesc;
            private int recommend;

            public String getPrepareId() {
                return prepareId;
            }

            public void setPrepareId(String prepareId) {
                this.prepareId = prepareId;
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

            public String getPrepareUnit() {
                return prepareUnit;
            }

            public void setPrepareUnit(String prepareUnit) {
                this.prepareUnit = prepareUnit;
            }

            public String getPrepareDesc() {
                return prepareDesc;
            }

            public void setPrepareDesc(String prepareDesc) {
                this.prepareDesc = prepareDesc;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }
        }
    }
}

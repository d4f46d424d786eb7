/*
 * Models a response whose data block describes one user's recovery progress plus a list of
 * exercise items. The outer class carries code, message and data; the data class holds int
 * counters and a list; each item holds its display fields and its own counters. Nothing computes
 * or checks any value; every int stays 0 and every reference stays null until set, so 0 cannot be
 * told apart from a missing value.
 */
package com.health.gw.healthhandbook.bean;

import java.util.List;

/**
 * Silences every compiler warning for this class and all its nested classes.
 */
@SuppressWarnings("all")
public class PostPartumRecoverBean {
    private String ResponseCode;
    private String ResponseMessage;
    /**
     * Null until set, so callers must check it before they read any counter or the item list.
     */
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

    /**
     * The counters here are plain ints with no unit or range given in code; any meaning such as
     * days or minutes comes from the source that fills them.
     */
    public static class ResponseDataDataBean {
        private int userId;
        private int allTime;
        private int joinTime;
        private int postpartumDay;
        private int clockDay;
        /**
         * isClock is an int, not a boolean, so callers compare it against whatever values the
         * source uses.
         */
        private int isClock;
        /**
         * The getter returns the stored list itself, not a copy, and it may be null.
         */
        private List<ChhfItemListDataBean> chhfItemList;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getAllTime() {
            return allTime;
        }

        public void setAllTime(int allTime) {
            this.allTime = allTime;
        }

        public int getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(int joinTime) {
            this.joinTime = joinTime;
        }

        public int getPostpartumDay() {
            return postpartumDay;
        }

        public void setPostpartumDay(int postpartumDay) {
            this.postpartumDay = postpartumDay;
        }

        public int getClockDay() {
            return clockDay;
        }

        public void setClockDay(int clockDay) {
            this.clockDay = clockDay;
        }

        public int getIsClock() {
            return isClock;
        }

        public void setIsClock(int isClock) {
            this.isClock = isClock;
        }

        public List<ChhfItemListDataBean> getChhfItemList() {
            return chhfItemList;
        }

        public void setChhfItemList(List<ChhfItemListDataBean> chhfItemList) {
            this.chhfItemList = chhfItemList;
        }

        /**
         * One item in the list; all numeric fields are ints with no checks, and the string fields
         * may be null.
         */
        public static class ChhfItemListDataBean {
            private int itemId;
            private String name;
            private int itemTime;
            private String pic;
            /**
             * joinNumber and okNumber are independent ints; nothing here keeps okNumber at or
             * below joinNumber.
             */
            private int joinNumber;
            private int okNumber;
            /**
             * explainArticleUrl and explainArticle are separate fields, and neither is derived
             * from the other.
             */
            private String explainArticleUrl;
            /**
             * speed and isOk are plain ints with no range enforced.
             */
            private int speed;
            private int isOk;
            private String explainArticle;
            /**
             * playTime and proposeData are declared last, but their getters come first in the
             * class; declaration order has no effect on behaviour.
             */
            private int playTime;
            private String proposeData;

            public int getPlayTime() {
                return playTime;
            }

            public void setPlayTime(int playTime) {
                this.playTime = playTime;
            }

            public String getProposeData() {
                return proposeData;
            }

            public void setProposeData(String proposeData) {
                this.proposeData = proposeData;
            }

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getItemTime() {
                return itemTime;
            }

            public void setItemTime(int itemTime) {
                this.itemTime = itemTime;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getJoinNumber() {
                return joinNumber;
            }

            public void setJoinNumber(int joinNumber) {
                this.joinNumber = joinNumber;
            }

            public int getOkNumber() {
                return okNumber;
            }

            public void setOkNumber(int okNumber) {
                this.okNumber = okNumber;
            }

            public String getExplainArticleUrl() {
                return explainArticleUrl;
            }

            public void setExplainArticleUrl(String explainArticleUrl) {
                this.explainArticleUrl = explainArticleUrl;
            }

            public int getSpeed() {
                return speed;
            }

            public void setSpeed(int speed) {
                this.speed = speed;
            }

            public int getIsOk() {
                return isOk;
            }

            public void setIsOk(int isOk) {
                this.isOk = isOk;
            }

            public String getExplainArticle() {
                return explainArticle;
            }

            public void setExplainArticle(String explainArticle) {
                this.explainArticle = explainArticle;
            }
        }
    }
}

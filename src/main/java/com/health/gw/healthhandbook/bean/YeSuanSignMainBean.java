/*
 * Carries one reply whose ResponseData is a single object, not a list. That object holds three int
 * fields, two strings and a list of per-week entries. Unlike YeSuanSearchResultBean, neither this
 * class nor its nested classes implement Serializable, so an instance cannot be put into an Intent
 * or Bundle as a Serializable extra.
 */
package com.health.gw.healthhandbook.bean;

import java.util.List;

/**
 * @action 叶酸签到主界面
 */
public class YeSuanSignMainBean {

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
         * The int fields default to 0. A reply that never sets isSignIn, signInDay or
         * folicAcidScore therefore reads the same as one that sets them to 0.
         */
        private int isSignIn;
        private int signInDay;
        private int folicAcidScore;
        /**
         * signInTime and takeDose are kept as raw strings with no date or dose parsing here, so
         * their format is whatever was stored.
         */
        private String signInTime;
        private String takeDose;
        /**
         * Null unless set. Each SignInWeekDataBean pairs a week string with an int signIn, which
         * likewise reads 0 when never set.
         */
        private List<SignInWeekDataBean> signInWeek;

        public String getTakeDose() {
            return takeDose;
        }

        public void setTakeDose(String takeDose) {
            this.takeDose = takeDose;
        }

        public String getSignInTime() {
            return signInTime;
        }

        public void setSignInTime(String signInTime) {
            this.signInTime = signInTime;
        }

        public int getFolicAcidScore() {
            return folicAcidScore;
        }

        public void setFolicAcidScore(int folicAcidScore) {
            this.folicAcidScore = folicAcidScore;
        }

        public int getSignInDay() {
            return signInDay;
        }

        public void setSignInDay(int signInDay) {
            this.signInDay = signInDay;
        }

        public int getIsSignIn() {
            return isSignIn;
        }

        public void setIsSignIn(int isSignIn) {
            this.isSignIn = isSignIn;
        }

        public List<SignInWeekDataBean> getSignInWeek() {
            return signInWeek;
        }

        public void setSignInWeek(List<SignInWeekDataBean> signInWeek) {
            this.signInWeek = signInWeek;
        }

        public static class SignInWeekDataBean {

            private String week;
            private int signIn;

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public int getSignIn() {
                return signIn;
            }

            public void setSignIn(int signIn) {
                this.signIn = signIn;
            }
        }
    }
}

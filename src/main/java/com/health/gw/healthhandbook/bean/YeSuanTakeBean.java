/*
 * Models a reply whose ResponseData bundles one UserDataBean with a list of ReceiveLogDataBean
 * entries. The user part holds identity, contact and history fields, mostly as strings. Each log
 * entry holds its own id, a userId, a day string, an int type, a company string and an int
 * isOneself. YeSuanTakeDetailBean repeats the log-entry fields in a separate class with one extra
 * field. A field added or renamed here is therefore not picked up there, and the two must be kept
 * in step by hand.
 */
package com.health.gw.healthhandbook.bean;

import java.util.List;

public class YeSuanTakeBean {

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

    /**
     * Both members start null and stay null unless set, so readers must check user and receiveLog
     * for null separately.
     */
    public static class ResponseDataDataBean {

        private UserDataBean user;
        private List<ReceiveLogDataBean> receiveLog;

        public UserDataBean getUser() {
            return user;
        }

        public void setUser(UserDataBean user) {
            this.user = user;
        }

        public List<ReceiveLogDataBean> getReceiveLog() {
            return receiveLog;
        }

        public void setReceiveLog(List<ReceiveLogDataBean> receiveLog) {
            this.receiveLog = receiveLog;
        }

        public static class UserDataBean {

            /**
             * userId and pregnantType are ints and read 0 when never set, which cannot be told
             * apart from a real 0.
             */
            private int userId;
            private String name;
            /**
             * idCard and phone are plain strings with no format checks. Any value, including null,
             * is stored as given.
             */
            private String idCard;
            private String phone;
            private int pregnantType;
            /**
             * lastMenstruation and createTime are kept as strings, not dates. Any date arithmetic
             * must first parse them in a format agreed with whatever filled them.
             */
            private String lastMenstruation;
            private String healthCardNumber;
            private String familyHeredityMedHis;
            private String defectChildMedHis;
            private String createTime;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getPregnantType() {
                return pregnantType;
            }

            public void setPregnantType(int pregnantType) {
                this.pregnantType = pregnantType;
            }

            public String getLastMenstruation() {
                return lastMenstruation;
            }

            public void setLastMenstruation(String lastMenstruation) {
                this.lastMenstruation = lastMenstruation;
            }

            public String getHealthCardNumber() {
                return healthCardNumber;
            }

            public void setHealthCardNumber(String healthCardNumber) {
                this.healthCardNumber = healthCardNumber;
            }

            public String getFamilyHeredityMedHis() {
                return familyHeredityMedHis;
            }

            public void setFamilyHeredityMedHis(String familyHeredityMedHis) {
                this.familyHeredityMedHis = familyHeredityMedHis;
            }

            public String getDefectChildMedHis() {
                return defectChildMedHis;
            }

            public void setDefectChildMedHis(String defectChildMedHis) {
                this.defectChildMedHis = defectChildMedHis;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Has the same fields as YeSuanTakeDetailBean.ResponseDataDataBean except
         * receiveCompanyName, which only that class carries. The two classes are unrelated, so one
         * cannot be assigned to the other.
         */
        public static class ReceiveLogDataBean {

            private int receiveLogId;
            /**
             * This userId is stored independently of UserDataBean.userId. Nothing here checks that
             * a log entry belongs to the user it arrives with.
             */
            private int userId;
            private String receiveDay;
            /**
             * receiveType and isOneself are ints that default to 0. This class defines no meaning
             * for their values.
             */
            private int receiveType;
            /**
             * receiveCompany is a single string here, while the detail bean keeps it next to a
             * separate receiveCompanyName.
             */
            private String receiveCompany;
            private int isOneself;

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
}

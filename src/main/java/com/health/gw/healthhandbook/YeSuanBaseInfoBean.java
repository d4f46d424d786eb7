/*
 * Read-only response holder: a code plus one record of name, ID card, phone, pregnancy type, last
 * menstruation date and health card number. There are no setters or constructors, so only
 * reflection, such as a JSON mapper matching these exact field names, can fill the fields.
 */
package com.health.gw.healthhandbook;

public class YeSuanBaseInfoBean {
    private String ResponseCode;
    private ResponseDataBean ResponseData;

    public String getResponseCode() {
        return ResponseCode;
    }

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataBean {
        private String name;
        private String idCard;
        private String phone;
        /**
         * Held as an int, so a value missing from the response reads as 0 rather than null.
         */
        private int pregnantType;
        private String lastMenstruation;
        private String healthCardNumber;

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getPhone() {
            return phone;
        }

        public int getPregnantType() {
            return pregnantType;
        }

        public String getLastMenstruation() {
            return lastMenstruation;
        }

        public String getHealthCardNumber() {
            return healthCardNumber;
        }
    }
}

/*
 * Read-only parse target: a response code and a list of day entries, each pairing a date string
 * with its list of items.
 */
package com.health.gw.healthhandbook.bean;

import java.util.List;

/**
 * 一个月的运动打卡：每天的日期和当天的运动项目
 */
public class SportMonthBean {
    private String ResponseCode;
    private List<ResponseDataDataBean> ResponseData;

    public String getResponseCode() {
        return ResponseCode;
    }

    public List<ResponseDataDataBean> getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataDataBean {
        private String date;
        private List<Items> item;

        public String getDate() {
            return date;
        }

        public List<Items> getItem() {
            return item;
        }
    }

    public static class Items {
        private String itemName;
        /**
         * isOk is a primitive int, so an item that the response sends without it reads as 0.
         */
        private int isOk;

        public String getItemName() {
            return itemName;
        }

        public int getIsOk() {
            return isOk;
        }
    }
}

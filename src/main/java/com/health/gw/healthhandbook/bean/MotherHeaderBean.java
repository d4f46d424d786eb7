/*
 * Response shape with public fields: a code, a message and a detail object holding pregnancy time,
 * days, height, weight, a picture and two abstract and URL pairs.
 */
package com.health.gw.healthhandbook.bean;

public class MotherHeaderBean {
    public String ResponseCode;
    public String ResponseMessage;
    public MotherHeaderDetailBean ResponseData;

    public static class MotherHeaderDetailBean {
        public String PregnantTime;
        public String days;
        public String Height;
        public String Weight;
        public String Head_pic;
        public String ArticleAbstract;
        public String ArticleUrl;
        public String MotherWeekAbstract;
        public String MotherWeekUrl;
    }
}

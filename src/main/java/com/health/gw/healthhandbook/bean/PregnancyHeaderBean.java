/*
 * Public-field response: a code, a message and a detail object with a rate string, a next time,
 * and an article abstract and URL.
 */
package com.health.gw.healthhandbook.bean;

public class PregnancyHeaderBean {
    public String ResponseCode;
    public String ResponseMessage;
    public PregnancyHeaderDetailBean ResponseData;

    public static class PregnancyHeaderDetailBean {
        public String PregnancyRrates;
        public String NextTime;
        public String ArticleAbstract;
        public String ArticleUrl;
    }
}

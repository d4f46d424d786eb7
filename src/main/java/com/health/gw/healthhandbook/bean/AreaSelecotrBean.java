/*
 * The request fields and the response fields share one class, so whichever set a message does not
 * use stays null.
 */
package com.health.gw.healthhandbook.bean;

/**
 * 行政区划：请求时 UserID、RegistePhone、areacode，返回 areaID、areaName
 */
public class AreaSelecotrBean {
    public String UserID;
    public String RegistePhone;
    public String areacode;
    public String areaID;
    public String areaName;
}

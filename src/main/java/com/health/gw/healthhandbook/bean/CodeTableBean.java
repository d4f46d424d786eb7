/*
 * Request holder with three public fields that callers set directly.
 */
package com.health.gw.healthhandbook.bean;

/**
 * 代码表请求：cateid 为代码类别
 */
public class CodeTableBean {
    public String UserID;
    public String RegistePhone;
    public String cateid;
}

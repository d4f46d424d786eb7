package com.health.gw.healthhandbook.bean;

/**
 * 代码表的一项：编码 bm，名称 mc
 */
public class EncodedBean {
    public String bm;
    public String mc;
}

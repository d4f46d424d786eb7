/*
 * Holds a single receiveCompany string, with a getter and setter, for use as a search filter.
 */
package com.health.gw.healthhandbook.bean;

public class YeSuanSearchBean {

    String receiveCompany;

    public String getReceiveCompany() {
        return receiveCompany;
    }

    public void setReceiveCompany(String receiveCompany) {
        this.receiveCompany = receiveCompany;
    }

}

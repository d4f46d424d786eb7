/*
 * Write-only holder of a single user ID string, with no getter.
 */
package com.health.gw.healthhandbook.bean;

public class MyBean {
    private String UserID;

    public void setUserID(String userID) {
        UserID = userID;
    }
}

/*
 * Write-only pair of user ID and time strings, with no getters to read them back.
 */
package com.health.gw.healthhandbook.bean;

public class MotherHoodBean {
    private String UserID;
    private String Time;

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setTime(String time) {
        Time = time;
    }
}

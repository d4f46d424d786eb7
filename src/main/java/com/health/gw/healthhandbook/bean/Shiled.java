/*
 * Write-only pair of user ID and user kind strings, with no getters.
 */
package com.health.gw.healthhandbook.bean;

public class Shiled {
    private String UserID;
    private String UserKind;

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserKind(String userKind) {
        UserKind = userKind;
    }
}

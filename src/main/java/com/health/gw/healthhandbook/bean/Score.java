/*
 * Write-only pair of code and user ID strings, with no getters.
 */
package com.health.gw.healthhandbook.bean;

public class Score {
    private String Code;
    private String UserID;

    public void setCode(String code) {
        Code = code;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}

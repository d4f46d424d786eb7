/*
 * Holds one user id that callers set with setUserID; Gson, as in JacksonUtil, writes it under the
 * key UserID.
 */
package com.health.gw.healthhandbook.bean;

public class UserId {
    private String UserID;

    public void setUserID(String userID) {
        UserID = userID;
    }
}

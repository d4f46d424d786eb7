/*
 * Serializable user record whose fields are all strings, including IsSignIn, so any flag value is
 * compared as text, not as a boolean.
 */
package com.health.gw.healthhandbook.friends.circledemo.bean;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Every field starts as null until its setter is called; getters return null for unset values.
     */
    private String UserID;
    private String NickName;
    private String UserHead;
    private String BackGroundImage;
    private String IsSignIn;
    private String Motto;

    public String getUserID() {
        return UserID;
    }

    /**
     * The setter parameter is lowerCamelCase while the field is capitalised; the assignment
     * targets the field because the names differ in case.
     */
    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getUserHead() {
        return UserHead;
    }

    public void setUserHead(String userHead) {
        UserHead = userHead;
    }

    public String getBackGroundImage() {
        return BackGroundImage;
    }

    public void setBackGroundImage(String backGroundImage) {
        BackGroundImage = backGroundImage;
    }

    /**
     * Returns a string, not a boolean; callers must compare its text.
     */
    public String getIsSignIn() {
        return IsSignIn;
    }

    public void setIsSignIn(String isSignIn) {
        IsSignIn = isSignIn;
    }

    public String getMotto() {
        return Motto;
    }

    public void setMotto(String motto) {
        Motto = motto;
    }
}

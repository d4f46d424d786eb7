/*
 * Write-only sign-in submission: user, month, item and play time, plus a picture, a label
 * resource, content, a type and a label ID.
 */
package com.health.gw.healthhandbook.bean;

public class SignSubmitBean {
    /**
     * The first four fields are lower camel case and the rest start with capitals; a reflective
     * serializer with default naming uses each name, case included, as its key.
     */
    private int userId;
    private String month;
    private int itemId;
    private int playTime;
    private String Pic;
    private int LabelResourceId;
    private String Content;
    private int Type;
    private String SignInLabelID;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public void setLabelResourceId(int labelResourceId) {
        LabelResourceId = labelResourceId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setSignInLabelID(String signInLabelID) {
        SignInLabelID = signInLabelID;
    }
}

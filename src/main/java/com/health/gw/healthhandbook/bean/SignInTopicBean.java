/*
 * Holds one sign-in topic: label id, user id, an int type, an int resource id, title, content,
 * full content and address detail, each behind a private field with a getter and setter.
 */
package com.health.gw.healthhandbook.bean;

public class SignInTopicBean {
    private String SignInLabelID;
    private String UserID;
    private int Type;
    /**
     * Both ints default to 0 until set.
     */
    private int labelResourceId;
    private String Title;
    private String Content;
    /**
     * Content and EntireContent are stored separately; nothing here derives one from the other or
     * keeps them consistent.
     */
    private String EntireContent;
    private String AddressDetail;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getLabelResourceId() {
        return labelResourceId;
    }

    public void setLabelResourceId(int labelResourceId) {
        this.labelResourceId = labelResourceId;
    }

    public String getSignInLabelID() {
        return SignInLabelID;
    }

    public void setSignInLabelID(String signInLabelID) {
        SignInLabelID = signInLabelID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getEntireContent() {
        return EntireContent;
    }

    public void setEntireContent(String entireContent) {
        EntireContent = entireContent;
    }

    public String getAddressDetail() {
        return AddressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        AddressDetail = addressDetail;
    }
}

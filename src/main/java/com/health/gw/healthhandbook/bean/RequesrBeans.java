/*
 * Holds the same nine string fields RequesrBean uses for paging, dynamics, reviews and praise,
 * with no int fields. The two classes share no type, so one cannot be passed where the other is
 * expected, and a change to one does not carry over to the other.
 */
package com.health.gw.healthhandbook.bean;

public class RequesrBeans {
    String UserID;
    String StartRow;
    String TakeRowCount;
    String DynamicID;
    String ReviewContent;
    String PraiseID;
    String IsPraise;
    String ReviewID;
    String DynamicType;

    public String getDynamicType() {
        return DynamicType;
    }

    public void setDynamicType(String dynamicType) {
        DynamicType = dynamicType;
    }

    public String getReviewID() {
        return ReviewID;
    }

    public void setReviewID(String reviewID) {
        ReviewID = reviewID;
    }

    public void setIsPraise(String isPraise) {
        IsPraise = isPraise;
    }

    public String getIsPraise() {
        return IsPraise;
    }

    public String getPraiseID() {
        return PraiseID;
    }

    public void setPraiseID(String praiseID) {
        PraiseID = praiseID;
    }

    public String getDynamicID() {
        return DynamicID;
    }

    public void setDynamicID(String dynamicID) {
        DynamicID = dynamicID;
    }

    public void setReviewContent(String reviewContent) {
        ReviewContent = reviewContent;
    }

    public String getReviewContent() {
        return ReviewContent;
    }

    public String getUserID() {
        return UserID;
    }

    public String getStartRow() {
        return StartRow;
    }

    public String getTakeRowCount() {
        return TakeRowCount;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setStartRow(String startRow) {
        StartRow = startRow;
    }

    public void setTakeRowCount(String takeRowCount) {
        TakeRowCount = takeRowCount;
    }
}

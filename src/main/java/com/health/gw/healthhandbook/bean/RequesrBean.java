package com.health.gw.healthhandbook.bean;

/**
 * Carries request parameters for many kinds of call (paging, dynamics, reviews, praise, follow,
 * adverts) in one flat object. Callers set only the fields one call needs; unset Strings stay null
 * and unset ints stay 0, so an int field cannot show whether it was never set. Several names
 * differ only in case or style yet map to distinct fields, so the right setter must be picked by
 * exact name.
 */
public class RequesrBean {
        String UserID;
        /**
         * StartRow and TakeRowCount are Strings, so any numeric check on them falls to the
         * receiver.
         */
        String StartRow;
        String TakeRowCount;
        String DynamicID;
        String ReviewContent;
        String PraiseID;
        /**
         * IsPraise is a String while IsFollow is an int, so each flag is compared in its own type.
         */
        String IsPraise;
        String ReviewID;
        /**
         * To_UserID (String) and toUserID (int) are different fields: setTo_UserID writes only the
         * first and setToUserID writes only the second.
         */
        String To_UserID;
        String To_ReviewID;
        String UserState;
        /**
         * Adress and SeleteState keep their spelling as stands; the getters and setters follow the
         * same spelling.
         */
        String Adress;
        String SeleteState;
        String AdvertID;
        String Category;
        String DynamicType;
        /**
         * The int fields type, page, toUserID, id and IsFollow all default to 0, which is also a
         * legal value to send.
         */
        int type;
        int page;
        int toUserID;
        int id;
        int IsFollow;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    public int getToUserID() {
        return toUserID;
    }

    public void setToUserID(int toUserID) {
        this.toUserID = toUserID;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDynamicType() {
        return DynamicType;
    }

    public void setDynamicType(String dynamicType) {
        DynamicType = dynamicType;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setAdvertID(String advertID) {
        AdvertID = advertID;
    }

    public String getAdvertID() {
        return AdvertID;
    }

    public void setSeleteState(String seleteState) {
        SeleteState = seleteState;
    }

    public String getSeleteState() {
        return SeleteState;
    }

    public void setAdress(String adress) {
        Adress = adress;
    }

    public void setUserState(String userState) {
        UserState = userState;
    }

    public String getAdress() {
        return Adress;
    }

    public String getUserState() {
        return UserState;
    }

    public void setTo_UserID(String to_UserID) {
        To_UserID = to_UserID;
    }

    public void setTo_ReviewID(String to_ReviewID) {
        To_ReviewID = to_ReviewID;
    }

    public String getTo_UserID() {
        return To_UserID;
    }

    public String getTo_ReviewID() {
        return To_ReviewID;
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

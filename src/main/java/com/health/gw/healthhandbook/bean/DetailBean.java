/*
 * One check result item: NormalDetailAdapter reads its name, value and category through the three
 * getters, and the ID fields are only ever set.
 */
package com.health.gw.healthhandbook.bean;

public class DetailBean {
    private String CheckMainId;
    private String UserID;
    private String CheckDetailID;
    private String ItemName;
    private String ItemNameAs;
    /**
     * The spelling ItemVaue is used in both the field and its accessors, so a field-name mapper
     * matches that key.
     */
    private String ItemVaue;
    /**
     * NormalDetailAdapter compares this between neighbouring items to decide where a category
     * heading goes.
     */
    private String CheckCategoryName;

    public void setCheckMainId(String checkMainId) {
        CheckMainId = checkMainId;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setCheckDetailID(String checkDetailID) {
        CheckDetailID = checkDetailID;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItemNameAs(String itemNameAs) {
        ItemNameAs = itemNameAs;
    }

    public String getItemVaue() {
        return ItemVaue;
    }

    public void setItemVaue(String itemVaue) {
        ItemVaue = itemVaue;
    }

    public String getCheckCategoryName() {
        return CheckCategoryName;
    }

    public void setCheckCategoryName(String checkCategoryName) {
        CheckCategoryName = checkCategoryName;
    }
}

/*
 * Carries one post's fields from InDynamicActivity, which fills it on its upload thread and turns
 * it into JSON with Util.createJsonString before sending; the class only stores values and checks
 * none of them.
 */
package com.health.gw.healthhandbook.dynamic;

public class DynamicBean {
    Integer UserID;
    Integer Type;
    String Content;
    String Adress;
    String AdressDetails;
    /**
     * One Base64 string per picture, in the order of the upload list; for video or shared-item
     * posts the array keeps its length but its entries stay null.
     */
    String [] picFile;
    /**
     * Set only when the first upload item is a type-3 entry whose id text is non-empty.
     */
    Integer PmID;

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAdress() {
        return Adress;
    }

    public void setAdress(String adress) {
        Adress = adress;
    }

    public String getAdressDetails() {
        return AdressDetails;
    }

    public void setAdressDetails(String adressDetails) {
        AdressDetails = adressDetails;
    }

    public String[] getPicFile() {
        return picFile;
    }

    public void setPicFile(String[] picFile) {
        this.picFile = picFile;
    }

    public Integer getPmID() {
        return PmID;
    }

    public void setPmID(Integer pmID) {
        PmID = pmID;
    }
}

/*
 * Mutable holder mixing several kinds of list-item data: item type, name and code, next, flag and
 * index switches, child and vaccine details, title and time text, a score, visibility switches for
 * a title and a line, and a read id. Each getter and setter only stores or returns its own field,
 * so unset strings read null, ints 0 and booleans false.
 */
package com.health.gw.healthhandbook.bean;

public class ModuleTimesBean {

    /**
     * These fields have package access, so same-package code can change them without going through
     * the setters.
     */
    int ItemType;
    String ItemName;
    /**
     * IsNext is exposed as isNext/setNext, and Index as isIndex/setIndex, so a JavaBeans property
     * reader sees properties named next and index rather than the field names.
     */
    boolean IsNext;
    int ItemCode;
    String Name;
    String code;
    String describe;
    String UserID;
    String url;
    String Title;
    String Items;
    /**
     * Time and TimeStr are independent strings; setting one leaves the other unchanged.
     */
    String Time;
    boolean flag;
    /**
     * type and ItemType are separate ints with separate accessors; setting one leaves the other at
     * its old value, 0 by default.
     */
    int type;


    /**
     * Both visibility switches read false until their setters set them to true.
     */
    boolean titleVisible;
    boolean lineVisible;

    String ChildId;
    String ChildName;
    String VaccineCode;
    String TimeStr;
    String VaccineName;
    /**
     * Score is a primitive int, so an unset score and a score of 0 are indistinguishable.
     */
    int Score;


    boolean Index;



    public void setChildName(String childName) {
        ChildName = childName;
    }

    public String getChildName() {
        return ChildName;
    }

    public boolean isNext() {
        return IsNext;
    }

    public void setNext(boolean next) {
        IsNext = next;
    }

    public int getItemCode() {
        return ItemCode;
    }

    public void setItemCode(int itemCode) {
        ItemCode = itemCode;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getChildId() {
        return ChildId;
    }

    public String getVaccineCode() {
        return VaccineCode;
    }

    public String getTimeStr() {
        return TimeStr;
    }

    public String getVaccineName() {
        return VaccineName;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }

    public void setVaccineCode(String vaccineCode) {
        VaccineCode = vaccineCode;
    }

    public void setTimeStr(String timeStr) {
        TimeStr = timeStr;
    }

    public void setVaccineName(String vaccineName) {
        VaccineName = vaccineName;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public boolean isLineVisible() {
        return lineVisible;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getName() {
        return Name;
    }

    public String getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isIndex() {
        return Index;
    }

    public void setIndex(boolean index) {
        Index = index;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setItems(String items) {
        Items = items;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserID() {
        return UserID;
    }

    public String getTitle() {
        return Title;
    }

    public String getItems() {
        return Items;
    }

    public String getTime() {
        return Time;
    }

    public String getUrl() {
        return url;
    }

    /**
     * ReadID is declared after the accessors and, unlike the other fields, is private, so it is
     * reachable only through setReadID and getReadID.
     */
    private String ReadID;

    public void setReadID(String readID) {
        ReadID = readID;
    }

    public String getReadID() {
        return ReadID;
    }
}

/*
 * Holds a user's state record with pregnancy, menstrual and child details, and can be passed
 * anywhere a Serializable is accepted. No serialVersionUID is declared, so the JVM derives one
 * from the class shape, and adding, removing or retyping a field changes it and stops older
 * serialized forms from reading back. Dates and ids are kept as Strings, and the status and cycle
 * values are ints that default to 0.
 */
package com.health.gw.healthhandbook.bean;

import java.io.Serializable;

public class UserStateDetail implements Serializable{
    /**
     * CheckStatus is an int and defaults to 0 until set.
     */
    int CheckStatus;
    String UserID;
    String ChildID;
    String ChildPhotoUrl;
    /**
     * Dates such as LastMenstrual, PregnancyDay and BirthDate are stored as Strings, so any date
     * arithmetic needs parsing first.
     */
    String LastMenstrual;
    String state;

    public void setChildID(String childID) {
        ChildID = childID;
    }

    public String getChildID() {
        return ChildID;
    }

    public String getChildPhotoUrl() {
        return ChildPhotoUrl;
    }

    public void setChildPhotoUrl(String childPhotoUrl) {
        ChildPhotoUrl = childPhotoUrl;
    }

    public String getLastMenstrual() {
        return LastMenstrual;
    }

    public void setLastMenstrual(String lastMenstrual) {
        LastMenstrual = lastMenstrual;
    }

    public int getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(int checkStatus) {
        CheckStatus = checkStatus;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setPregnancyBookID(String pregnancyBookID) {
        PregnancyBookID = pregnancyBookID;
    }

    public String getPregnancyBookID() {
        return PregnancyBookID;
    }

    public String getUserID() {
        return UserID;
    }

    /**
     * These fields are declared after the methods, which is legal; all fields here still take part
     * in default serialization.
     */
    String PregnancyBookID;
    String PregnancyDay;
    String BirthDate;
    /**
     * Both cycle values are ints with no range check, and 0 is both the default and a value the
     * code accepts.
     */
    int MenstrualCycle;
    int MenstrualDays;
    String ChildName;
    String ChildSex;
    String ChildAddress;

    public String getPregnancyDay() {
        return PregnancyDay;
    }

    public void setPregnancyDay(String pregnancyDay) {
        PregnancyDay = pregnancyDay;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setMenstrualCycle(int menstrualCycle) {
        MenstrualCycle = menstrualCycle;
    }

    public void setMenstrualDays(int menstrualDays) {
        MenstrualDays = menstrualDays;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }

    public void setChildSex(String childSex) {
        ChildSex = childSex;
    }

    public void setChildAddress(String childAddress) {
        ChildAddress = childAddress;
    }

    public int getMenstrualCycle() {
        return MenstrualCycle;
    }

    public int getMenstrualDays() {
        return MenstrualDays;
    }

    public  String getChildName() {
        return ChildName;
    }

    public String getChildSex() {
        return ChildSex;
    }

    public String getChildAddress() {
        return ChildAddress;
    }
}

/*
 * Request holder carrying only a child ID, set through its single setter.
 */
package com.health.gw.healthhandbook.bean;

public class BabyInformation {
    private String ChildID;

    public void setChildID(String childID) {
        ChildID = childID;
    }
}

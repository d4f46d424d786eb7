/*
 * Holds one prepare item with every field as a String, including group, count and completion,
 * unlike MomSuppliesBean's items, which use ints for group and count. Any arithmetic or comparison
 * on these values needs parsing first, for example Integer.parseInt("2") for a count of 2. The
 * fields have package access, so code in this package can set them without the setters.
 */
package com.health.gw.healthhandbook.bean;

public class Prepare {
    String UserID;
    String PrepareGroup;
    String PrepareName;
    /**
     * Kept as a String, so a count such as "2" must be parsed before any arithmetic, and a
     * non-numeric value would throw at the parse.
     */
    String PrepareCount;
    String PrepareUnit;
    String PrepareDesc;
    /**
     * GroupStr is separate from PrepareGroup; nothing here keeps the two in step when one changes.
     */
    String GroupStr;
    /**
     * The completion flag is a String, so it has to be checked by string comparison, and it stays
     * null until set.
     */
    String IsComplete;
    String PrepareId;

    public void setIsComplete(String isComplete) {
        IsComplete = isComplete;
    }

    public void setPrepareId(String prepareId) {
        PrepareId = prepareId;
    }

    public String getIsComplete() {
        return IsComplete;
    }

    public String getPrepareId() {
        return PrepareId;
    }

    public String getGroupStr() {
        return GroupStr;
    }

    public void setGroupStr(String groupStr) {
        GroupStr = groupStr;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getPrepareGroup() {
        return PrepareGroup;
    }

    public void setPrepareGroup(String prepareGroup) {
        PrepareGroup = prepareGroup;
    }

    public String getPrepareName() {
        return PrepareName;
    }

    public void setPrepareName(String prepareName) {
        PrepareName = prepareName;
    }

    public String getPrepareCount() {
        return PrepareCount;
    }

    public void setPrepareCount(String prepareCount) {
        PrepareCount = prepareCount;
    }

    public String getPrepareUnit() {
        return PrepareUnit;
    }

    public void setPrepareUnit(String prepareUnit) {
        PrepareUnit = prepareUnit;
    }

    public String getPrepareDesc() {
        return PrepareDesc;
    }

    public void setPrepareDesc(String prepareDesc) {
        PrepareDesc = prepareDesc;
    }
}

/*
 * Write-only paged-read request: a class code, a picture-info flag, a start row, a row count and
 * the user ID.
 */
package com.health.gw.healthhandbook.bean;

public class ReadHealth {
    private String IsReturnInfoPic;
    private String ReadClassCode;
    /**
     * The start row and count are held as strings; nothing here checks that they are numeric or
     * non-negative.
     */
    private String StartRow;
    private String TakeRowCount;
    private String UserID;

    public void setIsReturnInfoPic(String isReturnInfoPic) {
        IsReturnInfoPic = isReturnInfoPic;
    }

    public void setReadClassCode(String readClassCode) {
        ReadClassCode = readClassCode;
    }

    public void setStartRow(String startRow) {
        StartRow = startRow;
    }

    public void setTakeRowCount(String takeRowCount) {
        TakeRowCount = takeRowCount;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}

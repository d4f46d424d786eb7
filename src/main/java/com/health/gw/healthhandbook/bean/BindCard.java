/*
 * Write-only request holder for user ID, ID card number, name and protocol type; with no getters,
 * only reflection-based serialisation of these field names reads the values back.
 */
package com.health.gw.healthhandbook.bean;

public class BindCard {
    private String UserID;
    private String IDCardNo;
    private String Name;
    private String ProtocolType;

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setIDCardNo(String iDCardNo) {
        IDCardNo = iDCardNo;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setProtocolType(String protocolType) {
        ProtocolType = protocolType;
    }
}

/*
 * Plain mutable holder for one address record: eight string properties, each read and written only
 * through a matching getter and setter with no checks or conversion. Fields keep their declared
 * capitalised names and start null until set.
 */
package com.health.gw.healthhandbook.bean;

public class AddressBean {

    /**
     * Fields have package access, so classes in this package can read or write them directly
     * without going through the accessors.
     */
    String AddressCode;
    String UserID;
    String RegionCode;
    String Reg_RegionCode;
    String RegionName;
    String RegionLevel;
    String OrderBy;
    /**
     * Version is held as text like every other field here, so ordering two versions needs parsing
     * by whoever compares them.
     */
    String Version;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public void setAddressCode(String addressCode) {
        AddressCode = addressCode;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getAddressCode() {
        return AddressCode;
    }

    public String getUserID() {
        return UserID;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public String getReg_RegionCode() {
        return Reg_RegionCode;
    }

    public void setReg_RegionCode(String reg_RegionCode) {
        Reg_RegionCode = reg_RegionCode;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getRegionLevel() {
        return RegionLevel;
    }

    public void setRegionLevel(String regionLevel) {
        RegionLevel = regionLevel;
    }

    public String getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(String orderBy) {
        OrderBy = orderBy;
    }
}

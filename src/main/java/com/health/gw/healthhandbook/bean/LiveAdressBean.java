/*
 * Write-only holder for a user's address, its detail text and latitude and longitude, all kept as
 * strings; with no getters, only reflection such as Gson can read the fields.
 */
package com.health.gw.healthhandbook.bean;

public class LiveAdressBean {
    private String UserID;
    private String Address;
    private String Address_info;
    private String Latitude;
    private String Longitude;

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAddress_info(String address_info) {
        Address_info = address_info;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
}

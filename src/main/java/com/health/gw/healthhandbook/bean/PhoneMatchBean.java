/*
 * Pairs a phone number string with an int id; both fields have package access, so code in this
 * package can also set them without the setters.
 */
package com.health.gw.healthhandbook.bean;

public class PhoneMatchBean {
    String Phone;
    int phoneId;
    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(int phoneId) {
        this.phoneId = phoneId;
    }
}

/*
 * Holds one pickup record: the log id, user id, personal details, pickup date, pickup method,
 * company id and an isOneself value. The numeric fields use Integer wrappers, so an unset value is
 * null rather than 0, and unboxing one into an int throws when it is null. No value is checked or
 * formatted here.
 */
package com.health.gw.healthhandbook.bean;

public class YeSuanBean {

    /**
     * receiveLogId is an Integer while userId is a String, so each id is compared in its own type.
     */
    Integer receiveLogId;
    String userId;
    String name;//领取人
    Integer pregnantType;//孕产状态
    /**
     * idCard and phone are plain strings with no format or length check.
     */
    String idCard;//身份证号
    String phone;//手机号
    String lastMenstruation;//末次月经
    String healthCardNumber;//孕产妇保健卡编号
    String receiveDay;//领取日期
    Integer receiveType;//领取方式
    String receiveCompany;//所在单位ID
    /**
     * isOneself is an Integer with no mapping of its values in this class, and it stays null until
     * set.
     */
    Integer isOneself;


    public Integer getReceiveLogId() {
        return receiveLogId;
    }

    public void setReceiveLogId(Integer receiveLogId) {
        this.receiveLogId = receiveLogId;
    }

    public Integer getPregnantType() {
        return pregnantType;
    }

    public void setPregnantType(Integer pregnantType) {
        this.pregnantType = pregnantType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLastMenstruation() {
        return lastMenstruation;
    }

    public void setLastMenstruation(String lastMenstruation) {
        this.lastMenstruation = lastMenstruation;
    }

    public String getHealthCardNumber() {
        return healthCardNumber;
    }

    public void setHealthCardNumber(String healthCardNumber) {
        this.healthCardNumber = healthCardNumber;
    }

    public String getReceiveDay() {
        return receiveDay;
    }

    public void setReceiveDay(String receiveDay) {
        this.receiveDay = receiveDay;
    }

    public Integer getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(Integer receiveType) {
        this.receiveType = receiveType;
    }

    public String getReceiveCompany() {
        return receiveCompany;
    }

    public void setReceiveCompany(String receiveCompany) {
        this.receiveCompany = receiveCompany;
    }


    public Integer getIsOneself() {
        return isOneself;
    }

    public void setIsOneself(Integer isOneself) {
        this.isOneself = isOneself;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

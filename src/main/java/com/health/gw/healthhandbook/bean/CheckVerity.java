/*
 * Login request holder filled through setters: login type, phone, password, registration id, app
 * type, address, user state with its nested detail, user id and verification code. It has no
 * getters, so the values leave the object only through reflection-based serialisation of these
 * exact field names.
 */
package com.health.gw.healthhandbook.bean;

public class CheckVerity {
    private String LoginType;
    private String RegistePhone;
    private String PassWord;
    private String RegistrationId;
    private String Apptype;
    private String Address;
    private String UserState;
    /**
     * The field and its type share the name UserStateDetail, so within this class the name means
     * the field in expressions and the type in declarations.
     */
    private UserStateDetail UserStateDetail;
    private String UserID;
    private String VerificationCode;

    public void setLoginType(String loginType) {
        LoginType = loginType;
    }

    public void setRegistePhone(String registePhone) {
        RegistePhone = registePhone;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public void setRegistrationId(String registrationId) {
        RegistrationId = registrationId;
    }

    public void setApptype(String apptype) {
        Apptype = apptype;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setUserState(String userState) {
        UserState = userState;
    }

    public void setUserStateDetail(UserStateDetail userStateDetail) {
        UserStateDetail = userStateDetail;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }
}

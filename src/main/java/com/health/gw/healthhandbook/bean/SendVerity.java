/*
 * Holds the strings for a phone verification step: mobile phone, verification system, registered
 * phone, code and password, each with a getter and setter. MobilePhone has package access while
 * the others are private, so only MobilePhone can be set directly by code in this package.
 */
package com.health.gw.healthhandbook.bean;

public class SendVerity {
    String MobilePhone;

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getVerificationSystem() {
        return VerificationSystem;
    }

    public void setVerificationSystem(String verificationSystem) {
        VerificationSystem = verificationSystem;
    }

    /**
     * Declared between the methods, which is legal; field position has no effect on when the field
     * is set.
     */
    private String VerificationSystem;
    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getRegistePhone() {
        return RegistePhone;
    }

    public void setRegistePhone(String registePhone) {
        RegistePhone = registePhone;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    private String RegistePhone;
    private String VerificationCode;
    /**
     * The password is kept as a plain String and is returned unchanged by getPassWord.
     */
    private String PassWord;

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }
}

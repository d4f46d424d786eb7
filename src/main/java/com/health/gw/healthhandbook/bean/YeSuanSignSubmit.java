/*
 * Write-only submission of an int user ID together with a take date and a take dose, both strings.
 */
package com.health.gw.healthhandbook.bean;

public class YeSuanSignSubmit {
    private int userId;
    private String takeDate;
    private String takeDose;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTakeDate(String takeDate) {
        this.takeDate = takeDate;
    }

    public void setTakeDose(String takeDose) {
        this.takeDose = takeDose;
    }
}

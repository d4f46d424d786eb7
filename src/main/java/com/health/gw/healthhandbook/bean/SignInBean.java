/*
 * Read-only label with an image string and a name string, filled only by reflection.
 */
package com.health.gw.healthhandbook.bean;

public class SignInBean {
    private String LabelImage;
    private String LabelName;

    public String getLabelImage() {
        return LabelImage;
    }

    public String getLabelName() {
        return LabelName;
    }
}

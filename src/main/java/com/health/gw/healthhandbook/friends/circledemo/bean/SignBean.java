/*
 * Label of a sign-in post: a display name and an image URL, both plain strings stored as given.
 */
package com.health.gw.healthhandbook.friends.circledemo.bean;

import java.io.Serializable;

/**
 * 签到动态的标签：名称和图片
 */
public class SignBean implements Serializable {
    private String signName;
    private String signUrl;

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getSignUrl() {
        return signUrl;
    }

    /**
     * No check is made; null or empty values are kept as they are.
     */
    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}

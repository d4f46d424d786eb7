/*
 * One image in a post: its URL and its width and height as ints.
 */
package com.health.gw.healthhandbook.friends.circledemo.bean;

import java.io.Serializable;

/**
 * 动态里的一张图片：地址和宽高
 */
public class PhotoInfo implements Serializable {
    private String url;
    private int w;
    private int h;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stored as given; nothing here checks for zero or negative sizes.
     */
    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }
}

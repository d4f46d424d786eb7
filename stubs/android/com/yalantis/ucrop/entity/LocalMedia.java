/*
 * Stand-in for the picture selector's LocalMedia (its ucrop fork is not served): one picked
 * picture or video, with the bitmap, PmID and picture GUID the app keeps on it.
 */
package com.yalantis.ucrop.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private int type;
    private transient Bitmap picBitmap;
    private String PmID;
    private String PICGUID;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getPicBitmap() {
        return picBitmap;
    }

    public void setPicBitmap(Bitmap picBitmap) {
        this.picBitmap = picBitmap;
    }

    public String getPmID() {
        return PmID;
    }

    public String getPICGUID() {
        return PICGUID;
    }

    public void setPICGUID(String PICGUID) {
        this.PICGUID = PICGUID;
    }
}

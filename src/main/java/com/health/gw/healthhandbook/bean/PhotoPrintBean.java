/*
 * Carries photo upload data as nine public strings and lets Android pass it between components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and CREATOR is what Android uses to rebuild instances and arrays from a Parcel.
 */
package com.health.gw.healthhandbook.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoPrintBean implements Parcelable {

    public String UserID;
    public String RegistePhone;
    public String type;
    public String filename;
    public String base64String;
    public String picguid;
    public String originalurl;
    public String thumburl;
    /**
     * FileName and filename are two separate fields that differ only in case; getFileName and
     * setFileName touch only FileName.
     */
    public String FileName;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format; the Parcel constructor reads in exactly this order,
        // so a new field must go in at the same place in both.
        dest.writeString(this.UserID);
        dest.writeString(this.RegistePhone);
        dest.writeString(this.type);
        dest.writeString(this.filename);
        dest.writeString(this.base64String);
        dest.writeString(this.picguid);
        dest.writeString(this.originalurl);
        dest.writeString(this.thumburl);
        dest.writeString(this.FileName);
    }

    public PhotoPrintBean() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; a mismatch would silently put
     * values into the wrong fields.
     */
    protected PhotoPrintBean(Parcel in) {
        this.UserID = in.readString();
        this.RegistePhone = in.readString();
        this.type = in.readString();
        this.filename = in.readString();
        this.base64String = in.readString();
        this.picguid = in.readString();
        this.originalurl = in.readString();
        this.thumburl = in.readString();
        this.FileName = in.readString();
    }

    /**
     * Must be public, static, final and named CREATOR so Android can find it when rebuilding a
     * PhotoPrintBean from a Parcel.
     */
    public static final Parcelable.Creator<PhotoPrintBean> CREATOR = new Parcelable.Creator<PhotoPrintBean>() {
        @Override
        public PhotoPrintBean createFromParcel(Parcel source) {
            return new PhotoPrintBean(source);
        }

        @Override
        public PhotoPrintBean[] newArray(int size) {
            return new PhotoPrintBean[size];
        }
    };
}

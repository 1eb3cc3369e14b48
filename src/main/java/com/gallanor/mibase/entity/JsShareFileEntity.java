/*
 * Holds a url, a type and a fileName and passes them through an Android Parcel as three strings.
 * writeToParcel and the two read paths keep the order url, type, fileName, which must match for
 * each value to land in the right field. The read paths are the protected constructor reached via
 * CREATOR and readFromParcel. Getters and setters turn null into an empty string.
 */
package com.gallanor.mibase.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Description：实体类</p>
 */
public class JsShareFileEntity implements Parcelable {
    private String url;
    private String type;
    private String fileName;

    public JsShareFileEntity() {
    }

    /**
     * Refills an existing instance instead of creating a new one, reading in the same order as the
     * protected constructor.
     */
    public void readFromParcel(Parcel in) {
        this.url = in.readString();
        this.type = in.readString();
        this.fileName = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.type);
        dest.writeString(this.fileName);
    }

    protected JsShareFileEntity(Parcel in) {
        this.url = in.readString();
        this.type = in.readString();
        this.fileName = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getFileName() {
        return this.fileName == null ? "" : this.fileName;
    }

    public String getType() {
        return this.type == null ? "" : this.type;
    }

    public String getUrl() {
        return this.url == null ? "" : this.url;
    }

    public void setFileName(String fileName) {
        this.fileName = (fileName == null ? "" : fileName);
    }

    public void setType(String type) {
        this.type = (type == null ? "" : type);
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so any that were never set print as null rather than empty.
        return "JsShareFileEntity{" +
                "url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }

    public static final Creator<JsShareFileEntity> CREATOR = new Creator<JsShareFileEntity>() {
        @Override
        public JsShareFileEntity createFromParcel(Parcel in) {
            return new JsShareFileEntity(in);
        }

        @Override
        public JsShareFileEntity[] newArray(int size) {
            return new JsShareFileEntity[size];
        }
    };
}

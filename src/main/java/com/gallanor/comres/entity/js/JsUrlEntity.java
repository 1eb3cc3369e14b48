/*
 * Carries a single url through a Parcel as one string. The protected constructor (used by CREATOR)
 * and readFromParcel read it back. The getter and setter replace null with "".
 */
package com.gallanor.comres.entity.js;

import android.os.Parcel;
import android.os.Parcelable;

public class JsUrlEntity implements Parcelable {
    private String url;


    /**
     * Refills this instance from the Parcel's next string.
     */
    public void readFromParcel(Parcel in) {
        url = in.readString();
    }

    protected JsUrlEntity(Parcel in) {
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        // Returns "" when no url was stored or a null was read.
        return null == url ? "" : url;
    }

    public void setUrl(final String url) {
        this.url = null == url ? "" : url;
    }

    @Override
    public String toString() {
        return "JsUrlEntity{" + "url='" + url + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final Creator<JsUrlEntity> CREATOR = new Creator<JsUrlEntity>() {
        @Override
        public JsUrlEntity createFromParcel(Parcel in) {
            return new JsUrlEntity(in);
        }

        @Override
        public JsUrlEntity[] newArray(int size) {
            return new JsUrlEntity[size];
        }
    };

    /**
     * Leaves url null until it is set. The getter still reports it as "".
     */
    public JsUrlEntity() {
    }
}

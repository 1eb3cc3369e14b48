/*
 * Records the outcome of an authorization step: the page it happened on, the list of authorized
 * items, whether it succeeded and why it failed. The constructor sets four fields and leaves the
 * page name and page type null until their setters or a Parcel fill them. The String getters
 * return an empty string in place of null, and the String setters store an empty string when given
 * null, so text read through them is never null. All six fields pass through the Parcel in one
 * fixed order shared by writeToParcel, readFromParcel and the Parcel constructor.
 */
package com.gallanor.mires.entity.sensors.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AuthOperation implements Parcelable {
    /**
     * page_url
     */
    private String         belong_page_url;
    /**
     * page_name
     */
    private String         belong_page;
    /**
     * page_type
     */
    private String         belong_page_type;
    /**
     * 授权内容
     */
    private List<String>   auth_content;
    /**
     * 是否授权操作成功
     */
    private boolean        is_success;
    /**
     * 授权失败原因
     */
    private String         fail_reason;

    public AuthOperation(String belong_page_url, List<String> auth_content, boolean is_success, String fail_reason) {
        this.belong_page_url = belong_page_url;
        this.auth_content = auth_content;
        this.is_success = is_success;
        this.fail_reason = fail_reason;
    }

    /**
     * Reads the fields in write order. createStringArrayList returns a new list, or null if a null
     * list was written.
     */
    public void readFromParcel(Parcel source) {
        this.belong_page_url = source.readString();
        this.belong_page = source.readString();
        this.belong_page_type = source.readString();
        this.auth_content = source.createStringArrayList();
        // The flag travels as one byte, and any nonzero byte counts as true.
        this.is_success = source.readByte() != 0;
        this.fail_reason = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written with writeStringList, which also handles a null list, so the reader
        // can get null back.
        dest.writeString(this.belong_page_url);
        dest.writeString(this.belong_page);
        dest.writeString(this.belong_page_type);
        dest.writeStringList(this.auth_content);
        // true is written as 1 and false as 0.
        dest.writeByte(this.is_success ? (byte) 1 : (byte) 0);
        dest.writeString(this.fail_reason);
    }

    /**
     * Same sequence as readFromParcel; used by CREATOR.
     */
    protected AuthOperation(Parcel in) {
        this.belong_page_url = in.readString();
        this.belong_page = in.readString();
        this.belong_page_type = in.readString();
        this.auth_content = in.createStringArrayList();
        this.is_success = in.readByte() != 0;
        this.fail_reason = in.readString();
    }

    public static final Creator<AuthOperation> CREATOR = new Creator<AuthOperation>() {
        @Override
        public AuthOperation createFromParcel(Parcel source) {
            return new AuthOperation(source);
        }

        @Override
        public AuthOperation[] newArray(int size) {
            return new AuthOperation[size];
        }
    };

    /**
     * Returns the stored list reference itself, not a copy, and unlike the String getters it can
     * return null.
     */
    public List<String> getAuth_content() {
        return auth_content;
    }

    /**
     * Yields "" right after the public constructor, which never sets belong_page.
     */
    public String getBelong_page() {
        return belong_page == null ? "" : belong_page;
    }

    public String getBelong_page_type() {
        return belong_page_type == null ? "" : belong_page_type;
    }

    public String getBelong_page_url() {
        return belong_page_url == null ? "" : belong_page_url;
    }

    /**
     * Yields "" when no reason was given, for example when the constructor received null.
     */
    public String getFail_reason() {
        return fail_reason == null ? "" : fail_reason;
    }

    public boolean is_success() {
        return is_success;
    }

    /**
     * Keeps the given reference as is; a null list is stored as null, not replaced.
     */
    public void setAuth_content(List<String> auth_content) {
        this.auth_content = auth_content;
    }

    /**
     * A null argument is stored as "", so getBelong_page and the Parcel both see an empty string
     * afterwards.
     */
    public void setBelong_page(String belong_page) {
        this.belong_page = belong_page == null ? "" : belong_page;
    }

    public void setBelong_page_type(String belong_page_type) {
        this.belong_page_type = belong_page_type == null ? "" : belong_page_type;
    }

    public void setBelong_page_url(String belong_page_url) {
        this.belong_page_url = belong_page_url == null ? "" : belong_page_url;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason == null ? "" : fail_reason;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }
}

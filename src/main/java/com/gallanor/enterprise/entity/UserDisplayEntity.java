/*
 * Carries a user's name, phone, email and avatar string for display, and passes them through
 * Android Parcels as four strings in that order. writeToParcel, the Parcel constructor used by
 * CREATOR and readFromParcel must keep that order, since Parcel reads are positional. Getters
 * return an empty string for a null field, and setters replace null with an empty string.
 */
package com.gallanor.enterprise.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDisplayEntity implements Parcelable {
    private String name;
    private String phone;
    private String email;
    private String avatar;

    public UserDisplayEntity() {

    }

    /**
     * Stores arguments unchanged, including null; the getters hide those nulls.
     */
    public UserDisplayEntity(String name, String phone, String email, String avatar) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.avatar = avatar;
    }

    /**
     * Overwrites all four fields of this instance from the parcel's current read position.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        phone = in.readString();
        email = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(avatar);
    }

    public static final Creator<UserDisplayEntity> CREATOR = new Creator<UserDisplayEntity>() {
        @Override
        public UserDisplayEntity createFromParcel(Parcel source) {
            return new UserDisplayEntity(source);
        }

        @Override
        public UserDisplayEntity[] newArray(int size) {
            return new UserDisplayEntity[size];
        }
    };

    /**
     * Reads the same four strings as readFromParcel, in the order writeToParcel wrote them.
     */
    protected UserDisplayEntity(Parcel in) {
        name = in.readString();
        phone = in.readString();
        email = in.readString();
        avatar = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatar() {
        return null == avatar ? "" : avatar;
    }

    public String getEmail() {
        return null == email ? "" : email;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public String getPhone() {
        return null == phone ? "" : phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }
}

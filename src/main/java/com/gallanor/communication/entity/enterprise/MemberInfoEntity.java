/*
 * Team member record that can be passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor must agree on order: seven strings from uid to enterprise, then is_admin and
 * selected as one byte each. selected is the only field with a setter, and it is parceled too, so
 * a tick made on one screen survives the trip.
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member of a team.
 */
public class MemberInfoEntity implements Parcelable {
    private String uid;
    private String user_id;
    private String name;
    private String avatar;
    private String phone;
    private String email;
    private String enterprise;
    private boolean is_admin;
    private boolean selected;

    public String getUid() {
        return uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public boolean is_admin() {
        return is_admin;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Leaves every string null and both flags false.
     */
    public MemberInfoEntity() {
    }

    protected MemberInfoEntity(Parcel in) {
        uid = in.readString();
        user_id = in.readString();
        name = in.readString();
        avatar = in.readString();
        phone = in.readString();
        email = in.readString();
        enterprise = in.readString();
        // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
        is_admin = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    /**
     * Parcelable needs this field; it rebuilds entities through the Parcel constructor.
     */
    public static final Creator<MemberInfoEntity> CREATOR = new Creator<MemberInfoEntity>() {
        @Override
        public MemberInfoEntity createFromParcel(Parcel in) {
            return new MemberInfoEntity(in);
        }

        @Override
        public MemberInfoEntity[] newArray(int size) {
            return new MemberInfoEntity[size];
        }
    };

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(user_id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(enterprise);
        dest.writeByte((byte) (is_admin ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}

/*
 * Holds the detail of one enterprise member and passes it between Android components as a
 * Parcelable. It holds contacts, avatar, user and enterprise ids, three flags for active, admin
 * and default enterprise, and times. writeToParcel and both readers use one fixed order: six
 * strings, then the three flags as single bytes, then three more strings. CREATOR builds new
 * instances through the Parcel constructor, and readFromParcel refills an existing one. String
 * accessors map null to "", while the flags are plain booleans that default to false.
 */
package com.gallanor.communication.entity.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberDetailEntity implements Parcelable {
    private String id; //企业成员ID
    private String avatar; //头像地址
    private String name; //真实姓名
    private String phone; //手机号
    private String email; //邮箱
    private String user_id; //用户id
    private boolean is_active; //是否激活
    private boolean is_admin; //是否是管理员
    private boolean is_default; //是否是默认企业
    private String create_time; //创建时间
    private String update_time; //更新时间
    private String enterprise; //所属企业ID

    /**
     * Leaves every String null and every flag false until setters or a parcel read fill them.
     */
    public MemberDetailEntity() {
    }

    /**
     * Reads from the Parcel's current position in exactly the order writeToParcel writes.
     */
    public void readFromParcel(Parcel reader) {
        this.id = reader.readString();
        this.avatar = reader.readString();
        this.name = reader.readString();
        this.phone = reader.readString();
        this.email = reader.readString();
        this.user_id = reader.readString();
        // Each flag is one byte, and any non-zero value reads as true, matching the 1/0 bytes
        // written by writeToParcel.
        this.is_active = reader.readByte() != 0;
        this.is_admin = reader.readByte() != 0;
        this.is_default = reader.readByte() != 0;
        this.create_time = reader.readString();
        this.update_time = reader.readString();
        this.enterprise = reader.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order as both readers; inserting a string before the flags without
        // doing the same there would make the readers take part of it as flag bytes.
        dest.writeString(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.user_id);
        // Booleans go out as byte 1 or 0, the form both readers decode.
        dest.writeByte(this.is_active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_admin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
        dest.writeString(this.create_time);
        dest.writeString(this.update_time);
        dest.writeString(this.enterprise);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Invoked by CREATOR; reads the same sequence as readFromParcel.
     */
    protected MemberDetailEntity(Parcel in) {
        this.id = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.user_id = in.readString();
        this.is_active = in.readByte() != 0;
        this.is_admin = in.readByte() != 0;
        this.is_default = in.readByte() != 0;
        this.create_time = in.readString();
        this.update_time = in.readString();
        this.enterprise = in.readString();
    }

    /**
     * Required by the Parcelable contract; newArray yields an array of nulls of the given size.
     */
    public static final Parcelable.Creator<MemberDetailEntity> CREATOR = new Parcelable.Creator<MemberDetailEntity>() {
        @Override
        public MemberDetailEntity createFromParcel(Parcel source) {
            return new MemberDetailEntity(source);
        }

        @Override
        public MemberDetailEntity[] newArray(int size) {
            return new MemberDetailEntity[size];
        }
    };

    /**
     * String getters return "" for a null field, so callers can use the result without a null
     * check.
     */
    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getEnterprise() {
        return enterprise == null ? "" : enterprise;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getUpdate_time() {
        return update_time == null ? "" : update_time;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    /**
     * The flag getters return the stored booleans directly; an unset flag reads false.
     */
    public boolean is_active() {
        return is_active;
    }

    public boolean is_admin() {
        return is_admin;
    }

    public boolean is_default() {
        return is_default;
    }

    /**
     * String setters store "" instead of null, so only the constructors and readFromParcel can
     * leave a field null.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time == null ? "" : create_time;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise == null ? "" : enterprise;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public void setIs_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time == null ? "" : update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id == null ? "" : user_id;
    }

    @Override
    public String toString() {
        // Prints raw fields, so a null string appears as "null" even though its getter would give
        // "".
        return "MemberDetailEntity{" +
                "id='" + id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", user_id='" + user_id + '\'' +
                ", is_active=" + is_active +
                ", is_admin=" + is_admin +
                ", is_default=" + is_default +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", enterprise='" + enterprise + '\'' +
                '}';
    }
}
